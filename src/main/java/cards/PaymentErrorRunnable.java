/*
 * Shows the result dialog of a card-payment status poll on the new-card screen.
 * PaymentStatusPollTask posts it with runOnUiThread, since dialogs have to be built on the UI
 * thread.
 */
package cards;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;

import app.renmetec.ERacunDialogHelper;
import app.telecom.util.AppUtils;

public final class PaymentErrorRunnable implements Runnable {
  
  // 0 shows the payment status message, anything else a generic error
  public final int action;
  public final PaymentStatusPollTask task;
  
  public PaymentErrorRunnable (PaymentStatusPollTask task, int action) {
    this.action = action;
    this.task = task;
  }
  
  @Override
  public void run () {
    switch (action) {
      case 0:
        // The task's owner is cast to the new-card activity, so this runnable only works for tasks
        // created by that screen.
        PlacanjeNovaKarticaActivity activity = (PlacanjeNovaKarticaActivity) task.owner;
        // The language preference izbor_jezik defaults to bs. Only "en" uses ERacunDialogHelper,
        // which finishes the activity on dismiss and cannot be cancelled; other values use
        // AppUtils.showDialogWithListener. Both show the paymentStatus message.
        if (AppUtils.getPrefString(activity, "izbor_jezik", "bs").equals("en")) {
          ERacunDialogHelper eRacunDialog = new ERacunDialogHelper(activity, activity.paymentStatus.getMessage());
          eRacunDialog.finishOnDismiss = true;
          eRacunDialog.cancelable = false;
          eRacunDialog.runInBackground();
        } else {
          AppUtils.showDialogWithListener(activity, activity.paymentStatus.getMessage(), true);
        }
        break;
      default:
        PlacanjeNovaKarticaActivity paymentActivity = (PlacanjeNovaKarticaActivity) task.owner;
        // Used when the order number is missing; it shows the greska_dopuna string instead of a
        // server message.
        AppUtils.showDialogWithListener(paymentActivity, paymentActivity.getString(R.string.greska_dopuna), true);
    }
  }
}
