package ba.bhtelecom.mojbhtelecom.misc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;

import app.renmetec.EBillCheckTask;
import app.renmetec.ERacunActivationTask;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.api.MobilePostpaidApi;

/**
 * The user's own e-bill: EBillCheckTask reads its state (TaskRunner 19 shows it); activation with an
 * e-mail address (ERacunActivationTask 0) or a change of the address (ERacunActivationTask 1).
 * The first tap on activate/change shows the two address fields, the next one sends them.
 */
public class ERacunActivity extends AppCompatActivity {
	/** Customer account ids for which the e-bill cannot be ordered in the app. */
	public static final HashSet<String> excludedCaids = new HashSet<>();

	public MobilePostpaidApi postpaidApi;
	/** The address being activated, or else the stored one ("e_racun_adresa"). */
	public String email;
	public String msisdn;
	public View contentLayout;
	public TextView statusText;
	public TextView infoText;
	public Button activateButton;
	public Button submitButton;
	public Button changeEmailButton;
	public Button deactivateButton;
	public EditText emailField;
	public EditText emailConfirmField;
	/** Address fields and buttons for activation; hidden once the activation is sent. */
	public View activationView;
	public View activationPanel;
	public View activePanel;

	public static void showMessage(Activity activity, String message) {
		AppUtils.showSimpleDialog(activity, message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eracun);
		msisdn = AppUtils.getPrefString(this, "trenutni_racun", null);
		contentLayout = findViewById(R.id.er_content);
		statusText = findViewById(R.id.er_status);
		infoText = findViewById(R.id.er_info);
		activateButton = findViewById(R.id.er_activate);
		submitButton = findViewById(R.id.er_submit);
		changeEmailButton = findViewById(R.id.er_change);
		deactivateButton = findViewById(R.id.er_deactivate);
		emailField = findViewById(R.id.er_email);
		emailConfirmField = findViewById(R.id.er_email_confirm);
		activationView = findViewById(R.id.er_activation);
		activationPanel = activationView;
		activePanel = findViewById(R.id.er_active);
		findViewById(R.id.er_back).setOnClickListener(new ClickListener(this, 0));
		activateButton.setOnClickListener(new ClickListener(this, 1));
		changeEmailButton.setOnClickListener(new ClickListener(this, 2));
		deactivateButton.setOnClickListener(new ClickListener(this, 3));
		new EBillCheckTask(this).execute();
	}

	/**
	 * Reads the two address fields; shows them first if hidden. Returns the address when both
	 * match and it is valid, else null (after telling the user).
	 */
	public final String readEmail() {
		if (emailField.getVisibility() != View.VISIBLE) {
			emailField.setVisibility(View.VISIBLE);
			emailConfirmField.setVisibility(View.VISIBLE);
			emailField.requestFocus();
			return null;
		}
		String address = emailField.getText().toString().trim();
		if (!AppUtils.isValidEmail(address) || !address.equals(emailConfirmField.getText().toString().trim())) {
			AppUtils.showBackDialog(this, getString(R.string.email_adresa_neispravna));
			return null;
		}
		return address;
	}

	/** 0 back, 1 activate, 2 change the address, 3 deactivate (done on the web: the info link). */
	static final class ClickListener implements View.OnClickListener {
		final ERacunActivity activity;
		final int mode;

		ClickListener(ERacunActivity activity, int mode) {
			this.activity = activity;
			this.mode = mode;
		}

		@Override
		public void onClick(View v) {
			switch (mode) {
				case 0:
					activity.finish();
					activity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
					return;
				case 1:
				case 2: {
					if (mode == 2) {
						activity.activePanel.setVisibility(View.GONE);
						activity.activationPanel.setVisibility(View.VISIBLE);
						activity.activateButton.setVisibility(View.VISIBLE);
						activity.activateButton.setText(R.string.promjena_email_adrese);
						activity.activateButton.setOnClickListener(new ClickListener(activity, 4));
					}
					String address = activity.readEmail();
					if (address != null) {
						activity.email = address;
						new ERacunActivationTask(activity, mode == 1 ? 0 : 1).execute();
					}
					return;
				}
				case 4: {
					String address = activity.readEmail();
					if (address != null) {
						activity.email = address;
						new ERacunActivationTask(activity, 1).execute();
					}
					return;
				}
				default:
					activity.infoText.performClick();
			}
		}
	}
}
