package ba.bhtelecom.mojbhtelecom.racuni;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import app.account.AccountApi;
import app.account.AccountFormClickListener;
import app.telecom.util.AppUtils;
import app.ui.components.ActivityTextWatcher;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import dialogs.DialogUtils;

/**
 * Adds another account to the device (from the account switcher): sign in with a second number,
 * or register one, or reset its password. A new account sets the result flag to -11, on which
 * MainActivity shows "uspijeh_novi_racun".
 */
public class DodajNoviRacunActivity extends AppCompatActivity {

	public static int stateFlag;

	public EditText phoneInput;
	public EditText passwordInput;
	public TextView visibilityToggle;
	public Button loginButton;
	/** 1 while the password is masked, 0 while it is shown. */
	public int passwordState;
	public ProgressDialog progressDialog;
	public ExecutorService executor;

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.applyLocale(newBase));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dodaj_novi_racun);
		executor = ((Client) getApplication()).executor;
		phoneInput = (EditText) findViewById(R.id.dn_broj_telefona);
		passwordInput = (EditText) findViewById(R.id.dn_lozinka);
		visibilityToggle = (TextView) findViewById(R.id.dn_lozinka_vidljivost);
		loginButton = (Button) findViewById(R.id.dn_prijava);

		progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		progressDialog.setMessage(getString(R.string.molimo_sacekajte));
		progressDialog.setCancelable(true);

		passwordState = 1;
		passwordInput.setTransformationMethod(new PasswordTransformationMethod());
		visibilityToggle.setOnClickListener(new AccountFormClickListener(this, 0));
		findViewById(R.id.dn_registracija).setOnClickListener(new AccountFormClickListener(this, 1));
		findViewById(R.id.dn_zaboravljena).setOnClickListener(new AccountFormClickListener(this, 2));
		findViewById(R.id.dn_nazad).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		phoneInput.addTextChangedListener(new ActivityTextWatcher(this, 1));
		passwordInput.addTextChangedListener(new ActivityTextWatcher(this, 1));
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				signIn();
			}
		});
		onInputChanged();
	}

	/** Sign-in is offered once both the number and the password are filled in. */
	public final void onInputChanged() {
		loginButton.setEnabled(phoneInput.getText().toString().trim().length() > 0 && passwordInput.getText().length() > 0);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A registration or password reset started here has finished: its result flag goes on
		// to MainActivity.
		if (AppUtils.pendingCount == -11 || AppUtils.pendingCount == -10) {
			finish();
		}
	}

	/**
	 * The login screen's checks (LoginClickHandler mode 2; the terms were accepted with the first
	 * account), then the sign-in on the executor. The new account joins the device's accounts; the
	 * signed-in one stays current.
	 */
	public final void signIn() {
		final String number = phoneInput.getText().toString().replaceAll("\\s+", "").trim();
		final String password = passwordInput.getText().toString();
		if (!number.matches("^(003876|[+]3876|3876|06|6)\\d{7,8}")) {
			DialogUtils.showMessage(this, getString(R.string.nevalidan_broj_obavijest_poruka), false);
			phoneInput.requestFocus();
			return;
		}
		if (password.length() <= 3) {
			DialogUtils.showMessage(this, getString(R.string.netacna_lozinka_obavijest_poruka), false);
			passwordInput.requestFocus();
			return;
		}
		final String name = AppUtils.toInternationalPrefix(number);
		if (AccountApi.hasAccount(this, name)) {
			DialogUtils.showMessage(this, getString(R.string.racun_postoji, AppUtils.formatIntlNumber(name)), false);
			return;
		}
		progressDialog.show();
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				int message;
				try {
					message = AccountApi.signIn(DodajNoviRacunActivity.this, name, password) ? 0 : R.string.netacna_lozinka_obavijest_poruka;
				} catch (Exception e) {
					message = R.string.greska_povezivanja_2;
				}
				final int result = message;
				handler.post(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						if (result == 0) {
							AppUtils.pendingCount = -11;
							finish();
						} else {
							DialogUtils.showMessage(DodajNoviRacunActivity.this, getString(result), false);
						}
					}
				});
			}
		});
	}

	@Override
	public void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
