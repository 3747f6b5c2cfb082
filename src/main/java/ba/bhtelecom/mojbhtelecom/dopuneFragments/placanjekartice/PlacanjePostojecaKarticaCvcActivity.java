/*
 * Runs the screen for paying with a card already saved on the account, with the user confirming by
 * CVC. onCreate reads the intent extras and fetches an authenticity token, the saved cards and
 * possibly the customer through MobileApi. It then fills the card view and a description for one
 * of three purchases: a mobile top-up, a bill payment or a voucher. pay(int) checks terms, email
 * and CVC, registers the order with the backend to get an order token, and passes it with the
 * saved card to Monri.confirmPayment. onPaymentResult and onPaymentError take the outcome; a
 * result with a status starts a PaymentStatusPollTask on a Timer, which onBackPressed cancels.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCaller;

import app.telecom.util.AppUtils;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.OnlinePayBill;
import ba.bhtelecom.portal.mobile.app.model.OnlinePayVoucher;
import ba.bhtelecom.portal.mobile.app.model.OnlineTopup;
import ba.bhtelecom.portal.mobile.app.model.OrderCustomer;
import ba.bhtelecom.portal.mobile.app.model.OrderPaymentStatus;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

import com.monri.android.Monri;
import com.monri.android.model.ConfirmPaymentParams;
import com.monri.android.model.CustomerParams;
import com.monri.android.model.MonriApiOptions;
import com.monri.android.model.PaymentMethod;
import com.monri.android.model.PaymentResult;
import com.monri.android.model.TransactionParams;

import base.PaymentScreenBase;

import crash.CrashReporter;


import app.topup.TopUpFragment;

import java.util.Timer;

import cards.PaymentStatusPollTask;
import cards.CardClickListener2;
import cards.PaymentResultCallback;
import cards.TermsCheckListener;

public class PlacanjePostojecaKarticaCvcActivity extends PaymentScreenBase {

    /**
     * Created in onCreate from Client.apiClient; every backend call in this class runs through it
     * synchronously with execute() on the calling thread.
     */
    public MobileApi api;
    /**
     * Built in onCreate from the token returned by getOrderPaymentAuthenticityToken; pay uses it
     * for confirmPayment.
     */
    public Monri monri;
    /**
     * The saved card whose pan token equals the karticaPanToken extra; it stays null when nothing
     * matches, and the later dereferences in onCreate then throw into its catch, which finishes
     * the screen.
     */
    public SavedCard selectedCard;
    /**
     * Filled from intent extras; which group is non-null decides the description shown and which
     * paymentType pay is expected to receive. The three bill fields are read later in onCreate
     * than the rest.
     */
    public String msisdn, topupAmount, panToken, voucherProductName, voucherProductPrice, voucherNameToBuy,
            voucherPrice, voucherEmail, billReference, billAmount, billDate;
    /**
     * Null until pay or onPaymentResult first creates it, hence the null checks before every
     * dismiss outside onPaymentResult.
     */
    public ProgressDialog progressDialog;
    /**
     * Set in onPaymentResult when polling starts; onBackPressed cancels it so no further status
     * checks run after leaving.
     */
    public PaymentStatusPollTask pollTask;
    /**
     * Selects the top-up branch in pay; bill and voucher use the literals 1 and 2.
     */
    public static final int DEFAULT_TYPE = 0;

    public RelativeLayout cardLayout;
    public Button payButton;
    public TextView fullNameView;
    public CheckBox termsCheckBox, emailCheckBox;
    public EditText emailField;
    /**
     * Prefilled in onCreate and overwritten in pay with either the typed address or one built from
     * the account name.
     */
    public String email;

    public int retryCount;
    public OrderPaymentStatus paymentStatus;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with the app locale before the activity attaches, so resources
        // and strings resolve in that language.
        super.attachBaseContext(AppUtils.applyLocale(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 5512 the terms checkbox is re-read from the slazem_se_uslovi
        // preference, so a value stored while away shows on return. Any exception, for example
        // termsCheckBox still being null after onCreate failed early, is caught and ignored.
        if (requestCode == 5512) {
            try {
                if (AppUtils.getBooleanPref(this, "slazem_se_uslovi")) {
                    termsCheckBox.setChecked(true);
                } else {
                    termsCheckBox.setChecked(false);
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.tran_from_left_to_right,
                R.anim.slide_out_left);
        // Stops the scheduled status polling; without this the TimerTask would keep running for a
        // screen that is closing.
        if(pollTask != null) pollTask.cancel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placanje_postojeca_cvc_kartica);
        AppUtils.setupEdgeToEdge(this, findViewById(R.id.layout_main));

        findViewById(R.id.back).setOnClickListener(new CardClickListener2(this, 0));

        // The whole setup shares one catch: any failure, including a network error, a missing
        // extra or no matching card, is reported with the "loading" key and the activity finishes.
        try {

            api = Client.apiClient.createService(MobileApi.class);
            // Fetched synchronously before Monri is created, because the Monri options need it.
            String token = api.getOrderPaymentAuthenticityToken().execute().body();
            monri = new Monri((ActivityResultCaller) this, MonriApiOptions.create(token, false));

            // Throws if the intent has no extras, which ends in the catch below.
            Bundle dailyBundle = getIntent().getExtras();
            msisdn = dailyBundle.getString("brojZaDopuniti");
            topupAmount = dailyBundle.getString("iznosZaDopuniti");
            panToken = dailyBundle.getString("karticaPanToken");
            voucherProductName = dailyBundle.getString("voucherProductName");
            voucherProductPrice = dailyBundle.getString("voucherProductPrice");
            voucherNameToBuy = dailyBundle.getString("voucherProductNameToBuy");
            voucherPrice = dailyBundle.getString("voucherPrice");
            voucherEmail = dailyBundle.getString("voucherEmailAddress");
            cardLayout = findViewById(R.id.kartica);

            // Linear search by pan token; a null list body throws here and lands in the catch.
            for (SavedCard card : api.getSavedCards().execute().body()) {
                if (card.getPanToken().equals(panToken)) {
                    selectedCard = card;
                    break;
                }
            }

            // The style is looked up under the SHA-256 hex of the pan token rather than the token
            // itself.
            String cardStyle = AppUtils.getCardStyleOrDefault(this, AppUtils.sha256Hex(selectedCard.getPanToken()));

            // Three separate checks; a style other than style1, style2 or style3 leaves the
            // layout's own background.
            if (cardStyle.equals("style1")) {
                cardLayout.setBackgroundResource(R.drawable.kartica_01);
            }

            if (cardStyle.equals("style2")) {
                cardLayout.setBackgroundResource(R.drawable.kartica_02);
            }
            if (cardStyle.equals("style3")) {
                cardLayout.setBackgroundResource(R.drawable.kartica_03);
            }

            TextView placanjeOpis = findViewById(R.id.textView4);
            // The top-up text is set only when number, amount and card are all present.
            if (msisdn != null && topupAmount != null && selectedCard != null) {
                String target = "<b>" + AppUtils.formatPhoneWithSpaces(msisdn) + "</b>";
                String priceStr = "<b>" + topupAmount + " KM</b>";
                placanjeOpis.setText(Html.fromHtml(getString(R.string.za_dopunu_broja, target, priceStr)));
            }

            // Read after the top-up text, so when bill extras are present the bill text below
            // replaces it.
            billReference = dailyBundle.getString("racunZaPlatiti");
            billAmount = dailyBundle.getString("iznosRacunaZaPlatiti");
            billDate = dailyBundle.getString("datumRacuna");

            if (billReference != null && billAmount != null && billDate != null) {
                placanjeOpis.setText(Html.fromHtml(getString(R.string.za_placanje_racuna,
                        "<b>" + billDate + "</b>",
                        "<b>" + billReference + "</b>",
                        "<b>" + AppUtils.formatAmountString(billAmount) + " KM</b>")));

                // Amounts are compared in hundredths: 300000 is 3000 KM and 100000 is 1000 KM, as
                // the report texts state. For example 1500 KM becomes 150000, skipping the first
                // block and entering the second.
                double racunUFeninzima = AppUtils.parseDoubleSafe(AppUtils.parseAmountToCents(billAmount));
                if(racunUFeninzima > 300000) {
                    Toast.makeText(this, getString(R.string.greska), Toast.LENGTH_LONG).show();
                    CrashReporter.getInstance().recordException(new Exception("Placanje racuna postojeca kartica --> msisdn: "
                            + Client.account.name + "\n\n-----------\n\nRacun veci od 3000 KM !"
                            + "\nracunUFeninzima: " + racunUFeninzima + "\niznosRacunaZaPlatiti: "
                            + billAmount + " KM\nracunZaPlatiti - referenca: " + billReference + "\ndatumRacuna: " + billDate));
                    // finish() does not leave onCreate; the rest still runs, and an amount above
                    // 300000 also passes the 100000 check below, so a second report is recorded as
                    // well.
                    PlacanjePostojecaKarticaCvcActivity.this.finish();
                }

                if(racunUFeninzima > 100000) {

                    // The then-branch is empty on purpose of the condition: the high-amount dialog
                    // shows only when the ne_prikazuj_iznos_racun_notif preference is false.
                    if(AppUtils.getBooleanPref(PlacanjePostojecaKarticaCvcActivity.this, "ne_prikazuj_iznos_racun_notif")) {} else {
                        String message = getString(R.string.visok_racun_info,
                                "<b>" + AppUtils.formatAmount(racunUFeninzima) + " KM</b>");
                        AppUtils.showInfoDialog(this, message);
                    }
                    CrashReporter.getInstance().recordException(new Exception("Placanje racuna postojeca kartica --> msisdn: "
                            + Client.account.name + "\n\n-----------\n\nRacun veci od 1000 KM !"
                            + "\nracunUFeninzima: " + racunUFeninzima + "\niznosRacunaZaPlatiti: "
                            + billAmount + " KM\nracunZaPlatiti - referenca: " + billReference + "\ndatumRacuna: " + billDate));
                }
            }

            // With none of top-up amount, bill amount or voucher name present there is nothing to
            // pay, so the screen shows an error and finishes.
            if (topupAmount == null && billAmount == null && voucherProductName == null) {
                Toast.makeText(this, getString(R.string.greska), Toast.LENGTH_LONG).show();
                finish();
            }

            // Set last, so a voucher name wins over any earlier description.
            if (voucherProductName != null) {
                placanjeOpis.setText(Html.fromHtml(getString(R.string.za_kupovinu_gaming_text,
                        "<b>" + voucherProductName + "</b>",
                        "<b>" + voucherProductPrice + "</b>")));
            }

            fullNameView = findViewById(R.id.textView44);
            fullNameView.setText(selectedCard.getFullName());

            ((TextView) findViewById(R.id.textView2)).setText(AppUtils.formatCardNumber(selectedCard.getMaskedPan()));
            ((TextView) findViewById(R.id.textView444)).setText(selectedCard.getExpirationDate().substring(2) + "/" + selectedCard.getExpirationDate().substring(0,2));

            ImageView imageView1 = findViewById(R.id.imageView1);

            // Matching is case-insensitive against visa, master and maestro; any other type hides
            // the brand icon.
            if (selectedCard.getCcType().toLowerCase().equals("visa")) {
                imageView1.setBackground(getResources().getDrawable(R.mipmap.visa_card_icon));
            } else if (selectedCard.getCcType().toLowerCase().equals("master")) {
                imageView1.setBackground(getResources().getDrawable(R.mipmap.master_card_icon));
            } else if (selectedCard.getCcType().toLowerCase().equals("maestro")) {
                imageView1.setBackground(getResources().getDrawable(R.mipmap.maestro_card_icon));
            } else {
                imageView1.setVisibility(View.GONE);
            }

            termsCheckBox = findViewById(R.id.slazemSe01);
            // The checkbox starts from the stored preference so an earlier agreement is kept.
            if (AppUtils.getBooleanPref(this, "slazem_se_uslovi")) {
                termsCheckBox.setChecked(true);
            } else {
                termsCheckBox.setChecked(false);
            }
            termsCheckBox.setOnCheckedChangeListener(new TermsCheckListener(this, 0));

            emailCheckBox = findViewById(R.id.plCheck03);
            emailField = findViewById(R.id.editText5);
            emailCheckBox.setOnCheckedChangeListener(new TermsCheckListener(PlacanjePostojecaKarticaCvcActivity.this, 1));

            // get customer email
            if(AppUtils.isValidEmail(voucherEmail)) {
                email = voucherEmail;
            } else {
                OrderCustomer customer = api.getOrderCustomer().execute().body();
                email = customer.getEmail();
            }

            // A valid address checks the email box and shows the field; otherwise the field is
            // hidden and the address blanked, so pay will build one from the account name unless
            // the user checks the box.
            if(AppUtils.isValidEmail(email)) {
                emailCheckBox.setChecked(true);
                emailField.setVisibility(View.VISIBLE);
            } else {
                emailField.setVisibility(View.GONE);
                email = "";
            }
            emailField.setText(email);

            payButton = findViewById(R.id.button1);
            payButton.setOnClickListener(new CardClickListener2(this, 3));

            findViewById(R.id.slazemSe02).setOnClickListener(new CardClickListener2(this, 4));
            findViewById(R.id.visaIcon).setOnClickListener(new CardClickListener2(this, 5));
            findViewById(R.id.masterIcon).setOnClickListener(new CardClickListener2(this, 6));
            findViewById(R.id.maestroIcon).setOnClickListener(new CardClickListener2(this, 7));
            findViewById(R.id.idcheckIcon).setOnClickListener(new CardClickListener2(this, 8));

            findViewById(R.id.visa3dIcon).setOnClickListener(new CardClickListener2(this, 1));
            findViewById(R.id.monnriIcon).setOnClickListener(new CardClickListener2(this, 2));
        } catch (Exception e) {
            CrashReporter.getInstance().setCustomKey("loading", "PlacanjePostojecaKarticaCvcActivity failed to load first screen!");
            CrashReporter.getInstance().recordException(e);
            finish();
        }
    }

    /**
     * paymentType 0 pays a top-up, 1 a bill, 2 a voucher. Checks run in order, terms, email, CVC,
     * and any failed check shows a dialog and returns before the button is disabled or any order
     * is created.
     */
    public final void pay(int paymentType) {
        try {

            // 1. checkbox check ---------------------------------------
            if (!termsCheckBox.isChecked()) {
                String s1 = getString(R.string.niste_oznacili);
                String s2 = getString(R.string.slazem_se_sa_uslovima);
                String message = s1 + " " + "\"" + s2 + "\"";
                AppUtils.showDialogWithListener(this, message, false);
                return;
            }


            // 2. get email from edittext ----------------------------
            if (emailCheckBox.isChecked()) {
                email = emailField.getText().toString().trim();
                if(!AppUtils.isValidEmail(email)) {
                    AppUtils.showDialogWithListener(this, getString(R.string.email_adresa_neispravna),
                            false);
                    return;
                }
                OrderCustomer customer = new OrderCustomer();
                customer.setEmail(email);
                customer.setFullName(fullNameView.getText().toString().trim());
                api.postOrderCustomer(customer).execute().body();
            } else {
                email = AppUtils.stripNonDigits(Client.account.name) + "@carrier.example";
            }

            // 3. get cvc from edittext -----------------------------------
            String cvc = ((EditText)findViewById(R.id.editText4)).getText().toString().trim();
            // An empty field becomes null; only Maestro cards may go on without a CVC, all other
            // types stop here with a prompt.
            cvc = cvc.equals("") ? null : cvc;
            if (cvc == null) {
                if (selectedCard.getCcType().toLowerCase().equals("maestro")) {
                    cvc = null;
                } else {
                    AppUtils.showSimpleDialog(this, getString(R.string.unesite_cvc));
                    return;
                }
            }


            // 4. Show progress spinner -------------------------------
            payButton.setEnabled(false);
            String pleaseWaitStr = getString(R.string.molimo_sacekajte);
            progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
            progressDialog.setMessage(pleaseWaitStr);
            progressDialog.setCancelable(true);
            progressDialog.show();


            // payment
            PaymentMethod pm = new com.monri.android.model.SavedCard(panToken, cvc);

            // Each branch posts its order payload to get an order token, then confirms with the
            // saved card and customer details whose address fields are "n/a" and country BA. The
            // three checks are separate ifs, so a type other than 0, 1 or 2 leaves the spinner
            // showing with no payment started.
            if (paymentType == DEFAULT_TYPE /* dopuni racun */) {
                // Clears the contact remembered by the top-up screen once a top-up is submitted.
                TopUpFragment.selectedContact = "";
                OnlineTopup payload = new OnlineTopup();
                payload.setToMSISDN(msisdn);
                // The displayed amount string is converted to hundredths before sending.
                payload.setAmountFening(AppUtils.parseAmountToCents(topupAmount));
                String orderToken = api.postOnlineTopup(payload).execute().body();

                CustomerParams customerParams = new CustomerParams()
                        .setFullName(selectedCard.getFullName())
                        .setAddress("n/a")
                        .setCity("n/a")
                        .setZip("n/a")
                        .setPhone(AppUtils.formatPhoneShort(Client.account.name))
                        .setCountry("BA")
                        .setEmail(email);
                monri.confirmPayment(ConfirmPaymentParams.create(orderToken, pm.toPaymentMethodParams(),
                        TransactionParams.create().set(customerParams)), new PaymentResultCallback(this, 0));
            }

            if (paymentType == 1 /* plati racun */) {
                OnlinePayBill payload = new OnlinePayBill();
                payload.setReference(billReference);
                payload.setAmountFening(AppUtils.parseAmountToCents(billAmount));
                String orderToken = api.postOnlinePayBill(payload).execute().body();

                CustomerParams customerParams = new CustomerParams()
                        .setFullName(selectedCard.getFullName())
                        .setAddress("n/a")
                        .setCity("n/a")
                        .setZip("n/a")
                        .setPhone(AppUtils.formatPhoneShort(Client.account.name))
                        .setCountry("BA")
                        .setEmail(email);
                monri.confirmPayment(ConfirmPaymentParams.create(orderToken, pm.toPaymentMethodParams(),
                        TransactionParams.create().set(customerParams)), new PaymentResultCallback(PlacanjePostojecaKarticaCvcActivity.this, 1));
                // Set after confirmPayment returns, marking for the bill overview that a payment
                // was started.
                PregledRacunaFActivity.billPaymentStarted = 1;
            }

            if (paymentType == 2 /* kupi gaming voucher */) {
                OnlinePayVoucher payload = new OnlinePayVoucher();
                payload.setProductName(voucherNameToBuy);
                payload.setEmail(email);
                // The voucher price from the extras is sent unchanged, without the
                // parseAmountToCents conversion the other two branches apply.
                payload.setAmountFening(voucherPrice);
                String orderToken = api.postOnlinePayVoucher(payload).execute().body();

                CustomerParams customerParams = new CustomerParams()
                        .setFullName(selectedCard.getFullName())
                        .setAddress("n/a")
                        .setCity("n/a")
                        .setZip("n/a")
                        .setPhone(AppUtils.formatPhoneShort(Client.account.name))
                        .setCountry("BA")
                        .setEmail(email);
                monri.confirmPayment(ConfirmPaymentParams.create(orderToken, pm.toPaymentMethodParams(),
                        TransactionParams.create().set(customerParams)), new PaymentResultCallback(PlacanjePostojecaKarticaCvcActivity.this, 2));
            }

        } catch (Exception e) {
            // Any failure while creating the order or starting the payment restores the button,
            // closes the spinner, reports the error and shows the generic top-up error.
            payButton.setEnabled(true);
            if(progressDialog != null) progressDialog.dismiss();
            CrashReporter.getInstance().recordException(e);
            AppUtils.showDialogWithListener(this, getString(R.string.greska_dopuna), false);
        }
        // Reached only when no validation returned early, including after an exception in the
        // block above was handled.
        AppUtils.debugEnabled = true;
    }

    /**
     * Closes the spinner, reports the throwable, tells the user, then records a second report
     * carrying the account name.
     */
    public final void onPaymentError(Throwable throwable) {
        if(progressDialog != null) progressDialog.dismiss();

        CrashReporter.getInstance().recordException(throwable);
        AppUtils.showDialogWithListener(this, getString(R.string.greska_dopuna), false);
        CrashReporter.getInstance().recordException(new Exception("Placanje karticom PlacanjePostojecaKarticaCvcActivity --> onError" +
                "(Throwable throwable)\n---------\nmsisdn: " + Client.account.name + "\n\n" +
                "-----------\n\n" + "throwable is null: true" + "\n\n-----------\n\n"));
    }

    /**
     * Replaces the payment spinner with a "checking transaction" one, which stays up while the
     * status is polled.
     */
    public final void onPaymentResult(PaymentResult result) {
        if(progressDialog != null) progressDialog.dismiss();

        String pleaseWaitStr = getString(R.string.provjera_transakcije) + "...";
        progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
        progressDialog.setMessage(pleaseWaitStr);
        progressDialog.setCancelable(true);
        progressDialog.show();

        try {
            if (result.getStatus() != null) {
                // The poll task receives this activity, the Monri result and the value 1.
                PlacanjePostojecaKarticaCvcActivity.this.pollTask = new PaymentStatusPollTask(PlacanjePostojecaKarticaCvcActivity.this, result, 1);
                // Per Timer.schedule the first check runs after 2500 ms and then every 2000 ms
                // until the task is cancelled.
                new Timer().schedule(pollTask, 2500, 2000);
            } else {
                // A result without a status is treated as a card error: the spinner closes and the
                // result text is reported.
                progressDialog.dismiss();
                CrashReporter.getInstance().recordException(new Exception("Placanje karticom --> " + result + "\n\n" +
                        "msisdn: " + Client.account.name + "\n\n" +
                        "-----------\n\n"));
                AppUtils.showDialogWithListener(PlacanjePostojecaKarticaCvcActivity.this, getString(R.string.greska_kartica), false);
            }
        } catch (Exception e) {
            // A null result throws at getStatus and arrives here; the custom key is then set to an
            // empty string.
            String resString = result != null ? "Result: " + result : "";
            progressDialog.dismiss();
            CrashReporter.getInstance().setCustomKey("onSuccess_error", resString);
            CrashReporter.getInstance().recordException(e);
            AppUtils.showDialogWithListener(PlacanjePostojecaKarticaCvcActivity.this, getString(R.string.greska_dopuna), false);
        }
    }
}
