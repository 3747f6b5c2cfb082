package ba.bhtelecom.mojbhtelecom.racuni;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import app.account.CodeDigitWatcher;
import app.account.CodeEntryClickListener;
import app.telecom.util.AppUtils;
import app.ui.components.ActivityTextWatcher;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

/**
 * Second step: the six digits of the SMS code, one field each. Submitting verifies the code
 * (androidx.emoji2.text.n_2 kind 12); resend asks for a new code.
 */
public class RegisterEnterCodeActivity extends AppCompatActivity {

	public static int stateFlag;

	public Binding binding;
	public String phoneNumber;
	public boolean isResetPassword;
	public boolean addAnotherAccount;
	public ProgressDialog progressDialog;
	public ExecutorService executor;

	/** The views of activity_register_enter_code. */
	public static final class Binding {
		public final EditText digit1, digit2, digit3, digit4, digit5, digit6;
		/** The field after the first digit (ActivityTextWatcher moves on to it): digit2. */
		public final EditText codeInput;
		public final TextView info;
		public final Button submitButton;
		public final TextView resendButton;
		public final TextView backButton;

		Binding(AppCompatActivity activity) {
			digit1 = (EditText) activity.findViewById(R.id.kod_1);
			digit2 = (EditText) activity.findViewById(R.id.kod_2);
			digit3 = (EditText) activity.findViewById(R.id.kod_3);
			digit4 = (EditText) activity.findViewById(R.id.kod_4);
			digit5 = (EditText) activity.findViewById(R.id.kod_5);
			digit6 = (EditText) activity.findViewById(R.id.kod_6);
			codeInput = digit2;
			info = (TextView) activity.findViewById(R.id.kod_info);
			submitButton = (Button) activity.findViewById(R.id.kod_potvrdi);
			resendButton = (TextView) activity.findViewById(R.id.kod_posalji_ponovo);
			backButton = (TextView) activity.findViewById(R.id.kod_nazad);
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.applyLocale(newBase));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_enter_code);
		binding = new Binding(this);
		executor = ((Client) getApplication()).executor;
		phoneNumber = getIntent().getStringExtra("phone_number_to_register");
		isResetPassword = getIntent().getBooleanExtra("is_reset_password", false);
		addAnotherAccount = getIntent().getBooleanExtra("add_another_account", false);
		binding.info.setText(getString(R.string.kod_poslan_na, AppUtils.formatIntlNumber(AppUtils.toInternationalPrefix(phoneNumber))));

		progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		progressDialog.setMessage(getString(R.string.molimo_sacekajte));
		progressDialog.setCancelable(true);

		// The first field moves on to the second; the others move on and back through
		// CodeDigitWatcher (kinds 0 to 3 for digits 2 to 5, kind 4 for the last digit).
		binding.digit1.addTextChangedListener(new ActivityTextWatcher(this, 2));
		EditText[] watched = {binding.digit2, binding.digit3, binding.digit4, binding.digit5, binding.digit6};
		for (int i = 0; i < watched.length; i++) {
			CodeDigitWatcher watcher = new CodeDigitWatcher(this, i);
			watched[i].addTextChangedListener(watcher);
			watched[i].setOnKeyListener(watcher);
		}

		binding.backButton.setOnClickListener(new CodeEntryClickListener(this, 0));
		binding.submitButton.setOnClickListener(new CodeEntryClickListener(this, 1));
		binding.resendButton.setOnClickListener(new CodeEntryClickListener(this, 2));
	}

	/** Clears the six fields and puts the cursor in the first one. */
	public final void resetCodeInput() {
		EditText[] digits = {binding.digit1, binding.digit2, binding.digit3, binding.digit4, binding.digit5, binding.digit6};
		for (EditText digit : digits) {
			digit.setText("");
		}
		binding.digit1.requestFocus();
	}

	@Override
	public void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
