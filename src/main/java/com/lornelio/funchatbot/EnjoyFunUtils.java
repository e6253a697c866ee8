package com.lornelio.funchatbot;

/**
 * Settings of the chat screen: its modes, the keys of the chat services and the ad unit ids.
 */
public class EnjoyFunUtils {
	
	/** "yes" shows an interstitial ad between sends. */
	public static String flagForAds = "yes";
	
	/** "yes" charges credits for each send; any other value is free mode. */
	public static String forCredit = "yes";
	
	/** When set, questions go to this URL, the question appended, before the chat service. */
	public static String urlOtherGPT = "";
	
	/** RapidAPI key of the chat service. None is shipped. */
	public static String YOUCHATAPI = "";
	
	/** OpenAI key of the fallback, EnjoyFunOpenAiClient. None is shipped. */
	public static String OPENAIAPI = "";
	
	public static String BannerAds = "";
	public static String interChatInterstitial = "";
	public static String FACEBOOKINTERSTITIAL = "";
}
