/*
 * Collects the new password for registration, password reset or adding another account. The number
 * and the verification code come from the previous step's extras. onCreate hides the terms box and
 * link when another account is being added. It registers termsLauncher, so that a return from the
 * terms screen can tick the box from the stored "slazem_se_uslovi" preference. Every click is
 * handled by its own RegisterEnterPasswordClickListener instance, told apart by a kind number.
 */
package ba.bhtelecom.mojbhtelecom.racuni;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import app.account.RegisterEnterPasswordClickListener;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

/**
 * Last step: the new password, twice, and (unless another account is being added) the terms box.
 * Saving runs androidx.emoji2.text.n_2 kind 13 (set the password, then sign in).
 */
public class RegisterEnterPasswordActivity extends AppCompatActivity {

	public static int INIT_FLAG;

	public Binding binding;
	public String phoneNumber;
	/**
	 * The code from the SMS step, read from the "verification_code" extra.
	 */
	public String verificationCode;
	public boolean isResetPassword;
	public boolean addAnotherAccount;
	/** A new password for an existing number ends with a success message; a new account just closes. */
	public boolean showSuccessMessage;
	public boolean passwordVisible;
	public boolean confirmPasswordVisible;
	public ProgressDialog progressDialog;
	public ExecutorService executor;
	public ActivityResultLauncher<Intent> termsLauncher;

	/** The views of activity_register_enter_password. */
	public static final class Binding {
		public final EditText passwordInput;
		public final EditText confirmPasswordInput;
		public final TextView passwordToggle;
		public final TextView confirmPasswordToggle;
		public final CheckBox termsCheckBox;
		public final TextView termsLink;
		public final Button saveButton;
		public final TextView backButton;

		/**
		 * Must be built after setContentView, or findViewById returns null for every view.
		 */
		Binding(AppCompatActivity activity) {
			passwordInput = (EditText) activity.findViewById(R.id.lozinka_nova);
			confirmPasswordInput = (EditText) activity.findViewById(R.id.lozinka_potvrda);
			passwordToggle = (TextView) activity.findViewById(R.id.lozinka_nova_vidljivost);
			confirmPasswordToggle = (TextView) activity.findViewById(R.id.lozinka_potvrda_vidljivost);
			termsCheckBox = (CheckBox) activity.findViewById(R.id.lozinka_uslovi_chbox);
			termsLink = (TextView) activity.findViewById(R.id.lozinka_uslovi_link);
			saveButton = (Button) activity.findViewById(R.id.lozinka_spremi);
			backButton = (TextView) activity.findViewById(R.id.lozinka_nazad);
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.applyLocale(newBase));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_enter_password);
		binding = new Binding(this);
		executor = ((Client) getApplication()).executor;
		phoneNumber = getIntent().getStringExtra("phone_number_to_register");
		verificationCode = getIntent().getStringExtra("verification_code");
		isResetPassword = getIntent().getBooleanExtra("is_reset_password", false);
		addAnotherAccount = getIntent().getBooleanExtra("add_another_account", false);
		// Copied from isResetPassword, so it is true only when the "is_reset_password" extra was
		// true.
		showSuccessMessage = isResetPassword;

		progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		progressDialog.setMessage(getString(R.string.molimo_sacekajte));
		progressDialog.setCancelable(true);

		// The terms box is not asked for when another account is added.
		if (addAnotherAccount) {
			binding.termsCheckBox.setVisibility(View.GONE);
			binding.termsLink.setVisibility(View.GONE);
		}
		// Terms accepted on the terms screen tick the box here too.
		termsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				// The result code is not checked: only the preference decides, and a false
				// preference never unticks a box that is already checked.
				if (AppUtils.getBooleanPref(RegisterEnterPasswordActivity.this, "slazem_se_uslovi")) {
					binding.termsCheckBox.setChecked(true);
				}
			}
		});

		// The kind follows the view: 0 for back, 1 and 2 for the two visibility toggles, 3 for the
		// terms link, 4 for save.
		binding.backButton.setOnClickListener(new RegisterEnterPasswordClickListener(this, 0));
		binding.passwordToggle.setOnClickListener(new RegisterEnterPasswordClickListener(this, 1));
		binding.confirmPasswordToggle.setOnClickListener(new RegisterEnterPasswordClickListener(this, 2));
		binding.termsLink.setOnClickListener(new RegisterEnterPasswordClickListener(this, 3));
		binding.saveButton.setOnClickListener(new RegisterEnterPasswordClickListener(this, 4));
	}

	@Override
	public void onDestroy() {
		// Dismissing here keeps a dialog that is still showing from outliving the destroyed
		// activity's window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
