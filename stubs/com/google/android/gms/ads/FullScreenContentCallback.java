// Stand-in for Google Mobile Ads' full-screen ad callback (not served here): only what the chat
// screen overrides.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
	
	public void onAdDismissedFullScreenContent() {
	}
}
