/*
 * Empty click handler; the dialog button closes the dialog on its own.
 */
package com.seldavan.aes_free.dialog;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener{
	@Override
	public void onClick(DialogInterface dialogInterface, int i){
		
	}
}
