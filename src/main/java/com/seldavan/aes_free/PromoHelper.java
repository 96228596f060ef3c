/*
 * Opens the market app on a store page by starting an ACTION_VIEW intent from the activity given
 * at construction.
 */
package com.seldavan.aes_free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

class PromoHelper{
	private final Activity activity;

	PromoHelper(Activity activity){
		this.activity = activity;
	}

	void buyPro(){
		openStore("market://details?id=com.seldavan.aes_pro");
	}

	void showAllApps(){
		openStore("market://search?q=pub:Seldavan");
	}

	private void openStore(String address){
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
	}
}
