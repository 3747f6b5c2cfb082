/*
 * Runs the login screen as an account-authenticator activity. onCreate pre-fills the phone field
 * from the "authAccount" extra and wires each control to a LoginClickHandler mode from 0 to 6. It
 * also adds a global-layout KeyboardVisibilityListener given the screen height and logo, and shows
 * the "en" flag when that language is stored. It shows an account-switch button when more than one
 * account exists and mirrors the "slazem_se_uslovi" preference in the terms checkbox.
 * onActivityResult stores an account picked under request 55 and sets AppUtils.pendingCount to
 * -10. This activity's onStart and MainActivity both read that value, and MainActivity resets it.
 */
package ba.bhtelecom.mojbhtelecom;

import androidx.core.content.res.ResourcesCompat;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.telecom.util.AppUtils;
import app.ui.components.DataLoadTask;
import app.ui.components.KeyboardVisibilityListener;
import app.ui.components.LoginClickHandler;

import listeners.CheckedChangeListener;


import accounts.AccountHelper;

import java.lang.ThreadLocal;

public class LoginActivity extends AccountAuthenticatorActivity{


	public int loginMode;
	public String accountName;
	public AccountManager accountManager;
	public EditText phoneField, passwordField;
	public CheckBox termsCheckBox;
	public TextView passVisibilityToggle, forgotPassView;
	public DataLoadTask loginTask = null;
	public ImageButton languageButton;

	
	public static final int NO_RESULT = 0;
	
	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.wrapContext(newBase));
	}

	@Override
	public final void onBackPressed() {
		LoginActivity.this.finish();
		super.onBackPressed();
	}
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      	setContentView(R.layout.activity_login);

        accountManager = AccountManager.get(this);
        accountName = getIntent().getStringExtra("authAccount");

        phoneField = (EditText) findViewById(R.id.brojTelefona);
        phoneField.setText(accountName);
        
        passwordField = (EditText) findViewById(R.id.password);
        passVisibilityToggle = (TextView) findViewById(R.id.pass_visibility);
        languageButton = (ImageButton) findViewById(R.id.imgLanguage);

        loginMode = 1;
        passVisibilityToggle.setOnClickListener(new LoginClickHandler(this, 0));
        // Exceptions while measuring the display or finding views are ignored, so the rest of
        // onCreate still runs, just without the keyboard listener.
        try {
			final ImageView logoView = (ImageView) findViewById(R.id.bhtLogo);
			final DisplayMetrics displayMetrics = new DisplayMetrics();
			LoginActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			final int screenHeightPX = displayMetrics.heightPixels;
			ViewTreeObserver observer = findViewById(R.id.loginLayoutScreen).getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, screenHeightPX, logoView));
		} catch (Exception e) {}

		// Defaults to "bs" when nothing is stored; only "en" swaps the button to the GB flag, any
		// other value keeps the layout's background.
		String lng = AppUtils.getStringPreference(LoginActivity.this, "izbor_jezik", "bs");
		if (lng.equals("en")) {
			Resources resources = getResources();
			languageButton.setBackground(ResourcesCompat.getDrawable(resources, R.mipmap.flag_gb, null));
	    }
        languageButton.setOnClickListener(new LoginClickHandler(this, 1));        

        Button btnLogin = (Button) findViewById(R.id.login);
        btnLogin.setOnClickListener(new LoginClickHandler(this, 2));

        // When an account name was passed the phone number is already filled in, so input starts
        // at the password.
        if (accountName != null && !accountName.isEmpty()) {
        	passwordField.requestFocus();
        }

		TextView registration = (TextView) findViewById(R.id.register);
		registration.setOnClickListener(new LoginClickHandler(this, 3));
		
    	forgotPassView = (TextView) findViewById(R.id.forgotPass);
    	String reminder = getString(R.string.zaboravili_ste_sifru);
    	forgotPassView.setText(reminder);
		forgotPassView.setOnClickListener(new LoginClickHandler(this, 4));

		// Any exception from here on is swallowed; if it happens before termsCheckBox is assigned,
		// the field stays null and the 5513 branch in onActivityResult throws into its own
		// ignoring catch.
		try {
			// Show the account switch button when there are several accounts.
			if (AccountHelper.getAccounts(LoginActivity.this).length > 1) {
				Button manage_accounts = (Button) this.findViewById(R.id.korisnicki_racuni_login);
				manage_accounts.setOnClickListener(new LoginClickHandler(this, 5));
				manage_accounts.setVisibility(View.VISIBLE);
			}

			termsCheckBox = (CheckBox) findViewById(R.id.prihvatam01);
			termsCheckBox.setChecked(AppUtils.getBooleanPreference(this, "slazem_se_uslovi"));
			termsCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
			((TextView) findViewById(R.id.prihvatam02)).setOnClickListener(new LoginClickHandler(this, 6));

		} catch(Exception ex){
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Request 55 only counts with RESULT_OK; a null data intent throws and is swallowed,
			// leaving the activity open.
			if (requestCode == 55 && resultCode == RESULT_OK) {
				AppUtils.putStringPreference(LoginActivity.this, "trenutni_racun", data.getStringExtra("authAccount"));
				// -10 tells this activity's onStart to finish, and tells MainActivity's onStart or
				// onActivityResult to restart itself and reset the value to 0.
				AppUtils.pendingCount = -10;
				LoginActivity.this.finish();
			}

			// Handled whatever the result code, re-reading the stored flag so the checkbox matches
			// the preference on return.
			if (requestCode == 5513) {
				boolean sts = AppUtils.getBooleanPreference(this, "slazem_se_uslovi");
				if (sts)
					termsCheckBox.setChecked(true);
				else
					termsCheckBox.setChecked(false);
			}

		} catch (Exception ignore) {
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		// Finishes without resetting the value, leaving -10 in place for MainActivity to act on.
		if (AppUtils.pendingCount == -10) {
			LoginActivity.this.finish();
		}
	}


}
