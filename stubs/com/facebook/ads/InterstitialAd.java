// Stand-in for Facebook Audience Network's interstitial (not served here): only what the chat
// screen calls. A load always reports an error, as no ad is served here, so none is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	
	public InterstitialAd(Context context, String placementId) {
	}
	
	public boolean isAdLoaded() {
		return false;
	}
	
	public boolean isAdInvalidated() {
		return false;
	}
	
	public void show() {
	}
	
	public LoadConfig buildLoadAdConfig() {
		return new LoadConfig();
	}
	
	public void loadAd(LoadConfig config) {
		config.listener.onError(this, new AdError());
	}
	
	/** The load's settings, and their own builder. */
	public static class LoadConfig {
		private InterstitialAdListener listener;
		
		public LoadConfig withAdListener(InterstitialAdListener listener) {
			this.listener = listener;
			return this;
		}
		
		public LoadConfig build() {
			return this;
		}
	}
}
