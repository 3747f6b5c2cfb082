/*
 * Queries a service check and, depending on its answer, starts a card payment for one bill or
 * shows a message. Mode 0 only reposts this job as mode 1 through the fragment activity's
 * runOnUiThread. Mode 1, and any other mode, passes "PLACANJE_RACUNA" to the api check, then
 * either calls startCardPayment with the stored baId, reference and amount or shows a message
 * dialog. The progress dialog is dismissed on every outcome.
 */
package app.bills.ui;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.GenericBht;

import java.util.LinkedHashSet;

import dialogs.DialogUtils;

public final class PaymentCheckRunnable implements Runnable {
    public final String baId;
    public final String reference;
    public final String amount;
    public final ExtraBillsFragment fragment;
    public final int mode;
    
    public PaymentCheckRunnable(ExtraBillsFragment fragment, String baId, String reference, String amount, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.baId = baId;
        this.reference = reference;
        this.amount = amount;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LinkedHashSet linkedHashSet = ExtraBillsFragment.activeRequests;
                ExtraBillsFragment fragment = this.fragment;
                fragment.getActivity().runOnUiThread(new PaymentCheckRunnable(fragment, baId, reference, amount, 1));
                break;
            default:
                ExtraBillsFragment target = this.fragment;
                String baId = this.baId;
                String reference = this.reference;
                String amount = this.amount;
                LinkedHashSet requests = ExtraBillsFragment.activeRequests;
                try {
                    GenericBht body = target.api.checkBHTService("PLACANJE_RACUNA")
                            .execute().body();
                    if (body != null) {
                        // Only the exact string "true" in genVar1 starts the payment; "TRUE" or
                        // null fall through to the message branches.
                        if (body.getGenVar1() != null && body.getGenVar1()
                                .equals("true")) {
                            target.startCardPayment(baId, reference, amount);
                        } else if (body.getGenVar2() != null) {
                            DialogUtils.showMessageDialog(target.getActivity(), body.getGenVar2(), false);
                        } else {
                            DialogUtils.showMessageDialog(target.getActivity(), target.getString(R.string.greska), false);
                        }
                    } else {
                        DialogUtils.showMessageDialog(target.getActivity(), target.getString(R.string.greska), false);
                    }
                    // Reached only when nothing above threw; the catch closes it after a failure.
                    target.progressDialog.dismiss();
                } catch (Exception e) {
                    // Covers failures from the request and from startCardPayment alike; the
                    // progress dialog is closed before the R.string.greska message appears.
                    target.progressDialog.dismiss();
                    DialogUtils.showMessageDialog(target.getActivity(), target.getString(R.string.greska), false);
                }
        }
    }
}
