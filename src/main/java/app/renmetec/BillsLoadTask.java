/*
 * Loads the current account's bills on a background thread and turns them into rows on the
 * activity's billList. onPreExecute shows a cancellable progress dialog and hides the list,
 * doInBackground fetches, sorts, caps and labels the bills, and onPostExecute dismisses the dialog
 * and hands off to TaskRunner. The failed and hasPending flags carry results from the background
 * step to that hand-off.
 */
package app.renmetec;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.PregledRacunaActivity;
import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReferenceAndPaidStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.telecom.util.AppUtils;
import app.tasks.TaskRunner;
import sorting.BillComparator;

public final class BillsLoadTask extends AsyncTask<Void, Void, Void> {

	public final PregledRacunaActivity activity;
	public ProgressDialog progress;
	public BillListAdapter adapter;
	public final String paidLabel;
	public final String unpaidLabel;
	/**
	 * Set when any exception interrupts loading, including a null response body or an empty list.
	 */
	public boolean failed;
	/**
	 * Set when a bill gets a label marked with an asterisk, from a description matching "u.obradi"
	 * or "pla.eno\*".
	 */
	public boolean hasPending;

	public BillsLoadTask(PregledRacunaActivity activity) {
		this.activity = activity;
		paidLabel = activity.getString(R.string.placeno);
		unpaidLabel = activity.getString(R.string.neplaceno);
	}

	@Override
	public final void onPreExecute() {
		PregledRacunaActivity activity = this.activity;
		String loadingText = activity.getString(R.string.molimo_sacekajte);
		ProgressDialog progress = new ProgressDialog(activity, R.style.BHTDialogStyle);
		progress.setMessage(loadingText);
		progress.setCancelable(true);
		this.progress = progress;
		progress.show();
		activity.listView = (ExpandableListView) activity.findViewById(R.id.lista);
		activity.listView.setVisibility(View.GONE);
	}

	@Override
	public final Void doInBackground(Void... params)
	{
		PregledRacunaActivity activity = this.activity;
		try
		{
			activity.billList = new ArrayList<>();
			// Only the exact setting "1" shows all bills, and null or any other value shows just
			// the first one.
			if (!(activity.showAllSetting != null && activity.showAllSetting.equals("1")))
			{
				activity.showAll = false;
			}
			else
			{
				activity.showAll = true;
			}
			// Synchronous call, which is allowed here only because doInBackground runs off the UI
			// thread.
			List<ARItemsWithReferenceAndPaidStatus> list = activity.apiService.getARItemsWithReferenceByBaId(activity.baId).execute().body();
			Collections.sort(list, new BillComparator(5));
			int listSize = list.size();
			// At most 12 bills are shown, e.g. 20 fetched bills are cut to the first 12 after
			// sorting.
			if (listSize > 12)
			{
				listSize = 12;
			}
			int iterationCount = listSize;
			if (!(activity.showAll))
			{
				// With showAll off only the first sorted bill is used, and an empty list then
				// throws on get(0), which sets failed.
				iterationCount = 1;
			}
			for (int i = 0; i < iterationCount; i++)
			{
				String unpaidAmount = list.get(i).getCurrentState();
				String paidAmount = AppUtils.formatAmountString(list.get(i).getSumDemand());
				final double unpaid = AppUtils.parseDoubleSafe(unpaidAmount);
				// An outstanding amount above 0.9 counts as unpaid, so "0.50" takes the paid
				// branch and shows the demanded sum.
				if (unpaid > 0.9)
				{
					String label = this.unpaidLabel;
					// matches() must fit the whole lowercased description, and '.' matches any one
					// character. A description matching either "pla.eno" or "nepla.eno" keeps
					// unpaidLabel. Any other non-null description replaces it.
					if (list.get(i).getDescription() != null && !list.get(i).getDescription().toLowerCase().matches("pla.eno|nepla.eno"))
					{
						if (list.get(i).getDescription().toLowerCase().matches("u.obradi"))
						{
							label = paidLabel + "*";
							hasPending = true;
						}
						else if (list.get(i).getDescription().toLowerCase().matches("pla.eno\\*"))
						{
							label = list.get(i).getDescription();
							hasPending = true;
						}
						else
						{
							label = list.get(i).getDescription();
						}
					}
					// Unpaid rows show the outstanding amount, formatted.
					PregledRacunaActivity.addBill(activity, list.get(i).getInvoice(), AppUtils.formatAmountString(unpaidAmount), label, unpaidAmount, list.get(i).getReference());
				}
				else
				{
					PregledRacunaActivity.addBill(activity, list.get(i).getInvoice(), paidAmount, this.paidLabel, unpaidAmount, list.get(i).getReference());
				}
			}
		}
		catch (Exception e)
		{
			this.failed = true;
		}
		return null;
	}

	@Override
	public final void onPostExecute(Void bizzare)
	{
		// The dialog is dismissed before the hand-off, on both the success and the failure path.
		progress.dismiss();
		activity.runOnUiThread(new TaskRunner(21, this));
	}
}
