package com.lornelio.funchatbot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the chat screen as a user does and reads what it shows. */
final class ChatScreen {
	
	final ActivityController<EnjoyFunChatActivity> controller;
	final EnjoyFunChatActivity activity;
	
	/** Opens the chat screen with storage read granted. */
	ChatScreen() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		controller = Robolectric.buildActivity(EnjoyFunChatActivity.class).setup();
		activity = controller.get();
	}
	
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	void send(String text) {
		activity.edittext1.setText(text);
		activity.send.performClick();
	}
	
	/** Sends the text and waits until that many bubbles show. */
	ChatScreen ask(String text, int bubbles) throws InterruptedException {
		send(text);
		await(() -> bubbles().size() == bubbles);
		return this;
	}
	
	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	/** The bubbles on screen, each as "you: text" or "bot: text" (the bot's has the avatar). */
	List<String> bubbles() {
		idle();
		List<String> bubbles = new ArrayList<>();
		for (int i = 0; i < activity.recyclerview1.getChildCount(); i++) {
			View row = activity.recyclerview1.getChildAt(i);
			boolean bot = row.findViewById(R.id.img).getVisibility() == View.VISIBLE;
			bubbles.add((bot ? "bot: " : "you: ") + ((TextView) row.findViewById(R.id.text)).getText());
		}
		return bubbles;
	}
	
	/** Runs the main looper until the condition holds, for a minute at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 3000; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
	
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
