package ba.bhtelecom.mojbhtelecom.misc;

import android.app.ProgressDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.renmetec.BillItem;
import app.renmetec.BillsLoadTask;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.api.MobilePostpaidApi;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

/**
 * Bill history of one connection (extras "baid", "ebill" and "nazivPrikljucka"), loaded by
 * BillsLoadTask and shown by TaskRunner 21: up to 12 bills with the e-bill on, else the last one.
 * Each bill can be opened or e-mailed as a PDF (InvoiceTask 2) or paid by card.
 */
public class PregledRacunaActivity extends AppCompatActivity {
	public String baId;
	public String serviceName;
	/** The "ebill" extra; "1" means the e-bill is on for this connection. */
	public String showAllSetting;
	public boolean showAll;
	public boolean eBillActive;
	public MobileApi apiService;
	/** The postpaid API (getEBillPDF). */
	public MobilePostpaidApi mobileApi;
	public ArrayList<BillItem> billList = new ArrayList<>();
	public ExpandableListView listView;
	public Animation fadeIn;
	public int lastExpandedGroup = -1;
	public ProgressDialog progressDialog;
	/** The selected bill's month without the slash ("MMyy"), its reference, and whether to e-mail it. */
	public String invoiceNumber;
	public String selectedReference;
	public boolean shareInvoice;

	/**
	 * Adds one row: invoice month, the amount as shown, the status label, the amount left to pay
	 * (documentId) and the bill's payment reference.
	 */
	public static void addBill(PregledRacunaActivity activity, String invoice, String amount, String status, String unpaidAmount, String reference) {
		try {
			BillItem item = new BillItem();
			item.invoiceNumber = AppUtils.toShortMonthYear(invoice);
			item.dueDate = amount.concat(" KM");
			item.description = status;
			item.documentId = unpaidAmount;
			item.reference = reference;
			activity.billList.add(item);
		} catch (Exception ignored) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pregled_racuna);
		baId = getIntent().getStringExtra("baid");
		showAllSetting = getIntent().getStringExtra("ebill");
		eBillActive = "1".equals(showAllSetting);
		serviceName = getIntent().getStringExtra("nazivPrikljucka");
		if (serviceName != null) {
			((TextView) findViewById(R.id.pr_back_title)).setText(serviceName);
		}
		findViewById(R.id.pr_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
			}
		});
		apiService = Client.apiClient.createService(MobileApi.class);
		mobileApi = Client.apiClient.createService(MobilePostpaidApi.class);
		ProgressDialog dialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		dialog.setMessage(getString(R.string.molimo_sacekajte));
		dialog.setCancelable(true);
		progressDialog = dialog;
		new BillsLoadTask(this).execute();
	}

	/**
	 * Card payment of one bill: the saved-card screen when an unexpired saved card is left, else the
	 * new-card screen; expired saved cards are deleted on the way (blocking calls).
	 */
	public final void startPayment(String billDate, String billAmount, String billRef) {
		startCardPayment(this, apiService, billDate, billAmount, billRef);
	}

	/** The same for any screen that lists bills (this one and the prepaid extra bills). */
	public static void startCardPayment(Activity activity, MobileApi apiService, String billDate, String billAmount, String billRef) {
		Intent intent = new Intent(activity, PlacanjeNovaKarticaActivity.class);
		List<SavedCard> cards = new ArrayList<>();
		boolean expiringSoon = false;
		boolean expired = false;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
			Date current = format.parse(AppUtils.getCurrentYearMonth());
			for (SavedCard card : apiService.getSavedCards().execute().body()) {
				Date expiry = format.parse("20" + card.getExpirationDate());
				if (current.compareTo(expiry) < 0) {
					cards.add(card);
				} else if (current.compareTo(expiry) == 0) {
					expiringSoon = true;
					cards.add(card);
				} else {
					expired = true;
					apiService.deleteSavedCard(card.getCardId()).execute().body();
				}
			}
		} catch (Exception ignored) {
		}
		if (cards.size() > 0) {
			intent = new Intent(activity, PlacanjePostojecaKarticaActivity.class);
			if (expiringSoon && cards.size() == 1) {
				intent.putExtra("karticaIstice", "true");
			}
		} else if (expired) {
			intent.putExtra("karticaIstekla", "true");
		}
		intent.putExtra("datumRacuna", billDate);
		intent.putExtra("racunZaPlatiti", billRef);
		intent.putExtra("iznosRacunaZaPlatiti", billAmount);
		activity.startActivityForResult(intent, 12342);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
}
