/*
 * Deletes one saved number for the prepaid list screen in three stages: onPreExecute shows a
 * cancellable wait dialog, doInBackground sends the delete request and turns the JSON reply into
 * either the succeeded flag or an errorMessage, and onPostExecute dismisses the dialog and reports
 * the outcome. On success it also clears the locally stored display name for the number and starts
 * a ListTask to reload the list.
 */
package app.renmetec;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPrepaidListActivity;
import ba.bhtelecom.portal.mobile.app.model.MsisdnBestNumber;

import org.json.JSONObject;

import app.telecom.util.AppUtils;
import retrofit2.Call;
import retrofit2.Response;

public final class DeletePrepaidNumberTask extends AsyncTask<String, String, Void> {
    public final NajBrojeviPrepaidListActivity activity;
    public String msisdn;
    public String bestNumberKey;
    public ProgressDialog progressDialog;
    public boolean succeeded;
    public String errorMessage;

    public DeletePrepaidNumberTask(NajBrojeviPrepaidListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Void doInBackground(String... params) {
        try {
            msisdn = params[0];
            // The key follows the "bht_nb_" plus numberKey form under which display names are
            // stored, so the matching name is cleared on success.
            bestNumberKey = AppUtils.numberKey(msisdn);

            MsisdnBestNumber bestNumber = new MsisdnBestNumber();
            bestNumber.setBestNumber(msisdn);

            Call<String> call = activity.bestNumberApi.deleteBestNumber(bestNumber);
            // execute() blocks until the reply arrives, which is why this runs in doInBackground.
            Response<String> response = call.execute();

            JSONObject responseJsonObj = new JSONObject(response.body());

            // opt() checks presence first because getString and getInt throw on a missing key;
            // status is tested before code and error, so a reply carrying both is judged by
            // status.
            if (responseJsonObj.opt("status") != null && responseJsonObj.getString("status").equals("active")) {
                AppUtils.removePreferences(activity, new String[]{"bht_nb_" + bestNumberKey});
                succeeded = true;
            } else if (responseJsonObj.opt("code") != null && responseJsonObj.getInt("code") == 4021)
                errorMessage = activity.getString(R.string.nb_provjeriti_status);
            else if (responseJsonObj.opt("error") != null && responseJsonObj.getString("error").equals("NotAllowed"))
                errorMessage = activity.getString(R.string.nb_nije_dozoljeno);
            else
                errorMessage = activity.getString(R.string.greska);
        } catch (Exception ignore) {
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // errorMessage stays null when the background step threw before any branch ran, so the
        // generic greska text is shown.
        if (succeeded) {
            AppUtils.showSimpleDialog(activity, activity.getString(R.string.najbroj_obrisan));

            new ListTask(activity, 0).execute();
        } else if (errorMessage != null)
            AppUtils.showBackDialog(activity, errorMessage);
        else
            AppUtils.showBackDialog(activity, activity.getString(R.string.greska));
    }

    @Override
    public final void onPreExecute() {
        final String msg = activity.getString(R.string.molimo_sacekajte);

        progressDialog = new ProgressDialog(activity, R.style.BHTDialogStyle);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);

        progressDialog.show();
    }
}
