/*
 * Tests the chat screen's own behaviour: voice input, the send icon, the actions on a bubble,
 * saved history, the way back to home, and the storage permission. Each test opens the screen
 * through ChatScreen, drives its views, and reads the results through Robolectric shadows: started
 * intents, toasts, the clipboard and spoken text. The TextToSpeech shadow is replaced by
 * SpeakingTextToSpeech, so the screen can see that speech is in progress. Tests whose sends reach
 * the network call FakeServices.start first, so those requests land on the local server with empty
 * queues.
 */
package com.lornelio.funchatbot;

import static com.lornelio.funchatbot.FakeServices.CHAT;
import static com.lornelio.funchatbot.FakeServices.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** What the chat screen does by itself: voice input, the send icon, bubble actions, history, home, permission. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnjoyFunChatScreenTest.SpeakingTextToSpeech.class)
public class EnjoyFunChatScreenTest {
	
	/** Robolectric's TextToSpeech, speaking from speak() until stop(). */
	@Implements(TextToSpeech.class)
	public static class SpeakingTextToSpeech extends ShadowTextToSpeech {
		/**
		 * Reports speaking once any text was spoken and stop() has not been called, so a second
		 * tap on the speaker is seen as a tap during speech.
		 */
		@Implementation
		protected boolean isSpeaking() {
			return getLastSpokenText() != null && !isStopped();
		}
	}
	
	/**
	 * Gives the resource id the drawable was made from, which lets a test tell which send or
	 * speaker icon is showing.
	 */
	private static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
	
	@Test
	public void tapOnEmptyFieldListensAndTheFirstResultFillsTheField() throws Exception {
		// Started so that the send of Hello goes to the local server and not to the network.
		FakeServices.start();
		ChatScreen chat = new ChatScreen();
		chat.send("Hello");
		
		// After a send, this tap on the empty field opens speech recognition; the next test shows
		// that a field emptied by typing, with no send yet, asks for text instead.
		chat.activity.send.performClick();
		Intent listen = shadowOf(chat.activity).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
		// Two results come back, and the assertion below checks that only the first one fills the
		// field.
		shadowOf(chat.activity).receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("what is ai", "what is a i"))));
		
		assertEquals("what is ai", chat.activity.edittext1.getText().toString());
	}
	
	@Test
	public void sendIconFollowsTheFieldAndAnEmptiedFieldAsksForText() {
		ChatScreen chat = new ChatScreen();
		// icon_1 shows while the field is empty and icon_2 once it holds text; the icon switches
		// back when the field is emptied.
		assertEquals(R.drawable.icon_1, icon(chat.activity.send));
		
		chat.activity.edittext1.setText("Hel");
		assertEquals(R.drawable.icon_2, icon(chat.activity.send));
		chat.activity.edittext1.setText("");
		assertEquals(R.drawable.icon_1, icon(chat.activity.send));
		// With no send yet, this tap sets the field's error and starts no recogniser activity.
		chat.activity.send.performClick();
		
		assertEquals("ask anything ", chat.activity.edittext1.getError().toString());
		assertNull(shadowOf(chat.activity).getNextStartedActivityForResult());
	}
	
	@Test
	public void botBubbleCopiesSpeaksAndShares() {
		// Seeds the saved history under chat_view_activity in the data preferences, as a JSON
		// array of who/text entries, so the screen opens with one bot bubble.
		ChatScreen.prefs("data").edit().putString("chat_view_activity", "[{\"who\":\"bot\",\"text\":\"Hi there\"}]").commit();
		ChatScreen chat = new ChatScreen();
		assertEquals(Arrays.asList("bot: Hi there"), chat.bubbles());
		View row = chat.activity.recyclerview1.getChildAt(0);
		ClipboardManager clipboard = (ClipboardManager) chat.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		
		row.findViewById(R.id.copy).performClick();
		assertEquals("Hi there", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());
		// Clearing the clip between the two checks proves that the tap on the text copied it, and
		// did not just leave the earlier clip in place.
		clipboard.clearPrimaryClip();
		row.findViewById(R.id.text).performClick();
		assertEquals("Hi there", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copy Successfully", ShadowToast.getTextOfLatestToast());
		
		ImageView speaker = row.findViewById(R.id.imageview1);
		// The first tap speaks the text and shows speake_3; the second tap, made while the shadow
		// reports speaking, stops the speech and puts back speake_1.
		speaker.performClick();
		assertEquals("Hi there", shadowOf(chat.activity.textToSpeech).getLastSpokenText());
		assertEquals(R.drawable.speake_3, icon(speaker));
		speaker.performClick();
		assertTrue(shadowOf(chat.activity.textToSpeech).isStopped());
		assertEquals(R.drawable.speake_1, icon(speaker));
		
		// A long press shares through a chooser; the inner intent carries the bubble text, a blank
		// line and the app's download line.
		row.findViewById(R.id.bg).performLongClick();
		Intent chooser = shadowOf(chat.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Hi there\n\nDownload AI - Open Chat GPT application link :- "
						+ "https://play.google.com/store/apps/details?id=com.lornelio.funchatbot",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void historyIsSavedOnLeavingAndShownOnTheNextOpen() throws Exception {
		FakeServices.start().reply(CHAT, json("{\"answer\":\"Hi there\"}"));
		ChatScreen chat = new ChatScreen().ask("Hello", 2);
		
		// Pausing and then stopping is what saves the history; the new ChatScreen below reads it
		// back from the same preferences.
		chat.controller.pause().stop();
		
		assertEquals(Arrays.asList("you: Hello", "bot: Hi there"), new ChatScreen().bubbles());
	}
	
	@Test
	public void backAndTheTopLeftIconOpenHome() {
		ChatScreen back = new ChatScreen();
		// Back on one screen and the top-left icon on another must each start home and finish the
		// chat.
		back.activity.onBackPressed();
		ChatScreen icon = new ChatScreen();
		icon.activity.findViewById(R.id.imageview7).performClick();
		
		for (ChatScreen chat : new ChatScreen[]{back, icon}) {
			assertEquals(EnjoyFunMainHomeActivity.class.getName(),
					shadowOf(chat.activity).getNextStartedActivity().getComponent().getClassName());
			assertTrue(chat.activity.isFinishing());
		}
	}
	
	@Test
	public void storagePermissionIsAskedAndTheScreenSetsUpOnTheAnswer() {
		// Built without granting storage read, so the screen asks for it with code 1000 and leaves
		// the list without an adapter until it gets an answer.
		EnjoyFunChatActivity chat = Robolectric.buildActivity(EnjoyFunChatActivity.class).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
		assertEquals(1000, request.requestCode);
		assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
		assertNull(chat.recyclerview1.getAdapter());
		
		// Even a denial completes the setup: the adapter is set with no rows and the banner holds
		// an AdView.
		chat.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
		
		assertEquals(0, chat.recyclerview1.getAdapter().getItemCount());
		assertTrue(((LinearLayout) chat.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
	}
}
