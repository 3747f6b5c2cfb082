/*
 * Collects buyer and card data for an eSIM plan and pays with the card SDK. onCreate reads the
 * plan extras into the summary line, finds the input fields and builds one SDK client that every
 * tap on pay reuses. pay stops at the first failing check with a message. Only when all checks
 * pass does it show a progress dialog and send the confirm request, whose callback closes the
 * dialog and reports approved or declined.
 */
package ba.bhtelecom.mojbhtelecom.misc.esim;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.monri.android.Monri;
import com.monri.android.model.Card;
import com.monri.android.model.ConfirmPaymentParams;
import com.monri.android.model.CustomerParams;
import com.monri.android.model.MonriApiOptions;
import com.monri.android.model.PaymentResult;
import com.monri.android.model.TransactionParams;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import dialogs.DialogUtils;

/**
 * Paying an eSIM plan with a new card, without an account (extras eSimTitle, eSimPrice from
 * ESimDetailsActivity): name, e-mail and card, the terms ticked, then the card payment SDK
 * confirms the payment. There is no order on the app's server for an eSIM (no API), so the
 * payment carries no order token; the SDK's answer is shown.
 */
public class PlacanjeNovaKarticaNoLoginActivity extends AppCompatActivity {

	public String eSimTitle;
	public String eSimPrice;
	public Monri monri;
	public ProgressDialog progressDialog;
	public EditText nameField, emailField, cardNumberField, expiryField, cvvField;
	public CheckBox termsCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_placanje_nova_kartica_no_login);
		eSimTitle = getIntent().getStringExtra("eSimTitle");
		eSimPrice = getIntent().getStringExtra("eSimPrice");
		((TextView) findViewById(R.id.nl_data)).setText(getString(R.string.es_za_kupovinu, eSimTitle, eSimPrice));
		nameField = findViewById(R.id.nl_name);
		emailField = findViewById(R.id.nl_email);
		cardNumberField = findViewById(R.id.nl_card);
		expiryField = findViewById(R.id.nl_expiry);
		cvvField = findViewById(R.id.nl_cvv);
		termsCheckBox = findViewById(R.id.nl_terms);
		// Built once per screen; every pay call goes through this one client.
		monri = new Monri(this, MonriApiOptions.create(null, false));
		findViewById(R.id.nl_back).setOnClickListener(v -> {
			finish();
			overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
		});
		findViewById(R.id.nl_pay).setOnClickListener(v -> pay());
	}

	/** Checks in order: terms, name, e-mail, card (number, MM/YY expiry, CVV); then the SDK pays. */
	public final void pay() {
		if (!termsCheckBox.isChecked()) {
			// The message quotes the terms label after the not-ticked text, and no other field is
			// checked until the box is ticked.
			DialogUtils.showMessage(this, getString(R.string.niste_oznacili) + " \"" + getString(R.string.slazem_se_sa_uslovima) + "\"", false);
			return;
		}
		String fullName = nameField.getText().toString().trim();
		if (fullName.isEmpty()) {
			DialogUtils.showMessage(this, getString(R.string.unesite_ime_i_prezime), false);
			return;
		}
		String email = emailField.getText().toString().trim();
		if (!AppUtils.isValidEmail(email)) {
			DialogUtils.showMessage(this, getString(R.string.email_adresa_neispravna), false);
			return;
		}
		String expiry = expiryField.getText().toString().trim();
		Card card = null;
		// Requires exactly two digits, a slash and two digits: "12/34" gives month 12 and year
		// 2000 + 34 = 2034; any other shape leaves card null.
		if (expiry.matches("\\d\\d/\\d\\d")) {
			card = new Card(cardNumberField.getText().toString(), Integer.parseInt(expiry.substring(0, 2)),
					2000 + Integer.parseInt(expiry.substring(3)), cvvField.getText().toString().trim());
		}
		// A null card (bad expiry shape) and a card that fails validateCard both lead to the same
		// message.
		if (card == null || !card.validateCard()) {
			DialogUtils.showMessage(this, getString(R.string.unesite_podatke_kartice), false);
			return;
		}
		// A new dialog for each attempt, stored in the field so the callback closes this one.
		progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		progressDialog.setMessage(getString(R.string.molimo_sacekajte));
		progressDialog.show();
		CustomerParams customer = new CustomerParams().setFullName(fullName).setEmail(email);
		// The customer's name and e-mail go into the transaction parameters alongside the card's
		// payment method.
		ConfirmPaymentParams params = ConfirmPaymentParams.create(null, card.toPaymentMethodParams(), TransactionParams.create().set(customer));
		monri.confirmPayment(params, (PaymentResult result, Throwable cause) -> {
			progressDialog.dismiss();
			// Approved only when a result exists and its status is exactly "approved"; a null
			// result or any other status shows the declined message.
			boolean approved = result != null && "approved".equals(result.getStatus());
			DialogUtils.showMessage(this, getString(approved ? R.string.es_placanje_uspjelo : R.string.es_placanje_odbijeno), false);
		});
	}
}
