/*
 * Shows the dialog on the CVC payment activity after a payment status poll, chosen by index. Index
 * 0 shows the message from the activity's paymentStatus, and any other index shows the
 * greska_dopuna error string. It reaches the activity through the poll task's owner field, which
 * must be a PlacanjePostojecaKarticaCvcActivity, or the cast throws.
 */
package cards;

import app.renmetec.ERacunDialogHelper;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaCvcActivity;

public final class DialogRunnable implements Runnable {
  public final int index;
  public final PaymentStatusPollTask owner;

  public DialogRunnable(PaymentStatusPollTask owner, int index) {
    this.index = index;
    this.owner = owner;
  }

  @Override public final void run() {
    switch (index) {
      case 0: {
          PlacanjePostojecaKarticaCvcActivity p = (PlacanjePostojecaKarticaCvcActivity) owner.owner;
        // The language preference defaults to "bs" when unset, so only an explicit "en" takes the
        // ERacunDialogHelper path. That dialog is made non-cancelable and has finishOnDismiss set.
        // Every other value uses showDialogWithListener.
        if (AppUtils.getPrefString(p, "izbor_jezik", "bs").equals("en")) {
          ERacunDialogHelper eRacunDialogHelper = new ERacunDialogHelper(p, p.paymentStatus.getMessage());
          eRacunDialogHelper.finishOnDismiss = true;
          eRacunDialogHelper.cancelable = false;
          eRacunDialogHelper.show();
        } else {
          AppUtils.showDialogWithListener(p, p.paymentStatus.getMessage(), true);
        }
        break;
      }
      default: {
          PlacanjePostojecaKarticaCvcActivity p = (PlacanjePostojecaKarticaCvcActivity) owner.owner;
        AppUtils.showDialogWithListener(p, p.getString(R.string.greska_dopuna), true);
        break;
      }
    }
  }
}
