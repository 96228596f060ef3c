// Stand-in for the Google Mobile Ads SDK's AdListener, under the shrunk names the app calls; no ad service is reached.
package com.google.android.gms.ads;

public abstract class AdListener{
	// An ad has loaded
	public void a(){
	}

	public void onAdFailedToLoad(int errorCode){
	}
}
