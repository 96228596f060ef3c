/*
 * Shows the activity's banner when an ad arrives and hides it when loading fails, by toggling its
 * visibility.
 */
package com.seldavan.aes_free;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener{
	final MainActivity activity;

	AdVisibilityListener(MainActivity activity){
		this.activity = activity;
	}

	// Shows the banner again
	@Override
	public void onAdLoaded(){
		this.activity.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}

	/**
	 * GONE, unlike INVISIBLE, also removes the banner's space from the layout, so a failed load
	 * leaves no blank gap.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode){
		this.activity.adView.setVisibility(View.GONE);
		super.onAdFailedToLoad(errorCode);
	}
}
