/*
 * Handles the taps on one bill row in the bill list, and each listener is bound to a single row's
 * BillItem. Modes 0 and 1 copy the bill's invoice number and reference into the hosting
 * PregledRacunaActivity, then start InvoiceTask with code 2; mode 1 also sets shareInvoice to
 * true. Any other mode shows the activity's progress dialog and posts a PaymentRunnable, which
 * dismisses that dialog when it finishes.
 */
package app.renmetec;

import android.os.Handler;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.misc.PregledRacunaActivity;

import app.topup.InvoiceTask;

public final class BillClickListener implements View.OnClickListener {
	public final int mode;
	/**
	 * The adapter's context must be a PregledRacunaActivity, because every branch of onClick casts
	 * it to that type.
	 */
	public final BillListAdapter holder;
	public final BillItem item;
	
	public BillClickListener (BillListAdapter s, BillItem i, int setMode)
	{
		mode = setMode;
		holder = s;
		item = i;
	}

	@Override
	public final void onClick(View view)
	{
		switch (mode)
		{
			case 0:
			{
				PregledRacunaActivity activity = (PregledRacunaActivity) holder.context;
				BillItem i = item;
				// Slashes are stripped before InvoiceTask runs, so "12/345" becomes "12345".
				activity.invoiceNumber = i.invoiceNumber.replaceAll("/", "");
				activity.selectedReference = i.reference;
				activity.shareInvoice = false;
				new InvoiceTask(2, activity).execute(new Void[0]);
				break;
			}
			case 1:
			{
				PregledRacunaActivity activity = (PregledRacunaActivity) holder.context;
				BillItem i = item;
				activity.invoiceNumber = i.invoiceNumber.replaceAll("/", "");
				activity.selectedReference = i.reference;
				activity.shareInvoice = true;
				new InvoiceTask(2, activity).execute(new Void[0]);
				break;
			}
			default:
			{
				PregledRacunaActivity activity = (PregledRacunaActivity) holder.context;
				BillItem i = item;
				// The dialog is shown here and dismissed by PaymentRunnable on every path after
				// the service check.
				activity.progressDialog.show();
				// Mode 0 makes PaymentRunnable hop to the UI thread before it does the check.
				new Handler().post(new PaymentRunnable(activity, i.invoiceNumber, i.documentId, i.reference, 0));
			}
		}
	}
}
