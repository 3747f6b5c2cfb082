/*
 * Click handler for one row of a bill list, bound at construction to the adapter, the bill and a
 * mode. Every mode casts the adapter's host to BillPaymentFragment, so the adapter must be hosted
 * by that fragment or the click throws ClassCastException. Mode 0 starts a card-payment check, and
 * any other mode requests an invoice through InvoiceTask with code 4.
 */
package app.bills.ui;

import android.os.Handler;
import android.view.View;

import app.renmetec.BillListAdapter;
import app.topup.InvoiceTask;

public final class BillActionListener implements View.OnClickListener {
    public final int mode;
    public final BillListAdapter adapter;
    public final BillInfo bill;

    public BillActionListener(final BillListAdapter adapter, final BillInfo bill, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.bill = bill;
    }

    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final Object value = this.adapter.host;
                final BillPaymentFragment billPaymentFragment = (BillPaymentFragment) value;
                final BillInfo info = this.bill;
                final String date = info.billDate;
                final String debt = info.debt;
                final String reference = info.reference;
                // The progress dialog is shown before the check is posted to the current thread's
                // looper, so it is already up when the runnable runs with the bill's date, debt
                // and reference.
                billPaymentFragment.progressDialog.show();
                new Handler().post(new CardPaymentCheckRunnable(billPaymentFragment, date, debt, reference, 0));
                return;
            }
            case 1: {
                final Object value = this.adapter.host;
                final BillPaymentFragment fragment = (BillPaymentFragment) value;
                // accountReference gets the bill date with every slash removed; the only
                // difference from the default branch is payAfterReturn, false here and true there.
                fragment.accountReference = this.bill.billDate.replaceAll("/", "");
                fragment.payAfterReturn = false;
                new InvoiceTask(4, fragment).execute(new Void[0]);
                return;
            }
            default: {
                final Object value = this.adapter.host;
                final BillPaymentFragment fragment = (BillPaymentFragment) value;
                fragment.accountReference = this.bill.billDate.replaceAll("/", "");
                fragment.payAfterReturn = true;
                new InvoiceTask(4, fragment).execute(new Void[0]);
                return;
            }
        }
    }
}
