/*
 * A timer task that asks the backend for the status of a card payment by its order number, until
 * the payment reaches a final state or the task gives up. Action 0 serves the new-card screen and
 * uses its mobileApi, timerCount and PaymentErrorRunnable. Any other action serves the saved-card
 * CVC screen and uses its api, retryCount and DialogRunnable. Each run makes a blocking network
 * call, stores the answer in the activity's paymentStatus and passes UI work to runOnUiThread. The
 * task stops with cancel() on a final status, a missing order number or too many runs, and each of
 * these paths dismisses the activity's progress dialog.
 */
package cards;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaCvcActivity;

import base.PaymentScreenBase;
import reporting.CrashReporter;
import app.runner.DispatchRunnable;
import app.telecom.util.AppUtils;

import com.monri.android.model.PaymentResult;

import java.util.TimerTask;

public final class PaymentStatusPollTask extends TimerTask {
  
  // 0 polls for a new card payment, anything else for a saved card payment
  public final int action;
  /**
   * run() casts this to the activity that matches action, so the action passed to the constructor
   * must fit the screen passed.
   */
  public final PaymentScreenBase owner;
  /**
   * The same payment result is polled again on every run.
   */
  public final PaymentResult result;
  
  public PaymentStatusPollTask (PaymentScreenBase activity, PaymentResult payment, int action) {
    this.action = action;
    this.owner = activity;
    this.result = payment;
  }
  
  @Override
  public void run () {
    switch (action) {
      case 0:
        PaymentResult pendingOrder = result;
        PlacanjeNovaKarticaActivity activity = (PlacanjeNovaKarticaActivity) owner;
        try {
          if (pendingOrder.getOrderNumber() != null) {
            long orderIdNumber = -1L;
            try {
              // An order number that is not a valid long leaves -1, and -1 is still sent to the
              // status call.
              orderIdNumber = Long.parseLong(pendingOrder.getOrderNumber());
            } catch (Exception ignored) {
            }
            // execute() blocks, which is acceptable because a TimerTask runs on the Timer's
            // background thread, not the UI thread.
            activity.paymentStatus = activity.mobileApi.getOnlineTopupStatus(orderIdNumber).execute().body();
            // A null body, a null status or a status of "0" after trimming keeps polling; any
            // other status ends it.
            if (activity.paymentStatus != null && activity.paymentStatus.getStatus() != null
                && !activity.paymentStatus.getStatus().trim().equals("0")) {
              activity.runOnUiThread(new PaymentErrorRunnable(this, 0));
              // On a final status, a pan token, if present, goes through AppUtils.sha256Hex before
              // it is passed to AppUtils.addCardStyle.
              if (pendingOrder.getPanToken() != null) {
                // add a card token here
                AppUtils.addCardStyle(activity, AppUtils.sha256Hex(pendingOrder.getPanToken()));
              }
              // dismiss the progress dialog & stop polling
              AppUtils.retryCount = -15;
              AppUtils.pendingCount = -14;
              activity.progressDialog.dismiss();
              cancel();
            }
          } else {
            // The report includes the pending result and Client.account.name so the missing order
            // number can be traced.
            CrashReporter.getInstance().recordException(new Exception("Placanje karticom --> " + pendingOrder + "\n\n-----------\n\nmsisdn: "
                + Client.account.name + "\n\n-----------\n\nresult.getOrderNumber() is null!"));
            // show generic error message
            activity.runOnUiThread(new PaymentErrorRunnable(this, 1));
            // dismiss the progress dialog & stop polling
            AppUtils.retryCount = -15;
            AppUtils.pendingCount = -14;
            activity.progressDialog.dismiss();
            cancel();
          }
        } catch (Exception ioOrPaymentExc) {
          // Network or parsing failures are recorded but do not stop polling; the run limit below
          // still applies.
          CrashReporter.getInstance().recordException(ioOrPaymentExc);
        }
        // give up after more than 10 polls
        if (activity.timerCount++ > 10) {
          // Reached once the count before increment exceeds 10, which from 0 is the twelfth run.
          // Code 9 and the pending result are passed to DispatchRunnable on the UI thread.
          activity.runOnUiThread(new DispatchRunnable(this, 9, pendingOrder));
          activity.progressDialog.dismiss();
          // Resetting the counter lets a later payment on the same activity start counting from
          // zero.
          activity.timerCount = 0;
          cancel();
        }
        break;
      default:
        PaymentResult response = result;
        PlacanjePostojecaKarticaCvcActivity paymentActivity = (PlacanjePostojecaKarticaCvcActivity) owner;
        // Exceptions in this branch are swallowed without a crash report, and polling goes on
        // until the run limit.
        try {
          if (response.getOrderNumber() != null) {
            long orderIdNumber = -1L;
            try {
              orderIdNumber = Long.parseLong(response.getOrderNumber());
            } catch (Exception ignored) {
            }
            // Uses the CVC activity's own api field and paymentStatus rather than the new-card
            // screen's.
            paymentActivity.paymentStatus = paymentActivity.api.getOnlineTopupStatus(orderIdNumber).execute().body();
            if (paymentActivity.paymentStatus != null && paymentActivity.paymentStatus.getStatus() != null
                && !paymentActivity.paymentStatus.getStatus().trim().equals("0")) {
              // Unlike action 0, this path stores no card and sets only AppUtils.pendingCount.
              paymentActivity.runOnUiThread(new DialogRunnable(this, 0));
              // dismiss the progress dialog & stop polling
              AppUtils.pendingCount = -14;
              paymentActivity.progressDialog.dismiss();
              cancel();
            }
          } else {
            CrashReporter.getInstance().recordException(new Exception("Placanje karticom --> " + response + "\n\n-----------\n\nmsisdn: "
                + Client.account.name + "\n\n-----------\n\nresult.getOrderNumber() is null!"));
            // show generic error message
            paymentActivity.runOnUiThread(new DialogRunnable(this, 1));
            // dismiss the progress dialog & stop polling
            AppUtils.pendingCount = -14;
            paymentActivity.progressDialog.dismiss();
            cancel();
          }
        } catch (Exception ioOrPaymentExc) {
        }
        // give up after more than 10 polls
        if (paymentActivity.retryCount++ > 10) {
          // Same limit as the new-card branch, counted in the CVC activity's retryCount, with
          // DispatchRunnable code 10.
          paymentActivity.runOnUiThread(new DispatchRunnable(this, 10, response));
          paymentActivity.progressDialog.dismiss();
          paymentActivity.retryCount = 0;
          cancel();
        }
    }
  }
}
