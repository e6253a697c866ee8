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
	
	public LoadConfigBuilder buildLoadAdConfig() {
		return new LoadConfigBuilder();
	}
	
	public void loadAd(LoadConfig config) {
		config.listener.onError(this, new AdError());
	}
	
	public static class LoadConfig {
		private final InterstitialAdListener listener;
		
		LoadConfig(InterstitialAdListener listener) {
			this.listener = listener;
		}
	}
	
	public static class LoadConfigBuilder {
		private InterstitialAdListener listener;
		
		public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
			this.listener = listener;
			return this;
		}
		
		public LoadConfig build() {
			return new LoadConfig(listener);
		}
	}
}
