/*
 * Asks the server whether bill payment is available before starting a card payment from the
 * extra-bills activity. Action 0 only re-posts itself with action 1 through runOnUiThread. Any
 * other action calls checkBHTService("PLACANJE_RACUNA") synchronously and, when the reply's first
 * field is exactly true, calls startCardPayment with the three bill fields. Otherwise an alert
 * shows the server's second field or a generic error, and the activity's progressDialog is
 * dismissed on every path.
 */
package app.bills.ui;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import ba.bhtelecom.portal.mobile.app.model.GenericBht;

import app.telecom.util.AppUtils;

import java.util.LinkedHashSet;

public final class PaymentCheckRunnable2 implements Runnable {
    public final int action;
    public final DodatniRacuniPrepaidActivity activity;
    /**
     * Held only to be passed to startCardPayment in the order date, number, amount.
     */
    public final String billDate;
    public final String billNumber;
    public final String billAmount;
    
    public PaymentCheckRunnable2(DodatniRacuniPrepaidActivity activity,
                                 String billDate, String billNumber, String billAmount, int action) {
        this.action = action;
        this.activity = activity;
        this.billDate = billDate;
        this.billNumber = billNumber;
        this.billAmount = billAmount;
    }
    
    @Override
    public void run() {
        switch (action) {
            case 0: {
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                DodatniRacuniPrepaidActivity activity = this.activity;
                activity.runOnUiThread(new PaymentCheckRunnable2(activity, this.billDate, this.billNumber,
                        this.billAmount, 1));
                return;
            }
            default: {
                DodatniRacuniPrepaidActivity activity = this.activity;
                String billDate = this.billDate;
                String billNumber = this.billNumber;
                String billAmount = this.billAmount;
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                try {
                    GenericBht bht = activity.api
                            .checkBHTService("PLACANJE_RACUNA").execute().body();
                    // A missing body gets the generic error text.
                    if (bht == null) {
                        AppUtils.showAlertDialog(activity, activity.getString(R.string.app_name),
                                activity.getString(R.string.greska),
                                activity.getString(R.string.ok));
                    } else if (bht.getGenVar1() == null || !bht.getGenVar1()
                            .equals("true")) {
                        // Payment is blocked when genVar1 is null or differs from "true" in any
                        // way, including case. genVar2 then supplies the message if present.
                        if (bht.getGenVar2() == null) {
                            AppUtils.showAlertDialog(activity,
                                    activity.getString(R.string.app_name),
                                    activity.getString(R.string.greska),
                                    activity.getString(R.string.ok));
                        } else {
                            AppUtils.showAlertDialog(activity,
                                    activity.getString(R.string.app_name),
                                    bht.getGenVar2(),
                                    activity.getString(R.string.ok));
                        }
                    } else {
                        // startCardPayment makes its own blocking saved-card requests before
                        // opening the payment screen.
                        activity.startCardPayment(billDate, billNumber, billAmount);
                    }
                    // Reached after any of the three outcomes; the catch closes it after a failure.
                    activity.progressDialog.dismiss();
                } catch (Exception e) {
                    // Failures from the request or from startCardPayment end here with the generic
                    // error alert.
                    activity.progressDialog.dismiss();
                    AppUtils.showAlertDialog(activity, activity.getString(R.string.app_name),
                            activity.getString(R.string.greska),
                            activity.getString(R.string.ok));
                }
                return;
            }
        }
    }
}
