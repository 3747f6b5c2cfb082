/*
 * Collects new card details and pays by card for one of three orders: a phone top-up, a bill or a
 * voucher purchase, chosen by which intent extras are present. onCreate fetches an authenticity
 * token through MobileApi and builds the Monri client with it. It then reads the extras into
 * fields, fills the summary text and attaches listeners, each given this activity and an index.
 * payWithCard validates the form, registers the order with MobileApi to get a transaction token,
 * and hands that token with the card to monri.confirmPayment. onPaymentResult then polls the
 * status with a PaymentStatusPollTask on a Timer, and onPaymentError restores the form after a
 * failure; progressDialog, payButton and timerTask are shared by these steps.
 */
package ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.n_2;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.OnlinePayBill;
import ba.bhtelecom.portal.mobile.app.model.OnlinePayVoucher;
import ba.bhtelecom.portal.mobile.app.model.OnlineTopup;
import ba.bhtelecom.portal.mobile.app.model.OrderCustomer;
import ba.bhtelecom.portal.mobile.app.model.OrderPaymentStatus;

import com.monri.android.Monri;
import com.monri.android.model.Card;
import com.monri.android.model.ConfirmPaymentParams;
import com.monri.android.model.CustomerParams;
import com.monri.android.model.MonriApiOptions;
import com.monri.android.model.PaymentResult;
import com.monri.android.model.TransactionParams;

import app.telecom.util.AppUtils;
import app.topup.TopUpFragment;
import cards.InputFormatWatcher;
import cards.PaymentActionClickListener;
import cards.PaymentResultConsumer;
import cards.PaymentStatusPollTask;
import cards.TermsCheckChangeListener;
import base.PaymentScreenBase;
import reporting.CrashReporter;
import reportingcore.CrashController;
import payment.AccountHelper;

import java.util.Timer;

public class PlacanjeNovaKarticaActivity extends PaymentScreenBase {
    /**
     * Target number and amount for a top-up, read from the intent extras. When both are non-null,
     * onCreate shows the top-up summary, and payWithCard with type 0 sends them in the OnlineTopup
     * order.
     */
    public String msisdn;
    public String topupAmount;
    public String fullName;
    /**
     * Starts as the voucher address or the address returned by getOrderCustomer, or as an empty
     * string when neither passes isValidEmail. payWithCard overwrites it before each order is
     * sent.
     */
    public String email;

    /**
     * Bill reference, amount and date from the extras. All three must be non-null for the bill
     * summary and the amount checks in onCreate to run.
     */
    public String billReference;
    public String billAmount;
    public String billDate;

    /**
     * voucherProductName and voucherProductPrice are only displayed. voucherProductNameToBuy,
     * voucherPrice and voucherEmailAddress go into the OnlinePayVoucher order, and voucherPrice is
     * passed as it is, without the AppUtils.parseAmountToCents step used for top-ups and bills.
     */
    public String voucherProductName;
    public String voucherProductPrice;
    public String voucherProductNameToBuy;
    public String voucherPrice;
    public String voucherEmailAddress;

    /**
     * Built in onCreate from the token fetched there. payWithCard depends on it, so it is only
     * usable after onCreate has completed without an exception.
     */
    public Monri monri;
    public MobileApi mobileApi;

    public CheckBox saveCardCheckBox, termsCheckBox, emailCheckBox;
    public Button payButton;
    public EditText nameField, cardNumberField, emailField, expiryField, cvvField;

    /**
     * Watchers attached in onCreate to the card number and expiry fields. payWithCard later strips
     * whitespace from the number and expects the expiry text to be exactly five characters long.
     */
    public final InputFormatWatcher cardNumberWatcher = new InputFormatWatcher(0);
    public final InputFormatWatcher expiryWatcher = new InputFormatWatcher(1);

    public RelativeLayout paymentLayout;
    /**
     * Set by onPaymentResult when it schedules polling and cancelled in onBackPressed. It stays
     * null until a payment result with a non-null status arrives.
     */
    public PaymentStatusPollTask timerTask;
    /**
     * Read in this class only when the crash log is built in onPaymentResult.
     */
    public int timerCount = 0;
    public OrderPaymentStatus paymentStatus;
    /**
     * Replaced rather than reused: payWithCard shows a wait dialog, and onPaymentResult dismisses
     * it and shows a new one while the transaction is checked.
     */
    public ProgressDialog progressDialog;
    /**
     * Mode passed to every PaymentStatusPollTask created in this class.
     */
    public static final int initialMode = 0;

    /**
     * The context is wrapped by AppUtils.applyLocale before it reaches super, so resources this
     * activity loads later, such as the getString texts, come from the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppUtils.applyLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_placanje_nova_kartica);

        AppUtils.setupEdgeToEdge(this, findViewById(R.id.layout_main));

        // The back button gets listener index 0. It is attached before the try block, so it is
        // already wired if setup fails below.
        findViewById(R.id.back).setOnClickListener(new PaymentActionClickListener(this, 0));

        try {
            // Each API call in this block uses execute() and waits for the response. Any thrown
            // failure jumps to the catch at the end, which reports it and closes the screen.
            mobileApi = Client.apiClient.createService(MobileApi.class);

            String authToken = mobileApi.getOrderPaymentAuthenticityToken().execute().body();

            MonriApiOptions monriApiOptions = MonriApiOptions.create(authToken, false);

            // The Monri client is created from the fetched token. Without a token the payment step
            // in payWithCard cannot run.
            monri = new Monri((androidx.activity.result.ActivityResultCaller) this, monriApiOptions);

            TextView tvTitle = (TextView) findViewById(R.id.textView1);
            TextView tvData = (TextView) findViewById(R.id.textView2);

            paymentLayout = (RelativeLayout) findViewById(R.id.platiRLayout);

            // getExtras() is not checked for null on these lines. Without extras the call throws
            // and the catch closes the activity, while a missing key only leaves that field null.
            msisdn = this.getIntent().getExtras().getString("brojZaDopuniti");
            topupAmount = this.getIntent().getExtras().getString("iznosZaDopuniti");

            voucherProductName = this.getIntent().getExtras().getString("voucherProductName");
            voucherProductPrice = this.getIntent().getExtras().getString("voucherProductPrice");
            voucherProductNameToBuy = this.getIntent().getExtras().getString("voucherProductNameToBuy");
            voucherPrice = this.getIntent().getExtras().getString("voucherPrice");
            voucherEmailAddress = this.getIntent().getExtras().getString("voucherEmailAddress");

            if (msisdn != null && topupAmount != null) {
                tvData.setText(Html.fromHtml(getString(R.string.za_dopunu_broja, "<b>" + AppUtils.formatPhoneWithSpaces(msisdn) + "</b>", "<b>" + topupAmount + " KM</b>")));
            }

            billReference = this.getIntent().getExtras().getString("racunZaPlatiti");
            billAmount = this.getIntent().getExtras().getString("iznosRacunaZaPlatiti");
            billDate = this.getIntent().getExtras().getString("datumRacuna");

            if (billReference != null && billAmount != null && billDate != null) {

                tvTitle.setText(R.string.podaci_o_racunu);
                tvData.setText(Html.fromHtml(getString(R.string.za_placanje_racuna, "<b>" + billDate + "</b>", "<b>" + billReference + "</b>", "<b>" + billAmount + " KM</b>")));

                // Worked example: if the amount converts to 150000.0, the check above 300000 is
                // false and the check above 100000 is true. The info dialog is then shown unless
                // the preference ne_prikazuj_iznos_racun_notif is set, and the case is logged
                // either way.
                double racunUFeninzima = AppUtils.parseDoubleSafe(AppUtils.parseAmountToCents(billAmount));
                // A bill over 300000 is logged and closes the screen, so setup stops there and the
                // next check is not reached.
                if (racunUFeninzima > 300000.0) {
                    Toast.makeText(this, getString(R.string.greska), Toast.LENGTH_LONG).show();
                    CrashReporter.getInstance().log(new Exception("Placanje racuna nova kartica --> "
                            + "msisdn: " + Client.account.name +
                            "\n\n-----------\n\nRacun veci od 3000 KM !"
                            + "\nracunUFeninzima: " + racunUFeninzima
                            + "\niznosRacunaZaPlatiti: " + billAmount + " KM"
                            + "\nracunZaPlatiti - referenca: " + billReference
                            + "\ndatumRacuna: " + billDate));
                    finish();
                    return;
                }
                // Between 100000 and 300000 the screen stays open. The dialog only informs the
                // user, and the crash report is written even when the preference hides the dialog.
                if (racunUFeninzima > 100000.0) {
                    if (!AppUtils.getBooleanPref(this, "ne_prikazuj_iznos_racun_notif")) {
                        AppUtils.showInfoDialog(this, getString(R.string.visok_racun_info, "<b>" + AppUtils.formatAmount(racunUFeninzima) + " KM</b>"));
                    }
                    CrashReporter.getInstance().log(new Exception("Placanje racuna nova kartica --> "
                            + "msisdn: " + Client.account.name +
                            "\n\n-----------\n\nRacun veci od 1000 KM !"
                            + "\nracunUFeninzima: " + racunUFeninzima
                            + "\niznosRacunaZaPlatiti: " + billAmount + " KM"
                            + "\nracunZaPlatiti - referenca: " + billReference
                            + "\ndatumRacuna: " + billDate));
                }
            }

            // None of the three order kinds was supplied, so there is nothing to pay and the
            // screen is closed.
            if (topupAmount == null && billAmount == null && voucherProductName == null) {
                Toast.makeText(this, getString(R.string.greska), Toast.LENGTH_LONG).show();
                finish();
            }

            // This check runs after the bill block, so when voucher extras are also present, the
            // voucher texts replace the bill summary.
            if (voucherProductName != null) {
                tvTitle.setText(R.string.podaci_o_kupovini);
                tvData.setText(Html.fromHtml(getString(R.string.za_kupovinu_gaming_text, "<b>" + voucherProductName + "</b>", "<b>" + voucherProductPrice + "</b>")));

            }

            // An extra named karticaIstekla with any non-null value triggers this dialog. Here the
            // intent and its extras are checked for null before the lookup.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("karticaIstekla") != null) {
                AppUtils.showSimpleDialog(this, getString(R.string.istekla_kartica));
            }

            saveCardCheckBox = (CheckBox)findViewById(R.id.plCheck01);
            termsCheckBox = (CheckBox)findViewById(R.id.plCheck02);

            // The terms box starts from the stored slazem_se_uslovi preference. onActivityResult
            // re-reads the same preference later.
            if (AppUtils.getBooleanPref(this, "slazem_se_uslovi")) {
                termsCheckBox.setChecked(true);
            } else {
                termsCheckBox.setChecked(false);
            }

            termsCheckBox.setOnCheckedChangeListener(new TermsCheckChangeListener(this, 0));
            ((TextView)findViewById(R.id.uslovi_koristenja_01)).setOnClickListener(new PaymentActionClickListener(this, 3));

            emailCheckBox = (CheckBox)findViewById(R.id.plCheck03);
            emailField = (EditText)findViewById(R.id.editText5);

            emailCheckBox.setOnCheckedChangeListener(new TermsCheckChangeListener(this, 1));

            // A valid voucher address takes priority. Otherwise the customer record is fetched
            // from the server, and a result that is not a valid address ends as an empty string.
            if (AppUtils.isValidEmail(voucherEmailAddress)) {
                email = voucherEmailAddress;
            } else {
                OrderCustomer orderCustomer = mobileApi.getOrderCustomer().execute().body();
                email = orderCustomer != null ? orderCustomer.getEmail() : null;
            }
            if (!AppUtils.isValidEmail(email)) {
                email = "";
            }

            nameField = (EditText)findViewById(R.id.editText1);
            cardNumberField = (EditText)findViewById(R.id.editText2);
            cardNumberField.addTextChangedListener(cardNumberWatcher);
            expiryField = (EditText)findViewById(R.id.editText3);
            expiryField.addTextChangedListener(expiryWatcher);
            cvvField = (EditText)findViewById(R.id.editText4);

            payButton = (Button)findViewById(R.id.button1);
            // Each listener below gets a different index: 4 for the pay button, 5 to 8 for the
            // card brand icons, and 1 and 2 for the two remaining icons.
            payButton.setOnClickListener(new PaymentActionClickListener(this, 4));

            findViewById(R.id.visaIcon).setOnClickListener(new PaymentActionClickListener(this, 5));
            findViewById(R.id.masterIcon).setOnClickListener(new PaymentActionClickListener(this, 6));
            findViewById(R.id.maestroIcon).setOnClickListener(new PaymentActionClickListener(this, 7));
            findViewById(R.id.idcheckIcon).setOnClickListener(new PaymentActionClickListener(this, 8));

            findViewById(R.id.visa3dIcon).setOnClickListener(new PaymentActionClickListener(this, 1));
            findViewById(R.id.monnriIcon).setOnClickListener(new PaymentActionClickListener(this, 2));
        }catch(Exception e){

            // A setup failure submits a loading event to the crash controller's common worker,
            // logs the exception and closes the screen, so the form is never shown half built.
            CrashReporter cr = CrashReporter.getInstance();
            CrashController controller = cr.controller;
            controller.workers.common.submit(new n_2(controller, "loading", "PlacanjeNovaKarticaActivity failed to load first screen!", 4));
            cr.log(e);
            finish();
        }
    }

    /**
     * Cancelling timerTask stops further status polls once the user leaves. Before any payment
     * result it is null, so nothing is cancelled.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
        if (timerTask != null)
            timerTask.cancel();

        return;
    }

    /**
     * paymentDestinationType selects the order: 0 for a top-up, 1 for a bill and 2 for a voucher,
     * the same index later given to PaymentResultConsumer. The checks run in this order: terms,
     * email, name, card fields, card validity. Each failed check shows a dialog and returns before
     * any order is created.
     */
    public final void payWithCard(int paymentDestinationType) {
        try{
            if (!termsCheckBox.isChecked()) {
                AppUtils.showDialogWithListener(this, getString(R.string.niste_oznacili) + " " + "\"" + getString(R.string.slazem_se_sa_uslovima) + "\"", false);
                return;
            }

            // With the email box unchecked, the address is built from the digits of
            // Client.account.name plus a fixed domain, so the order always carries some address.
            if (!emailCheckBox.isChecked()) {
                email = AppUtils.stripNonDigits(Client.account.name) + "@operator.example";
            } else {
                email = emailField.getText().toString().trim();
                if (!AppUtils.isValidEmail(email)) {
                    AppUtils.showDialogWithListener(this, getString(R.string.email_adresa_neispravna), false);
                    return;
                }

                // The customer's email and name are posted before the name and card checks, so
                // they are saved even when a later check stops the payment.
                OrderCustomer orderCustomer = new OrderCustomer();
                orderCustomer.setEmail(email);
                orderCustomer.setFullName(nameField.getText().toString().trim());
                mobileApi.postOrderCustomer(orderCustomer).execute().body();
            }

            fullName = nameField.getText().toString().trim();
            if (fullName.equals("")){
                AppUtils.showDialogWithListener(this, getString(R.string.unesite_ime_i_prezime), false);
                return;
            }

            // Example: "1234 5678 9012 3456" becomes 16 digits and passes the length check below.
            String cardNumber = cardNumberField.getText().toString().replaceAll("\\s", "");
            String expMonth = "";
            String expYear = "";
            // Example: "07/27" gives month "07" and year "2027". Any other length leaves both
            // empty, and the check below then rejects the input.
            if (expiryField.getText().length() == 5) {
                expMonth = expiryField.getText().toString().substring(0, 2);
                expYear = "20" + expiryField.getText().toString().substring(3);
            }
            String cvc = cvvField.getText().toString().trim();

            // Only lengths are checked here. Exactly 16 characters must remain after whitespace is
            // removed, so any other length is refused before AccountHelper.createCard is called.
            if (cardNumber.length() != 16 || expMonth.length() != 2 || expYear.length() != 4) {
                AppUtils.showSimpleDialog(this, getString(R.string.unesite_podatke_kartice));
                AppUtils.debugEnabled = true;
                return;
            }

            String message = getString(R.string.molimo_sacekajte);

            // The wait dialog is shown only after all field checks have passed. Every later return
            // path dismisses it before showing an error.
            progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);

            progressDialog.show();

            Card card;

            // Without a CVV only Maestro cards are accepted
            if (cvc.equals("")) {

                // A month or year that cannot be parsed becomes 0, and AccountHelper.createCard
                // decides what to do with it.
                int year, month;
                try {
                    month = Integer.parseInt(expMonth);
                } catch (Exception e) {
                    month = 0;
                }
                try {
                    year = Integer.parseInt(expYear);
                } catch (Exception e) {
                    year = 0;
                }
                card = AccountHelper.createCard(month, year, cardNumber, null);

                // createCard is called with a null CVV on this path. The brand must equal
                // "maestro" ignoring case, and a null card or null brand is rejected as well.
                if (card == null || card.getBrand() == null || !card.getBrand().toLowerCase().equals("maestro")) {
                    progressDialog.dismiss();
                    AppUtils.showDialogWithListener(this, getString(R.string.kartica_nije_validna), false);
                    return;
                }
            } else {

                int cardMonth, cardYear;
                try {
                    cardMonth = Integer.parseInt(expMonth);
                } catch (Exception e) {
                    cardMonth = 0;
                }
                try {
                    cardYear = Integer.parseInt(expYear);
                } catch (Exception e) {
                    cardYear = 0;
                }
                card = AccountHelper.createCard(cardMonth, cardYear, cardNumber, cvc);
            }

            // This check covers the CVV path, where createCard can also return null.
            if (card == null) {
                progressDialog.dismiss();
                AppUtils.showDialogWithListener(this, getString(R.string.kartica_nije_validna), false);
                return;
            }

            // With the save box checked, the card is marked for tokenizing its number during the
            // payment.
            if (saveCardCheckBox.isChecked()) {
                card.setTokenizePan(true);
            }

            // The pay button is disabled before the order is sent, so a second tap cannot start
            // another transaction. In this method it is re-enabled only when a request fails.
            payButton.setEnabled(false);

            // TopUpFragment.selectedContact is cleared. The OnlineTopup order then returns the
            // transaction token that links confirmPayment to this order.
            if (paymentDestinationType == 0) {
                TopUpFragment.selectedContact = "";

                OnlineTopup onlineTopup = new OnlineTopup();
                onlineTopup.setToMSISDN(msisdn);
                onlineTopup.setAmountFening(AppUtils.parseAmountToCents(topupAmount));

                String txToken = mobileApi.postOnlineTopup(onlineTopup).execute().body();

                // All three branches send the same customer data: fixed address fields, country
                // BA, the phone from AppUtils.toLocalPrefix on the account name, and the email
                // chosen above.
                CustomerParams customerParams = new CustomerParams()
                        .setFullName(fullName)
                        .setAddress("n/a")
                        .setCity("n/a")
                        .setZip("n/a")
                        .setPhone(AppUtils.toLocalPrefix(Client.account.name))
                        .setCountry("BA")
                        .setEmail(email);

                ConfirmPaymentParams confirmPaymentParams = ConfirmPaymentParams.create(
                        txToken, card.toPaymentMethodParams(),
                        TransactionParams.create().set(customerParams)
                );

                monri.confirmPayment(confirmPaymentParams, new PaymentResultConsumer(PlacanjeNovaKarticaActivity.this, 0));
            }
            if (paymentDestinationType == 1) {
                OnlinePayBill onlinePayBillRequest = new OnlinePayBill();
                onlinePayBillRequest.setReference(billReference);
                onlinePayBillRequest.setAmountFening(AppUtils.parseAmountToCents(billAmount));

                String txToken = mobileApi.postOnlinePayBill(onlinePayBillRequest).execute().body();

                CustomerParams customerParams = new CustomerParams()
                        .setFullName(fullName)
                        .setAddress("n/a")
                        .setCity("n/a")
                        .setZip("n/a")
                        .setPhone(AppUtils.toLocalPrefix(Client.account.name))
                        .setCountry("BA")
                        .setEmail(email);

                ConfirmPaymentParams confirmPaymentParams = ConfirmPaymentParams.create(
                        txToken, card.toPaymentMethodParams(),
                        TransactionParams.create().set(customerParams)
                );

                monri.confirmPayment(confirmPaymentParams, new PaymentResultConsumer(PlacanjeNovaKarticaActivity.this, 1));

                // billPaymentStarted is set right after confirmPayment is called, not when the
                // payment succeeds.
                PregledRacunaFActivity.billPaymentStarted = 1;
            }
            if (paymentDestinationType == 2) {
                // The voucher branch ignores the email chosen earlier and the checkbox. It uses
                // voucherEmailAddress when valid, and otherwise the address built from the account
                // digits.
                if (AppUtils.isValidEmail(voucherEmailAddress)) {
                    email = voucherEmailAddress;
                } else {
                    email = AppUtils.stripNonDigits(Client.account.name) + "@operator.example";
                }

                OnlinePayVoucher onlinePayVoucherRquest = new OnlinePayVoucher();
                onlinePayVoucherRquest.setProductName(voucherProductNameToBuy);
                onlinePayVoucherRquest.setEmail(email);
                onlinePayVoucherRquest.setAmountFening(voucherPrice);

                String txToken = mobileApi.postOnlinePayVoucher(onlinePayVoucherRquest).execute().body();

                CustomerParams customerParams = new CustomerParams()
                        .setFullName(fullName)
                        .setAddress("n/a")
                        .setCity("n/a")
                        .setZip("n/a")
                        .setPhone(AppUtils.toLocalPrefix(Client.account.name))
                        .setCountry("BA")
                        .setEmail(email);

                ConfirmPaymentParams confirmPaymentParams = ConfirmPaymentParams.create(
                        txToken, card.toPaymentMethodParams(),
                        TransactionParams.create().set(customerParams)
                );

                monri.confirmPayment(confirmPaymentParams, new PaymentResultConsumer(PlacanjeNovaKarticaActivity.this, 2));
            }
        }catch (Exception e){
            // A failure anywhere in this method, including the network calls, is reported. The
            // wait dialog is then closed and the pay button enabled again so the user can retry.
            CrashReporter.getInstance().log(e);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            payButton.setEnabled(true);
            AppUtils.showDialogWithListener(this, getString(R.string.greska_dopuna), false);
        }

        AppUtils.debugEnabled = true;
    }

    /**
     * The wait dialog from payWithCard is swapped for a checking dialog, and the payment layout is
     * made visible before the status is examined.
     */
    public final void onPaymentResult(PaymentResult paymentResult) {

        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            String message = getString(R.string.provjera_transakcije) + "...";

            progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.show();

            paymentLayout.setVisibility(View.VISIBLE);

            // Polling starts only when the result carries a status. The first run comes after 2500
            // ms and then every 2000 ms, until the task is cancelled.
            if (paymentResult.getStatus() != null) {
                timerTask = new PaymentStatusPollTask(this, paymentResult, initialMode);
                Timer timer = new Timer();
                int delay = 2500;
                int period = 2000;
                timer.schedule(timerTask, delay, period);
            } else {
                // With a null status no poll is started. The result is logged with the account
                // name and a card error is shown.
                progressDialog.dismiss();
                CrashReporter.getInstance().log(new Exception("Placanje karticom --> " + paymentResult + "\n\n" + "msisdn: " + Client.account.name + "\n\n-----------\n\n"));
                AppUtils.showDialogWithListener(this, getString(R.string.greska_kartica), false);
            }
        } catch (Exception e) {
            // The result text is included in the log only when the result is non-null, together
            // with timerCount and the stack trace.
            String result = paymentResult != null ? "Result: " + paymentResult + "\n--------------------------------\n" : "";

            progressDialog.dismiss();
            CrashReporter.getInstance().log(new Exception("Placanje karticom --> "
                    + result
                    + "\n\n" + "timerCount: " + timerCount
                    + "\n\n" + "msisdn: " + Client.account.name + "\n\n-----------\n\n"
                    + "\n---------" + "\n" + AppUtils.getStackTraceString(e)));

            AppUtils.showDialogWithListener(this, getString(R.string.greska_dopuna), false);
        }
    }

    /**
     * Restores the form after a failed confirmation: the wait dialog is closed, the payment layout
     * shown and the pay button enabled again. The throwable is then logged, and a second report
     * with the account name follows the error dialog.
     */
    public final void onPaymentError(Throwable throwable) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        paymentLayout.setVisibility(View.VISIBLE);
        payButton.setEnabled(true);

        CrashReporter.getInstance().log(throwable);

        AppUtils.showDialogWithListener(this, getString(R.string.greska_dopuna), false);

        CrashReporter.getInstance().log(new Exception("Placanje karticom PlacanjeNovaKarticaActivity --> onError(Throwable throwable)"
                + "\n---------\n" + "msisdn: " + Client.account.name
                + "\n\n-----------"
                + "\n\nthrowable is null: true"
                + "\n\n-----------"
                + "\n\n"));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code is handled. The terms checkbox is re-synced with
        // slazem_se_uslovi, the preference that onCreate also reads.
        if (requestCode == 5515) {
            try {
                if (AppUtils.getBooleanPref(this, "slazem_se_uslovi")) {
                    termsCheckBox.setChecked(true);
                } else {
                    termsCheckBox.setChecked(false);
                }
            } catch (Exception e) {
            }
        }
    }
}
