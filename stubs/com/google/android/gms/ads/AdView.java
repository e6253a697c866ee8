// Stand-in for Google Mobile Ads' banner view (not served here): a plain, empty view, as no ad is
// ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	
	public AdView(Context context) {
		super(context);
	}
	
	public void setAdSize(AdSize adSize) {
	}
	
	public void setAdUnitId(String adUnitId) {
	}
	
	public void loadAd(AdRequest adRequest) {
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No ad is ever shown, so the banner takes no room.
		setMeasuredDimension(0, 0);
	}
}
