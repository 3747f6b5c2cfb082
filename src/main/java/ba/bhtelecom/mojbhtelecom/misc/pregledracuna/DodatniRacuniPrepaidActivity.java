/*
 * Lists a prepaid user's extra bills and rebuilds that list on demand. onCreate binds the views
 * and the API, then calls loadBills, which resets the shared state, shows the progress dialog and
 * hands a Loader to the executor. On that background thread Loader fetches the extra bills, then
 * each one's invoices by baId. It inflates one row per bill and attaches each through
 * runOnUiThread, so the rows are queued on the UI thread in list order. onResume repeats the load
 * once when reloadPending is set.
 */
package ba.bhtelecom.mojbhtelecom.misc.pregledracuna;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.bills.ui.ActivityClickListener;
import app.bills.ui.AddViewRunnable;
import app.bills.ui.AddViewsRunnable;
import app.bills.ui.BillActionsClickListener;
import app.bills.ui.ExpandCollapseClickListener;
import app.bills.ui.PopulateBillsRunnable;
import app.renlaza.ClickHandler;
import app.runner.DispatchRunnable;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.PregledRacunaActivity;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReferenceAndPaidStatus;
import ba.bhtelecom.portal.mobile.app.model.UserExtraBills;
import comparators.BillComparator;
import views.ViewFactory;

/**
 * Extra bills of a prepaid user (the prepaid counterpart of ExtraBillsFragment): one expandable row
 * per added connection, with its last invoices, rename, history, e-bill and remove actions.
 * activeRequests holds the baIds already listed, so the add screen leaves them out.
 */
public class DodatniRacuniPrepaidActivity extends AppCompatActivity {
	/**
	 * Static, so it outlives this activity; loadBills empties it and addRow adds each listed baId,
	 * with duplicates collapsing because it is a set.
	 */
	public static final LinkedHashSet activeRequests = new LinkedHashSet();

	public ProgressDialog progressDialog;
	public ExecutorService executor;
	public MobileApi api;
	public LinearLayout container;
	public View headerView;
	public View summaryView;
	/** Set when the user has no extra bills yet: an info text is shown above the add button. */
	public boolean showInfo;
	/**
	 * Checked and cleared by onResume, which then reloads the list once.
	 */
	public boolean reloadPending;
	/**
	 * The server's extra bills after sorting with BillComparator 7; replaced on every load.
	 */
	public List items;
	/**
	 * Maps a baId to that connection's invoice list; loadBills replaces it, so entries from an
	 * earlier load never remain.
	 */
	public HashMap bills;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dodatni_racuni_prepaid);
		executor = ((Client) getApplication()).executor;
		ProgressDialog dialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		dialog.setMessage(getString(R.string.molimo_sacekajte));
		dialog.setCancelable(true);
		progressDialog = dialog;
		container = findViewById(R.id.drp_container);
		headerView = findViewById(R.id.drp_header);
		summaryView = findViewById(R.id.drp_summary);
		findViewById(R.id.drp_back).setOnClickListener(new ActivityClickListener(this, 0));
		api = Client.apiClient.createService(MobileApi.class);
		loadBills();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (reloadPending) {
			reloadPending = false;
			loadBills();
		}
	}

	/**
	 * Clears the list and loads it again on the executor; must be called on the UI thread.
	 */
	public final void loadBills() {
		// Cleared and replaced before the Loader starts, because the Loader writes into both
		// activeRequests and bills from the background thread.
		activeRequests.clear();
		container.setVisibility(View.INVISIBLE);
		progressDialog.show();
		bills = new HashMap();
		executor.execute(new Loader(this, getString(R.string.placeno), getString(R.string.neplaceno)));
	}

	/**
	 * Opens the card payment screens for one bill, as the bill history does (blocking calls: run off
	 * the UI thread or from a posted check as the callers do).
	 */
	public final void startCardPayment(String billDate, String billAmount, String billRef) {
		PregledRacunaActivity.startCardPayment(this, api, billDate, billAmount, billRef);
	}

	/**
	 * Background load: the user's extra bills, then each one's invoices by baId; rows are built
	 * here and attached on the UI thread, then PopulateBillsRunnable adds the add button.
	 */
	static final class Loader implements Runnable {
		final DodatniRacuniPrepaidActivity activity;
		final String paidLabel;
		final String unpaidLabel;

		Loader(DodatniRacuniPrepaidActivity activity, String paidLabel, String unpaidLabel) {
			this.activity = activity;
			this.paidLabel = paidLabel;
			this.unpaidLabel = unpaidLabel;
		}

		@Override
		public void run() {
			DodatniRacuniPrepaidActivity activity = this.activity;
			// Posted before any network call, so it is queued ahead of every row.
			activity.runOnUiThread(new PopulateBillsRunnable(activity, 1));
			try {
				// execute() is a blocking call, which is why this runs on the executor; a null
				// body becomes an empty list so the loops and isEmpty below still work.
				activity.items = activity.api.getUserExtraBills().execute().body();
				if (activity.items == null) {
					activity.items = new ArrayList();
				}
				Collections.sort(activity.items, new BillComparator(7));
				for (Object item : activity.items) {
					UserExtraBills extraBill = (UserExtraBills) item;
					try {
						// A failed invoice fetch only skips that baId: it gets no map entry, and
						// addRow then treats it as an empty invoice list.
						activity.bills.put(extraBill.getBaId(), activity.api.getARItemsWithReferenceByBaId(extraBill.getBaId()).execute().body());
					} catch (Exception ignored) {
					}
				}
				// An empty list, or any failure of the whole load (below), sets showInfo.
				activity.showInfo = activity.items.isEmpty();
				// Positions start at 1: the first row gets 1, used as its header tag and by its
				// expand listener.
				int position = 0;
				for (Object item : activity.items) {
					position++;
					try {
						addRow(activity, (UserExtraBills) item, position);
					} catch (Exception ignored) {
					}
				}
			} catch (Exception ignored) {
				activity.showInfo = true;
			}
			// Posted on success and on failure alike, after all row posts, so it runs once the
			// rows are queued.
			activity.runOnUiThread(new PopulateBillsRunnable(activity, 2));
		}

		/**
		 * Runs on the executor thread: views are inflated here, but only attached through
		 * runOnUiThread.
		 */
		private void addRow(DodatniRacuniPrepaidActivity activity, UserExtraBills extraBill, int position) {
			// Recorded before the row is built, so the baId counts as listed even if building the
			// row throws.
			activeRequests.add(extraBill.getBaId());
			List billItems = (List) activity.bills.get(extraBill.getBaId());
			if (billItems == null) billItems = new ArrayList();
			// Sorted with BillComparator 6 before use; the invoice loop below takes the first
			// three after this sort, and the non-e-bill branch shows only the first.
			Collections.sort(billItems, new BillComparator(6));
			View rowView = activity.getLayoutInflater().inflate(R.layout.pregled_dodatnih_racuna_row, null);
			((TextView) rowView.findViewById(R.id.textview01)).setText(extraBill.getServiceName());
			ImageView indicator = rowView.findViewById(R.id.header_indicator);
			LinearLayout header = rowView.findViewById(R.id.lLayout02);
			header.setTag(Integer.valueOf(position));
			indicator.setOnClickListener(new ExpandCollapseClickListener(activity, position, rowView, header, 1));
			rowView.findViewById(R.id.textview02).setOnClickListener(new BillActionsClickListener(activity, extraBill, 1));
			rowView.findViewById(R.id.textview03).setOnClickListener(new BillActionsClickListener(activity, extraBill, 2));
			rowView.findViewById(R.id.textview04).setOnClickListener(new BillActionsClickListener(activity, extraBill, 3));
			LinearLayout itemsLayout = rowView.findViewById(R.id.lLayout03);
			if ("1".equals(extraBill.getEbill())) {
				// At most three invoices per connection.
				for (int i = 0; i < billItems.size() && i < 3; i++) {
					ARItemsWithReferenceAndPaidStatus bill = (ARItemsWithReferenceAndPaidStatus) billItems.get(i);
					View itemView = activity.getLayoutInflater().inflate(R.layout.pregled_dodatnih_racuna_row_02, null);
					((TextView) itemView.findViewById(R.id.textview05)).setText(AppUtils.toShortMonthYear(bill.getInvoice()));
					((TextView) itemView.findViewById(R.id.textview06)).setText(AppUtils.formatAmountString(bill.getSumDemand()) + " KM");
					TextView status = itemView.findViewById(R.id.textview001);
					String description = bill.getDescription() == null ? "" : bill.getDescription().toLowerCase();
					// The lowercased description must be "pla", any one character, "eno", with an
					// optional trailing "*"; for example "Plaćeno*" matches and shows paidLabel
					// followed by "*".
					if (description.matches("(pla.eno|pla.eno\\*)")) {
						status.setText(description.endsWith("*") ? paidLabel + "*" : paidLabel);
					} else {
						// Any other description, including a missing one, hides the status and
						// shows a pay button bound to this invoice.
						status.setVisibility(View.GONE);
						Button pay = itemView.findViewById(R.id.button1);
						pay.setVisibility(View.VISIBLE);
						pay.setOnClickListener(new ClickHandler(activity, 6, bill));
					}
					activity.runOnUiThread(new AddViewRunnable(itemsLayout, itemView, 1));
				}
				// Posted after this connection's invoice views, so it runs once they are queued.
				activity.runOnUiThread(new DispatchRunnable(activity, 17, rowView));
			} else {
				// Without the e-bill only the last invoice is shown, with a link to activate it.
				View itemView = activity.getLayoutInflater().inflate(R.layout.pregled_dodatnih_racuna_row_02, null);
				if (billItems.size() > 0) {
					ARItemsWithReferenceAndPaidStatus bill = (ARItemsWithReferenceAndPaidStatus) billItems.get(0);
					((TextView) itemView.findViewById(R.id.textview05)).setText(AppUtils.toShortMonthYear(bill.getInvoice()));
					((TextView) itemView.findViewById(R.id.textview06)).setText(AppUtils.formatAmountString(bill.getSumDemand()) + " KM");
					((TextView) itemView.findViewById(R.id.textview001)).setText(bill.getDescription());
				} else {
					// With no invoices the invoice view stays hidden, but the activation link is
					// still added.
					itemView.setVisibility(View.GONE);
				}
				TextView activation = ViewFactory.createTextView(activity, activity.getString(R.string.aktivacija_e_racuna), 13, 100, 100, 10, 10, true);
				activation.setOnClickListener(new BillActionsClickListener(activity, extraBill, 0));
				// Invoice view, activation link and row go to the UI thread together in one
				// runnable.
				activity.runOnUiThread(new AddViewsRunnable(activity, itemsLayout, itemView, activation, rowView, 1));
			}
		}
	}
}
