/*
 * Shows the bill's message in a dialog on the activity; the modes differ only in the boolean
 * passed to DialogUtils.showMessageDialog.
 */
package app.bills.ui;

import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity;
import ba.bhtelecom.portal.mobile.app.model.ExtraBill;

import dialogs.DialogUtils;

public final class BillMessageRunnable implements Runnable {
    public final int mode;
    public final DodajNoviRacunRefActivity activity;
    public final ExtraBill bill;
    
    public BillMessageRunnable(DodajNoviRacunRefActivity activity, ExtraBill extraBill, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bill = extraBill;
    }
    
    @Override
    public final void run() {
        ExtraBill extraBill = this.bill;
        DodajNoviRacunRefActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int marker = DodajNoviRacunRefActivity.instanceMarker;
                DialogUtils.showMessageDialog(activity, extraBill.getMessage(), true);
                break;
            default:
                int fallbackMarker = DodajNoviRacunRefActivity.instanceMarker;
                // Passes false only when baId is present but blank after trimming: "  " gives
                // false, while null or "1234" give true, the value mode 0 always uses.
                if (extraBill.getBaId() != null && extraBill.getBaId().trim().isEmpty()) {
                    DialogUtils.showMessageDialog(activity, extraBill.getMessage(), false);
                } else {
                    DialogUtils.showMessageDialog(activity, extraBill.getMessage(), true);
                }
                break;
        }
    }
}
