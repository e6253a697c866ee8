// Stand-in for Google Mobile Ads' interstitial (not served here): only what the chat screen calls.
// A load always reports failure, as no ad is served here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
	
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		callback.onAdFailedToLoad(new LoadAdError());
	}
	
	public abstract void show(Activity activity);
	
	public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
