/*
 * A background task for the e-bill screen: mode 0 activates e-bill for the activity's email, and
 * any other mode changes that email. Both modes show a progress dialog first and send a GenericBht
 * whose first variable is the email. The server's reply is kept in note. onPostExecute then
 * confirms, adds the pending-request date when the reply reports one, or shows a generic error
 * dialog when note is null.
 */
package app.renmetec;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import app.telecom.util.AppUtils;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.ERacunActivity;
import ba.bhtelecom.portal.mobile.app.model.GenericBht;

public final class ERacunActivationTask extends AsyncTask<Void, Void, Void> {

    public ProgressDialog progresDialog;
    /**
     * Stays null when the request throws, and also becomes null when the response has no body.
     */
    public String note;
    public final int mode;
    public final ERacunActivity activity;

    public ERacunActivationTask(ERacunActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        switch (mode) {
            case 0: {
                super.onPostExecute(aVoid);
                Dialog dialog = progresDialog;
                if (dialog != null)
                    dialog.dismiss();
                try {

                    // The confirmation is shown for any non-null reply, including one that reports
                    // an existing pending request.
                    if (note != null) {
                        ERacunActivity.showMessage(activity, activity.getString(R.string.e_racun_potvrda, activity.email));
                        if (note.contains("vec postoji nerealiziran zahtjev")) {
                            // Takes the text after the second colon up to the first space and
                            // shortens its doubled -01-01/ forms. A reply with fewer than two
                            // colons throws here, and the empty catch skips the rest, including
                            // hiding activationView.
                            String dateStr = note.split(":")[2];
                            dateStr = dateStr.split(" ")[0]
                                    .replaceAll("-01-01/23", "-01/23")
                                    .replaceAll("-01-01/24", "-01/24")
                                    .replaceAll("-01-01/25", "-01/25");
                            // A missing email falls back to the address saved by a successful
                            // activation, or to an empty string.
                            if (activity.email == null)
                                activity.email = AppUtils.getPrefString(activity, "e_racun_adresa", "");
                            activity.statusText.setText(Html.fromHtml(activity.getString(R.string.postoji_zahtjev, dateStr, activity.email)));
                        }
                    } else {
                        AppUtils.showDialogWithListener(activity, activity.getString(R.string.greska), true);
                    }
                    // Only the activation mode hides activationView; the email-change mode leaves
                    // it visible.
                    activity.activationView.setVisibility(View.GONE);

                } catch (Exception e) {
                }
                return;
            }
            default: {
                super.onPostExecute(aVoid);
                Dialog dialog = progresDialog;
                if (dialog != null)
                    dialog.dismiss();
                try {

                    if (note != null) {
                        ERacunActivity.showMessage(activity, activity.getString(R.string.promjena_email_potvrda, activity.email));
                        if (note.contains("vec postoji nerealiziran zahtjev")) {
                            // This branch collapses the "-01-01/21" form and the /23 to /25
                            // forms, as the activation path does.
                            String dateStr = note.split(":")[2];
                            dateStr = dateStr.split(" ")[0]
                                    .replaceAll("-01-01/21", "-01/21")
                                    .replaceAll("-01-01/23", "-01/23")
                                    .replaceAll("-01-01/24", "-01/24")
                                    .replaceAll("-01-01/25", "-01/25");
                            if (activity.email == null)
                                activity.email = AppUtils.getPrefString(activity, "e_racun_adresa", "");
                            activity.statusText.setText(Html.fromHtml(activity.getString(R.string.postoji_zahtjev, dateStr, activity.email)));
                        }
                    } else {
                        AppUtils.showDialogWithListener(activity, activity.getString(R.string.greska), true);
                    }

                } catch (Exception e) {
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                super.onPreExecute();
                Context context = activity;
                String message = context.getString(R.string.molimo_sacekajte);
                ProgressDialog dialog = new ProgressDialog(context, R.style.BHTDialogStyle);
                dialog.setMessage(message);
                dialog.setCancelable(true);
                progresDialog = dialog;
                dialog.show();
                return;
            }
            default: {
                super.onPreExecute();
                Context context = activity;
                String message = context.getString(R.string.molimo_sacekajte);
                ProgressDialog dialog = new ProgressDialog(context, R.style.BHTDialogStyle);
                dialog.setMessage(message);
                dialog.setCancelable(true);
                progresDialog = dialog;
                dialog.show();
                return;
            }
        }
    }

    @Override
    public final Void doInBackground(Void... voids) {
        switch (mode) {
            case 0:
                try {
                    GenericBht data = new GenericBht();
                    data.setGenVar1(activity.email);

                    note = activity.postpaidApi.activateEBill(data).execute().body();
                    // The address is saved only after the call returns without throwing.
                    AppUtils.putStringPref(activity, "e_racun_adresa", activity.email);
                } catch (Exception e) {
                    // On failure an exception carrying msisdn, address and stack trace goes to
                    // the crash reporter, and note stays null.
                    crash.CrashReporter.getInstance().report(new Exception(
                            "Aktivacija E-racuna --> msisdn: " + activity.msisdn +
                                    "\n\n_emailAdresa: " + activity.email +
                                    "\n---------\n" + AppUtils.getStackTraceString(e)));
                }
                return null;
            default:
                try {
                    GenericBht data = new GenericBht();
                    data.setGenVar1(activity.email);

                    // This email-change path saves no preference, unlike activation.
                    note = activity.postpaidApi.changeEBillEmail(data).execute().body();
                } catch (Exception e) {
                    crash.CrashReporter.getInstance().report(new Exception(
                            "Aktivacija E-racuna --> msisdn: " + activity.msisdn +
                                    "\n\n_emailAdresa: " + activity.email +
                                    "\n---------\n" + AppUtils.getStackTraceString(e)));
                }
                return null;
        }
    }
}
