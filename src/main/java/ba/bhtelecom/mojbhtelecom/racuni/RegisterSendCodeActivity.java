/*
 * Asks for the phone number that the SMS code is sent to, for registration, password reset or
 * adding another account. onCreate picks the title from the two flags. It wires back and send to
 * RegisterSendCodeClickListener kinds 0 and 1. It then requests a phone-number hint, whose result
 * handler is registered as phoneHintLauncher's callback.
 */
package ba.bhtelecom.mojbhtelecom.racuni;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import app.account.RegisterSendCodeClickListener;
import app.account.SmsCodeResultHandler;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import hintoptions.SmsRetrieverHelper;
import phonehint.SmsCodeExtractor;

/**
 * First step of registration, of a forgotten password ("is_reset_password") and of adding another
 * account ("add_another_account"): the phone number that the SMS code goes to.
 */
public class RegisterSendCodeActivity extends AppCompatActivity {

	public static int INIT_FLAG;

	public Binding binding;
	public String phoneNumber;
	public boolean isResetPassword;
	public boolean addAnotherAccount;
	public ProgressDialog progressDialog;
	public ExecutorService executor;
	public ActivityResultLauncher<IntentSenderRequest> phoneHintLauncher;

	/** The views of activity_register_send_code. */
	public static final class Binding {
		public final EditText phoneInput;
		public final TextView title;
		public final Button sendButton;
		public final TextView backButton;

		/**
		 * Must be built after setContentView, or findViewById returns null for every view.
		 */
		Binding(AppCompatActivity activity) {
			phoneInput = (EditText) activity.findViewById(R.id.reg_broj_telefona);
			title = (TextView) activity.findViewById(R.id.reg_naslov);
			sendButton = (Button) activity.findViewById(R.id.reg_posalji_kod);
			backButton = (TextView) activity.findViewById(R.id.reg_nazad);
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.applyLocale(newBase));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_send_code);
		binding = new Binding(this);
		executor = ((Client) getApplication()).executor;
		isResetPassword = getIntent().getBooleanExtra("is_reset_password", false);
		addAnotherAccount = getIntent().getBooleanExtra("add_another_account", false);
		// Reset wins when both flags are set; when neither is set, the layout's own title stays.
		if (isResetPassword) {
			binding.title.setText(R.string.reg_naslov_reset);
		} else if (addAnotherAccount) {
			binding.title.setText(R.string.reg_naslov_novi_racun);
		}

		progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		progressDialog.setMessage(getString(R.string.molimo_sacekajte));
		progressDialog.setCancelable(true);

		binding.backButton.setOnClickListener(new RegisterSendCodeClickListener(this, 0));
		binding.sendButton.setOnClickListener(new RegisterSendCodeClickListener(this, 1));

		// The number can be picked from the device's numbers (Play services' phone-number hint);
		// the pick comes back through SmsCodeResultHandler.
		SmsCodeResultHandler hintHandler = new SmsCodeResultHandler(this);
		// Registered in onCreate because registration must happen before the activity is started;
		// the same handler object is also passed to the hint request below.
		phoneHintLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), hintHandler);
		// Any exception from requesting the hint is swallowed, so the screen still works with a
		// number typed in by hand.
		try {
			new SmsCodeExtractor(this, new SmsRetrieverHelper()).getPhoneNumberHintIntent(hintHandler);
		} catch (Exception ignored) {
		}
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
