/*
 * Single screen that encrypts or decrypts the message field with the password field and writes the
 * outcome into the result field. Button taps all go through onClick, which dispatches on view id.
 * Errors are shown as dialogs rather than thrown. The result can be shared or sent by SMS. The
 * banner ad follows the activity lifecycle: it is loaded on create and on resume, paused on pause
 * and destroyed on destroy.
 */
package com.seldavan.aes_free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.seldavan.aes_free.dialog.DialogHelper;

/**
 * Main entry point of application, handles UI and register widget interactions
 * 
 */
public class MainActivity extends Activity implements View.OnClickListener{
	private PromoHelper promoHelper;
	private EditText messageField;
	private EditText passwordField;
	private EditText resultField;
	AdView adView;

	/**
	 * Must run after setContentView, since every step here looks up views in the inflated layout.
	 */
	private void setUp(){
		promoHelper = new PromoHelper(this);
		findEditTexts();
		setButtonListeners();
		initAds();
	}

	private void bindClickListener(int id){
		findViewById(id).setOnClickListener(this);
	}

	private void findEditTexts(){
		messageField = findViewById(R.id.message_editText);
		passwordField = findViewById(R.id.password_editText);
		resultField = findViewById(R.id.result_editText);
	}

	private void setButtonListeners(){
		bindClickListener(R.id.encrypt_button);
		bindClickListener(R.id.decrypt_button);
		bindClickListener(R.id.send_button);
		bindClickListener(R.id.sms_button);
		bindClickListener(R.id.clear_button);
		bindClickListener(R.id.clear_pwd_button);
		bindClickListener(R.id.clear_output_button);
	}

	private void initAds(){
		adView = findViewById(R.id.adView);
		attachAdListener();
	}

	private void attachAdListener(){
		adView.setAdListener(new AdVisibilityListener(this));
	}

	/**
	 * Needs adView, so it is only valid after setUp has run.
	 */
	private void loadAd(){
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);      
	}

	private void sendSms(){
		try{
			// Any failure, such as no activity handling this intent, is caught and reported as a
			// missing SMS client.
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("sms_body", resultField.getText().toString());
			sendIntent.setType("vnd.android-dir/mms-sms");
			startActivity(sendIntent);
		}
		catch (Exception e){
			DialogHelper.showMessage(getString(R.string.none_sms_client), this);
		}
	}

	private void shareText(){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// Passes the field's CharSequence directly, not a String copy, as the shared text.
		sendIntent.putExtra(Intent.EXTRA_TEXT, resultField.getText());
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
	}

	private void decryptMessage(){
		// Clearing first means a failed attempt leaves the result empty rather than showing an
		// earlier output.
		resultField.setText("");
		String source = messageField.getText().toString();

		try{
			// Validates the input as base-64 before trying to decrypt it
			Base64Codec.decodeString(source, 0);
			// Base64 validation has already passed, so any failure here, whatever its cause, is
			// reported as a wrong password.
			try{
				String result = AesCipher.decrypt(passwordField.getText().toString(), source);
				resultField.setText(result);
			}
			catch (Exception e){
				DialogHelper.showMessage(getString(R.string.incorrect_password), this);
			}
		}
		catch (Exception ex){
			DialogHelper.showMessage(getString(R.string.invalid_message), this);
		}
	}

	private void encryptMessage(){
		String source = messageField.getText().toString();
		// An empty message is refused, but an empty password is accepted and still yields a key.
		if(source.length() > 0){
			try{
				String result = AesCipher.encrypt(passwordField.getText().toString(), source);
				resultField.setText(result);
			}
			catch (Exception e){
				DialogHelper.showMessage(getString(R.string.encrypt_error), this);
			}
		}
		else{
			DialogHelper.showMessage(getString(R.string.empty_warning), this);
		}
	}

	@Override
	public void onClick(View v){
		// Ids not listed here are ignored.
		switch (v.getId()){
			case R.id.clear_button:
				messageField.setText("");
				break;

			case R.id.clear_pwd_button:
				passwordField.setText("");
				break;

			case R.id.encrypt_button:
				encryptMessage();
				break;

			case R.id.decrypt_button:
				decryptMessage();
				break;

			case R.id.clear_output_button:
				resultField.setText("");
				break;

			case R.id.send_button:
				shareText();
				break;

			case R.id.sms_button:
				sendSms();
				break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setUp();
		// Ads are requested only once the listener is attached, so the first load result updates
		// the banner.
		loadAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy(){
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Reports the item as handled unless it falls through to the default branch.
		boolean result = true;
		switch (item.getItemId()){
			case R.id.action_help:
				DialogHelper.showMessage(getString(R.string.help_message), this);
				break;

			case R.id.action_info:
				DialogHelper.showMessage(getString(R.string.info_message), this);
				break;

			case R.id.action_buy_pro:
				promoHelper.buyPro();
				break;

			case R.id.action_all_ucs_apps:
				promoHelper.showAllApps();
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	@Override
	public void onPause(){
		// The ad is paused before the activity pauses and resumed only after it resumes.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
		adView.resume();
        // Each resume requests a fresh ad.
        loadAd();
	}
}
