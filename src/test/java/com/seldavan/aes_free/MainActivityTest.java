/*
 * Robolectric tests drive a set-up MainActivity through its buttons and menu items and check the
 * fields, dialogs and started intents that follow. They also call the base-64 codec directly and
 * check the ad banner's visibility. Each test gets a fresh activity from setUp. The helpers find
 * fields by id, click views and check the newest alert dialog's text and OK button.
 */
package com.seldavan.aes_free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest{
	/**
	 * 61 ASCII bytes, more than the 57 that fill one 76-character line, so the encoded text wraps.
	 */
	private static final String LONG_MESSAGE = "A message that is longer than fifty-seven bytes, so it wraps.";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp(){
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views can be found and clicked.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private EditText field(int id){
		return activity.findViewById(id);
	}

	private void fill(String message, String password){
		field(R.id.message_editText).setText(message);
		field(R.id.password_editText).setText(password);
	}

	private String result(){
		return field(R.id.result_editText).getText().toString();
	}

	private void click(int id){
		activity.findViewById(id).performClick();
	}

	private void assertDialog(int message){
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the newest recorded dialog is read, so each check must follow the action that shows
		// it.
		assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void eachClearButtonEmptiesOnlyItsField(){
		int[] fields = {R.id.message_editText, R.id.password_editText, R.id.result_editText};
		int[] buttons = {R.id.clear_button, R.id.clear_pwd_button, R.id.clear_output_button};
		// All three fields are refilled before each button, so an earlier button's clearing cannot
		// hide a missing effect.
		for (int i = 0; i < 3; i++){
			for (int id : fields)
				field(id).setText("text");
			click(buttons[i]);
			for (int id : fields)
				assertEquals(id == fields[i] ? "" : "text", field(id).getText().toString());
		}
	}

	@Test
	public void sendSharesResultThroughChooser(){
		field(R.id.result_editText).setText("secret");
		click(R.id.send_button);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Send to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The chooser wraps the real send intent as its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("secret", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
	}

	@Test
	public void smsOpensMessagingWithResult(){
		field(R.id.result_editText).setText("secret");
		click(R.id.sms_button);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("secret", sms.getStringExtra("sms_body"));
	}

	@Test
	public void helpAndInfoShowTheirMessages(){
		shadowOf(activity).clickMenuItem(R.id.action_help);
		assertDialog(R.string.help_message);
		shadowOf(activity).clickMenuItem(R.id.action_info);
		assertDialog(R.string.info_message);
	}

	@Test
	public void storeItemsOpenTheirPages(){
		shadowOf(activity).clickMenuItem(R.id.action_buy_pro);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.seldavan.aes_pro", intent.getDataString());
		shadowOf(activity).clickMenuItem(R.id.action_all_ucs_apps);
		assertEquals("market://search?q=pub:Seldavan", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void encryptGivesBase64OrWarnsWhenEmpty(){
		fill("hello", "secret");
		click(R.id.encrypt_button);
		// A fixed expected string, so encryption with a given password must give the same output
		// each time; 24 characters ending in '==' hold 16 bytes, and the default flags add the
		// newline.
		assertEquals("A7NFLXYVJIuzE/TDiaOiNQ==\n", result());
		fill("", "secret");
		click(R.id.encrypt_button);
		assertDialog(R.string.empty_warning);
	}

	@Test
	public void decryptRestoresMessageOrExplainsFailure(){
		fill(LONG_MESSAGE, "secret");
		click(R.id.encrypt_button);
		String encrypted = result();
		// The encrypted text is fed back as the message, trailing newline included.
		fill(encrypted, "secret");
		click(R.id.decrypt_button);
		assertEquals(LONG_MESSAGE, result());
		fill(encrypted, "wrong");
		click(R.id.decrypt_button);
		// A wrong password leaves the result empty as well as showing the dialog.
		assertEquals("", result());
		assertDialog(R.string.incorrect_password);
		// '-' is not a base-64 character, so this input cannot be decoded.
		fill("not base-64!", "secret");
		click(R.id.decrypt_button);
		assertDialog(R.string.invalid_message);
	}

	@Test
	public void codecWrapsPadsAndRefusesBadInput(){
		byte[] data = LONG_MESSAGE.getBytes();
		String text = Base64Codec.encodeToString(data, 0);
		assertEquals(76, text.indexOf('\n'));
		assertEquals(86, text.length());
		assertEquals("==\n", text.substring(83));
		// The leading space, the CRLFs and the tabs are whitespace to the decoder and are skipped.
		assertArrayEquals(data, Base64Codec.decodeString(" " + text.replace("\n", "\r\n\t"), 0));
		// Flags 1|2 drop padding and the line break, so one byte gives just two characters.
		assertEquals("QQ", Base64Codec.encodeToString("A".getBytes(), 1 | 2));
		// Flag 4 ends the line with CRLF and leaves padding on.
		assertEquals("QUI=\r\n", Base64Codec.encodeToString("AB".getBytes(), 4));
		// Unpadded input still decodes: three digits carry 18 bits, which give two bytes.
		assertArrayEquals("AB".getBytes(), Base64Codec.decodeString("QUI", 0));
		// '*' is outside the alphabet; "QUJDR" leaves one digit, too few bits for a byte;
		// "QQ==QQ==" has digits after '='; in "QUJD=" the '=' follows a full group, so it is not
		// padding.
		for (String bad : new String[] {"QU*=", "QUJDR", "QQ==QQ==", "QUJD="})
			assertThrows(IllegalArgumentException.class, () -> Base64Codec.decodeString(bad, 0));
	}

	@Test
	public void bannerShowsAgainAfterPauseAndResume(){
		// Hiding the banner by hand checks that resuming makes it visible again.
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		activity.adView.setVisibility(View.GONE);
		controller.pause().resume();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		// Runs the rest of the lifecycle so the activity's pause, stop and destroy handling is
		// exercised too.
		controller.pause().stop().destroy();
	}

	@Test
	public void bannerHidesWhenAdFailsToLoad(){
		// The listener is called directly, since the AdView stub never reports a failure.
		new AdVisibilityListener(activity).onAdFailedToLoad(0);
		assertEquals(View.GONE, activity.adView.getVisibility());
	}
}
