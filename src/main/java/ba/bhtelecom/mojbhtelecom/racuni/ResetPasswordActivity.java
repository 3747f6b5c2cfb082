/*
 * Lets the signed-in user change the password, and offers a link to the forgotten-password flow.
 * onCreate binds the views, takes the application's shared executor and builds a MobileApi service
 * from the shared client. It records the current account's name. Each of the six controls then
 * gets a ResetPasswordClickListener whose kind number selects its action.
 */
package ba.bhtelecom.mojbhtelecom.racuni;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import app.account.ResetPasswordClickListener;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

/**
 * Changes the signed-in user's password (settings): the current password and the new one twice.
 * Saving runs TaskRunnable kind 7 (changePassword, then a new sign-in whose tokens are stored).
 */
public class ResetPasswordActivity extends AppCompatActivity {

	public static int INIT_FLAG;
	/** Read as counter (TaskRunnable kind 7). */
	public static int counter;

	public Binding binding;
	/**
	 * One visibility flag per password field, each starting false.
	 */
	public boolean currentPasswordVisible;
	public boolean newPasswordVisible;
	public boolean confirmPasswordVisible;
	public ProgressDialog progressDialog;
	public ExecutorService executor;
	public MobileApi api;
	/** The signed-in account's name (the number in international form). */
	public String username;

	/** The views of activity_reset_password. */
	public static final class Binding {
		public final EditText currentPasswordInput;
		public final TextView currentPasswordToggle;
		public final EditText newPasswordInput;
		public final TextView newPasswordToggle;
		public final EditText confirmPasswordInput;
		public final TextView confirmPasswordToggle;
		public final Button saveButton;
		public final TextView forgotPassword;
		public final TextView backButton;

		/**
		 * Must be built after setContentView, or findViewById returns null for every view.
		 */
		Binding(AppCompatActivity activity) {
			currentPasswordInput = (EditText) activity.findViewById(R.id.promjena_trenutna);
			currentPasswordToggle = (TextView) activity.findViewById(R.id.promjena_trenutna_vidljivost);
			newPasswordInput = (EditText) activity.findViewById(R.id.promjena_nova);
			newPasswordToggle = (TextView) activity.findViewById(R.id.promjena_nova_vidljivost);
			confirmPasswordInput = (EditText) activity.findViewById(R.id.promjena_potvrda);
			confirmPasswordToggle = (TextView) activity.findViewById(R.id.promjena_potvrda_vidljivost);
			saveButton = (Button) activity.findViewById(R.id.promjena_spremi);
			forgotPassword = (TextView) activity.findViewById(R.id.promjena_zaboravljena);
			backButton = (TextView) activity.findViewById(R.id.promjena_nazad);
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.applyLocale(newBase));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		binding = new Binding(this);
		executor = ((Client) getApplication()).executor;
		api = Client.apiClient.createService(MobileApi.class);
		// Client.account is dereferenced without a null check, so onCreate throws unless an
		// account is signed in when this screen opens.
		username = Client.account.name;

		progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		progressDialog.setMessage(getString(R.string.molimo_sacekajte));
		progressDialog.setCancelable(true);

		// The kind follows the view: 0 for back, 1 to 3 for the current, new and confirmation
		// toggles, 4 for save, 5 for the forgotten-password link.
		binding.backButton.setOnClickListener(new ResetPasswordClickListener(this, 0));
		binding.currentPasswordToggle.setOnClickListener(new ResetPasswordClickListener(this, 1));
		binding.newPasswordToggle.setOnClickListener(new ResetPasswordClickListener(this, 2));
		binding.confirmPasswordToggle.setOnClickListener(new ResetPasswordClickListener(this, 3));
		binding.saveButton.setOnClickListener(new ResetPasswordClickListener(this, 4));
		binding.forgotPassword.setOnClickListener(new ResetPasswordClickListener(this, 5));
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
