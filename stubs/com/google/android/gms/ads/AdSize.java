// Stand-in for Google Mobile Ads' banner size (not served here): only what the chat screen calls.
package com.google.android.gms.ads;

public class AdSize {
	
	public static final AdSize BANNER = new AdSize();
}
