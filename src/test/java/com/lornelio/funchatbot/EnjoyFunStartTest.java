/*
 * Follows the app's start as a launcher does: it reads the package's launch intent, builds that
 * activity, taps its chat button, and then builds the chat activity from the intent that was
 * started. It then checks the chat screen's first state: 6 credits, Online, the typing row gone,
 * an empty list and an AdView in the banner. Storage read is granted first, so the chat screen
 * sets up without waiting on its permission request.
 */
package com.lornelio.funchatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: the home screen, then the chat screen from its button. */
@RunWith(RobolectricTestRunner.class)
public class EnjoyFunStartTest {
	
	@Test
	public void launcherOpensHomeAndHomeOpensChat() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		// The class comes from the package manager's launch intent, so the test starts whichever
		// activity the manifest marks as launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		
		home.findViewById(R.id.chatWithAi).performClick();
		
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(EnjoyFunChatActivity.class.getName(), next.getComponent().getClassName());
		// Building with the started intent gives the chat screen exactly what the home button
		// sent.
		Activity chat = Robolectric.buildActivity(EnjoyFunChatActivity.class, next).setup().get();
		assertEquals("6", ((TextView) chat.findViewById(R.id.creditPoint)).getText().toString());
		assertEquals("Online", ((TextView) chat.findViewById(R.id.prepareTyping)).getText().toString());
		assertEquals(View.GONE, chat.findViewById(R.id.typingLaout).getVisibility());
		assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recyclerview1)).getAdapter().getItemCount());
		assertTrue(((LinearLayout) chat.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
	}
}
