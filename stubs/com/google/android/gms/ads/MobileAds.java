// Stand-in for Google Mobile Ads (an ad service, not served here): only what the chat screen
// calls. No ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	
	public static void initialize(Context context) {
	}
}
