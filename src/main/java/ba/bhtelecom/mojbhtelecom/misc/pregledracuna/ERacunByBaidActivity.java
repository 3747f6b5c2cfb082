/*
 * Handles one connection's e-bill screen. onCreate reads the extras and the "trenutni_racun"
 * preference, creates the API and binds the views, then starts RenmeTecLoadTask 1 last. By then
 * every field that task may use is assigned. The activate button's only path is activate, which
 * stores emailAdresa before InvoiceTask 3 starts.
 */
package ba.bhtelecom.mojbhtelecom.misc.pregledracuna;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;

import app.renmetec.RenmeTecLoadTask;
import app.telecom.util.AppUtils;
import app.topup.InvoiceTask;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

/**
 * E-bill activation for one connection (extras "baid" and "nazivPrikljucka"): RenmeTecLoadTask 1
 * checks that the e-bill may be ordered for it (TaskRunner 22 shows the form), InvoiceTask 3 sends
 * activateEBillBaId with the entered address. The first tap on activate shows the address fields.
 */
public class ERacunByBaidActivity extends AppCompatActivity {
	/** Connections (baIds) for which the e-bill cannot be ordered in the app. */
	public static final HashSet<String> baids = new HashSet<>();

	public String baId;
	public String serviceName;
	/**
	 * Set only by activate, after the address passes both checks and just before InvoiceTask 3
	 * starts.
	 */
	public String emailAdresa;
	/**
	 * Null when the "trenutni_racun" preference is not stored.
	 */
	public String msisdn;
	public MobileApi mobileApi;
	public View contentLayout;
	public TextView statusText;
	public TextView messageText;
	public TextView infoText;
	public Button activateButton;
	public Button changeEmailButton;
	public Button deactivateButton;
	public EditText emailField;
	public EditText emailConfirmField;
	public View activationForm;
	public View progressView;

	public static void showMessage(Activity activity, String message) {
		AppUtils.showSimpleDialog(activity, message);
	}

	/** InvoiceTask 3's name for showMessage. */
	public static void showConfirmation(Activity activity, String message) {
		showMessage(activity, message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eracun_baid);
		baId = getIntent().getStringExtra("baid");
		serviceName = getIntent().getStringExtra("nazivPrikljucka");
		msisdn = AppUtils.getPrefString(this, "trenutni_racun", null);
		mobileApi = Client.apiClient.createService(MobileApi.class);
		contentLayout = findViewById(R.id.erb_content);
		statusText = findViewById(R.id.erb_status);
		// messageText and statusText are one view, as are progressView and infoText below, so a
		// write through either name changes the same view.
		messageText = statusText;
		infoText = findViewById(R.id.erb_info);
		activateButton = findViewById(R.id.erb_activate);
		changeEmailButton = findViewById(R.id.erb_change);
		deactivateButton = findViewById(R.id.erb_deactivate);
		emailField = findViewById(R.id.erb_email);
		emailConfirmField = findViewById(R.id.erb_email_confirm);
		activationForm = findViewById(R.id.erb_activation);
		progressView = infoText;
		// The title is set only when the name extra is present; otherwise it stays as in the
		// layout.
		if (serviceName != null) {
			((TextView) findViewById(R.id.erb_back_title)).setText(getString(R.string.e_racun) + ": " + serviceName);
		}
		findViewById(R.id.erb_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
			}
		});
		activateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activate();
			}
		});
		new RenmeTecLoadTask(this, 1).execute();
	}

	/** First call shows the address fields; later calls send a valid, confirmed address. */
	public final void activate() {
		// The address field's visibility serves as the step flag: a hidden field means the first
		// tap, which reveals both fields and sends nothing.
		if (emailField.getVisibility() != View.VISIBLE) {
			emailField.setVisibility(View.VISIBLE);
			emailConfirmField.setVisibility(View.VISIBLE);
			emailField.requestFocus();
			return;
		}
		String address = emailField.getText().toString().trim();
		if (!AppUtils.isValidEmail(address) || !address.equals(emailConfirmField.getText().toString().trim())) {
			AppUtils.showBackDialog(this, getString(R.string.email_adresa_neispravna));
			return;
		}
		emailAdresa = address;
		new InvoiceTask(3, this).execute(new Void[0]);
	}
}
