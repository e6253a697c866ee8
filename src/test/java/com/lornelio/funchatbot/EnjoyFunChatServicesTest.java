/*
 * Tests the sends that reach remote services, all answered by FakeServices: the chat service, its
 * OpenAI fallback, an optional other URL and the connectivity check, together with the credit,
 * premium and interstitial rules around a send. Each test starts with clear queues, queues replies
 * by host, sends through ChatScreen, and waits on the main looper for bubbles, toasts or labels.
 * The EnjoyFunUtils settings are static and shared by every test in the JVM, so restoreSettings
 * puts back the ones tests change.
 */
package com.lornelio.funchatbot;

import static com.lornelio.funchatbot.FakeServices.CHAT;
import static com.lornelio.funchatbot.FakeServices.CHECK;
import static com.lornelio.funchatbot.FakeServices.OPENAI;
import static com.lornelio.funchatbot.FakeServices.OTHER;
import static com.lornelio.funchatbot.FakeServices.failure;
import static com.lornelio.funchatbot.FakeServices.json;
import static com.lornelio.funchatbot.FakeServices.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sends that reach the remote services, stood in for by FakeServices. */
@RunWith(RobolectricTestRunner.class)
public class EnjoyFunChatServicesTest {
	
	/**
	 * The toast the screen shows when no answer could be used, whether the call failed or the body
	 * held no usable text.
	 */
	private static final String BUSY_TOAST = "ChatGPT is running in so many request so please wait, Try again!";
	
	private FakeServices services;
	
	@Before
	public void startServices() throws Exception {
		// Clears the queues and records, so requests(host) sees only this test's calls.
		services = FakeServices.start();
	}
	
	@After
	public void restoreSettings() {
		// These values match the field defaults in EnjoyFunUtils; a urlOtherGPT left set would
		// send every later test's question to the other URL first.
		EnjoyFunUtils.urlOtherGPT = "";
		EnjoyFunUtils.forCredit = "yes";
		EnjoyFunUtils.OPENAIAPI = "";
	}
	
	@Test
	public void chatServiceAnswersAsBotBubble() throws Exception {
		services.reply(CHAT, json("{\"answer\":\"Hi there\"}"));
		ChatScreen chat = new ChatScreen();
		
		chat.send("Hello");
		// Typing shows while the request is in flight and turns back to Online once the answer
		// bubble is shown.
		assertEquals("Typing", chat.text(R.id.prepareTyping));
		ChatScreen.await(() -> chat.bubbles().size() == 2);
		
		assertEquals(Arrays.asList("you: Hello", "bot: Hi there"), chat.bubbles());
		assertEquals("Online", chat.text(R.id.prepareTyping));
		// The chat service gets the question with a max_response_time of 40.
		assertEquals("{\"question\":\"Hello\",\"max_response_time\":40}",
				services.requests(CHAT).get(0).getBody().readUtf8());
	}
	
	@Test
	public void busyThenFailingChatServiceIsTriedTwiceThenOpenAiAnswers() throws Exception {
		String busy = "\ud83d\ude15 Sorry, too many people have been asking me questions at once. Give me a moment and try again.\n";
		// The busy answer is taken first, then the 500 repeats for every later call, so the chat
		// service is asked twice before OpenAI answers.
		services.reply(CHAT, json(new JSONObject().put("answer", busy).toString()), status(500));
		services.reply(OPENAI, json("{\"choices\":[{\"text\":\"From OpenAI\"}]}"));
		// A key is set so the Authorization header below can be checked as Bearer plus that key.
		EnjoyFunUtils.OPENAIAPI = "sk-test";
		ChatScreen chat = new ChatScreen().ask("Busy?", 2);
		
		assertEquals(Arrays.asList("you: Busy?", "bot: From OpenAI"), chat.bubbles());
		// Counted by question, as calls that earlier tests left in flight may land here too.
		assertEquals(2, services.requests(CHAT).stream().filter(r -> r.getBody().readUtf8().contains("Busy?")).count());
		assertEquals("Bearer sk-test", services.requests(OPENAI).get(0).getHeader("Authorization"));
		assertEquals("/v1/completions", services.requests(OPENAI).get(0).getPath());
	}
	
	@Test
	public void unreachableServicesGiveTheApologyAndTheToast() throws Exception {
		// Both calls fail at the connection, which gives the apology bubble and, in time, the busy
		// toast.
		services.reply(CHAT, failure());
		services.reply(OPENAI, failure());
		ChatScreen chat = new ChatScreen().ask("Hello", 2);
		
		assertEquals("bot: Sorry i don't have the answer!", chat.bubbles().get(1));
		ChatScreen.await(() -> BUSY_TOAST.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Online", chat.text(R.id.prepareTyping));
	}
	
	@Test
	public void bodyWithoutAnswerShowsTheToastWithoutFallback() throws Exception {
		// A 200 reply whose body lacks answer ends the send with the toast alone, so OpenAI's
		// queued reply never shows.
		services.reply(CHAT, json("{\"question\":\"Hello\"}"));
		services.reply(OPENAI, json("{\"choices\":[{\"text\":\"From OpenAI\"}]}"));
		ChatScreen chat = new ChatScreen().ask("Hello", 1);
		ChatScreen.await(() -> BUSY_TOAST.equals(ShadowToast.getTextOfLatestToast()));
		
		assertEquals(Collections.singletonList("you: Hello"), chat.bubbles());
		assertEquals("Online", chat.text(R.id.prepareTyping));
	}
	
	@Test
	public void openAiBodyWithoutChoicesShowsTheToastAndNoBubble() throws Exception {
		// A bad status sends the question on to OpenAI, whose body has no choices, so the send
		// ends with the toast and no bot bubble.
		services.reply(CHAT, status(503));
		services.reply(OPENAI, json("{\"error\":{\"message\":\"quota\"}}"));
		ChatScreen chat = new ChatScreen().ask("Hello", 1);
		ChatScreen.await(() -> BUSY_TOAST.equals(ShadowToast.getTextOfLatestToast()));
		
		assertEquals(Collections.singletonList("you: Hello"), chat.bubbles());
	}
	
	@Test
	public void otherUrlAnswersWithItsFirstChoice() throws Exception {
		// The question is appended to this URL, giving the path /ask?q=Hello, and the answer is
		// read from data.choices[0].text.
		EnjoyFunUtils.urlOtherGPT = "https://" + OTHER + "/ask?q=";
		services.reply(OTHER, json("{\"data\":{\"choices\":[{\"text\":\"Other answer\"}]}}"));
		ChatScreen chat = new ChatScreen().ask("Hello", 2);
		
		assertEquals(Arrays.asList("you: Hello", "bot: Other answer"), chat.bubbles());
		assertEquals("/ask?q=Hello", services.requests(OTHER).get(0).getPath());
	}
	
	@Test
	public void failingOtherUrlFallsBackToTheChatService() throws Exception {
		EnjoyFunUtils.urlOtherGPT = "https://" + OTHER + "/ask?q=";
		// A 500 from the other URL passes the question on to the chat service, whose answer
		// becomes the bubble.
		services.reply(OTHER, status(500));
		services.reply(CHAT, json("{\"answer\":\"Hi there\"}"));
		ChatScreen chat = new ChatScreen().ask("Hello", 2);
		
		assertEquals(Arrays.asList("you: Hello", "bot: Hi there"), chat.bubbles());
	}
	
	@Test
	public void eachSendCostsTwoCredits() throws Exception {
		ChatScreen chat = new ChatScreen();
		
		chat.send("Hello");
		// The screen opens with 6 credits (see EnjoyFunStartTest), so one send leaves 6 − 2 = 4,
		// shown on screen and stored as the string "4" under addCredits in mPrefs.
		ChatScreen.await(() -> chat.text(R.id.creditPoint).equals("4"));
		
		assertEquals("4", ChatScreen.prefs("mPrefs").getString("addCredits", ""));
	}
	
	@Test
	public void sendWithoutCreditsShowsTheDialogAndSendsNothing() throws Exception {
		// Zero credits are stored before the screen opens, so the send only shows the dialog; its
		// okay button dismisses it and no bubble is added.
		ChatScreen.prefs("mPrefs").edit().putString("addCredits", "0").commit();
		ChatScreen chat = new ChatScreen();
		
		chat.send("Hello");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btnOkay).performClick();
		
		assertFalse(dialog.isShowing());
		assertTrue(chat.bubbles().isEmpty());
	}
	
	@Test
	public void failedConnectivityCheckOpensTheNoInternetScreen() throws Exception {
		// When the connectivity check host fails, the send starts the no-internet screen and
		// finishes the chat.
		services.reply(CHECK, failure());
		ChatScreen chat = new ChatScreen();
		
		chat.send("Hello");
		ChatScreen.await(() -> chat.activity.isFinishing());
		
		Intent next = shadowOf(chat.activity).getNextStartedActivity();
		assertEquals(EnjoyFunNoInternetActivity.class.getName(), next.getComponent().getClassName());
	}
	
	@Test
	public void premiumUserSendsAndIsLabelledPremium() throws Exception {
		// Premium level 1 leaves the credit label blank at start and changes it to You are premium
		// user after a send.
		ChatScreen.prefs("EnjoyFunPrefs").edit().putInt("premium", 1).commit();
		services.reply(CHAT, json("{\"answer\":\"Hi there\"}"));
		ChatScreen chat = new ChatScreen();
		assertEquals(" ", chat.text(R.id.creditPoint));
		
		chat.send("Hello");
		ChatScreen.await(() -> chat.bubbles().size() == 2 && chat.text(R.id.creditPoint).equals("You are premium user"));
	}
	
	@Test
	public void freeModeSends() throws Exception {
		EnjoyFunUtils.forCredit = "no";
		services.reply(CHAT, json("{\"answer\":\"Hi there\"}"));
		ChatScreen chat = new ChatScreen().ask("Hello", 2);
		
		assertEquals(Arrays.asList("you: Hello", "bot: Hi there"), chat.bubbles());
	}
	
	@Test
	public void interstitialTakesTheTapAtEachModesCount() throws Exception {
		// The taps counted before the ad are 3 in credit mode, 5 in free mode, and 6 for a premium
		// user; free mode is still set for that last call, as it is only restored after the test.
		assertAdAfter(3);
		EnjoyFunUtils.forCredit = "no";
		assertAdAfter(5);
		ChatScreen.prefs("EnjoyFunPrefs").edit().putInt("premium", 1).commit();
		assertAdAfter(6);
	}
	
	/** Counted taps (here on the empty field), then a tap with text shows the ad; the next sends. */
	private static void assertAdAfter(int taps) {
		// Each counted tap lands on an empty field and adds no bubble.
		ChatScreen chat = new ChatScreen();
		for (int i = 0; i < taps; i++) {
			chat.activity.send.performClick();
		}
		chat.send("Hello");
		// This tap had text, yet the text stays and no bubble appears, because the tap went to the
		// interstitial.
		assertEquals("Hello", chat.activity.edittext1.getText().toString());
		assertTrue(chat.bubbles().isEmpty());
		
		chat.activity.send.performClick();
		assertEquals(Collections.singletonList("you: Hello"), chat.bubbles());
	}
}
