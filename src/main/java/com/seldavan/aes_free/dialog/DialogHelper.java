/*
 * Shows a dialog with the message and a single OK button that only dismisses it.
 */
package com.seldavan.aes_free.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.seldavan.aes_free.R;

public class DialogHelper{
	public static void showMessage(CharSequence message, Activity activity){
		new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(R.string.ok, new NoOpClickListener())
				.show();
	}
}
