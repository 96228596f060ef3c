// Stand-in for the Google Mobile Ads SDK's banner AdView: a plain grey bar. With no ad server
// to ask, loadAd tells the listener that an ad has loaded unless the view is paused or destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View{
	private AdListener listener;
	private boolean paused;

	public AdView(Context context, AttributeSet attrs){
		super(context, attrs);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdListener(AdListener listener){
		this.listener = listener;
	}

	/**
	 * Reports success at once and never fails, unlike the SDK's AdView, which loads asynchronously
	 * and may report a failure.
	 */
	public void loadAd(AdRequest request){
		if (listener != null && !paused)
			listener.onAdLoaded();
	}

	public void destroy(){
		listener = null;
	}

	public void pause(){
		paused = true;
	}

	public void resume(){
		paused = false;
	}
}
