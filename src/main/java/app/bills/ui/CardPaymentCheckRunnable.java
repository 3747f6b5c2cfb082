/*
 * Asks the server whether bill payment is currently available before opening BillPaymentFragment's
 * payment screen. The call to checkBHTService is synchronous. The reply's first field acts as the
 * on/off switch and the second as an optional message; only a first field equal to the exact text
 * true lets payment proceed. Every outcome ends with the fragment's progressDialog dismissed.
 */
package app.bills.ui;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.GenericBht;

import app.telecom.util.AppUtils;

/**
 * The same service check for BillPaymentFragment. Action 0 posts action 1 through
 * requireActivity().runOnUiThread, and any other value queries "PLACANJE_RACUNA".
 */
public final class CardPaymentCheckRunnable implements Runnable {
    /**
     * A value of 0 only re-posts; any other value runs the check.
     */
    public final int action;
    public final BillPaymentFragment fragment;
    /**
     * The three bill fields go to openPaymentScreen unchanged, in the order date, number, amount.
     */
    public final String billDate;
    public final String billNumber;
    public final String billAmount;

    public CardPaymentCheckRunnable(BillPaymentFragment fragment,
                                    String billDate, String billNumber, String billAmount, int action) {
        this.action = action;
        this.fragment = fragment;
        this.billDate = billDate;
        this.billNumber = billNumber;
        this.billAmount = billAmount;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                BillPaymentFragment fragment = this.fragment;
                fragment.requireActivity().runOnUiThread(new CardPaymentCheckRunnable(fragment, this.billDate,
                        this.billNumber, this.billAmount, 1));
                return;
            }
            default: {
                BillPaymentFragment fragment = this.fragment;
                String billDate = this.billDate;
                String billNumber = this.billNumber;
                String billAmount = this.billAmount;
                try {
                    // execute() blocks until the reply arrives. A null body falls into the first
                    // branch and shows the generic error.
                    GenericBht bht = fragment.mobileApi
                            .checkBHTService("PLACANJE_RACUNA").execute().body();
                    if (bht == null) {
                        AppUtils.showAlertDialog(fragment.requireActivity(), fragment.getString(R.string.app_name),
                                fragment.getString(R.string.greska),
                                fragment.getString(R.string.ok));
                    } else if (bht.getGenVar1() == null || !bht.getGenVar1()
                            .equals("true")) {
                        // Payment is blocked here because genVar1 is null or not exactly "true"
                        // (for example, "TRUE" also blocks). genVar2, when present, is shown as
                        // the message; otherwise the generic error is shown.
                        if (bht.getGenVar2() == null) {
                            AppUtils.showAlertDialog(fragment.requireActivity(),
                                    fragment.getString(R.string.app_name),
                                    fragment.getString(R.string.greska),
                                    fragment.getString(R.string.ok));
                        } else {
                            AppUtils.showAlertDialog(fragment.requireActivity(),
                                    fragment.getString(R.string.app_name),
                                    bht.getGenVar2(),
                                    fragment.getString(R.string.ok));
                        }
                    } else {
                        // The only path that continues to payment.
                        fragment.openPaymentScreen(billDate, billNumber, billAmount);
                    }
                    // Dismissed after any of the three outcomes, and in the catch after a failure.
                    fragment.progressDialog.dismiss();
                } catch (Exception e) {
                    // Any exception, including a failed request from execute(), ends with the
                    // generic error alert after the progress dialog closes.
                    fragment.progressDialog.dismiss();
                    AppUtils.showAlertDialog(fragment.requireActivity(), fragment.getString(R.string.app_name),
                            fragment.getString(R.string.greska),
                            fragment.getString(R.string.ok));
                }
                return;
            }
        }
    }
}
