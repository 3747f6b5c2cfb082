/*
 * Sends one topup request in the background for the number and amount held by TopupFragment.
 * doInBackground builds the api, moves the number to the end of the saved recent-numbers set and
 * posts the topup synchronously. It stores the response in fragment.topupResponse and turns any
 * failure into one of three flags. onPostExecute then hands this task, flags included, to
 * TaskRunner mode 15 on the UI thread.
 */
package app.topup;

import android.os.AsyncTask;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.McommerceTopup;
import app.tasks.TaskRunner;
import app.telecom.util.AppUtils;

import java.util.LinkedHashSet;

public final class TopupSendTask extends AsyncTask<Void,Void,Void>
{
    public boolean unknownError;
    public boolean connectionFailed;
    public boolean invalidGrant;

    public final TopupFragment fragment;

    public TopupSendTask(TopupFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Void doInBackground(Void... voids)
    {
        TopupFragment fragment = this.fragment;
        TopupFragment.api = Client.apiClient.createService(MobileApi.class);

        try {
            String msisdn;
            msisdn = fragment.msisdn;

            LinkedHashSet<String> recentSet;

            try {
                // recent numbers are stored in local form, the 387 prefix replaced by 0
                if (msisdn.startsWith("387")) {
                    // e.g. "387123" becomes "0123"; replaceFirst takes a regex, and these three
                    // digits match only themselves.
                    String removeFirstThreeChars = msisdn.substring(0, 3);
                    msisdn = msisdn.replaceFirst(removeFirstThreeChars, "0");
                }

                recentSet = AppUtils.loadNumberSet(fragment.requireActivity());
                if (recentSet == null)
                    recentSet = new LinkedHashSet<>();

                // Adding an element that is already present keeps its old place in a
                // LinkedHashSet, so it is removed first to make this number the last entry.
                if (recentSet.contains(msisdn)) {
                    recentSet.remove(msisdn);
                }
                recentSet.add(msisdn);

                AppUtils.saveNumberSet(recentSet, fragment.requireActivity());
            } catch (Exception ignored) {
            }

            McommerceTopup topup = new McommerceTopup();
            // The request uses fragment.msisdn unchanged, not the local form saved above; the
            // comma in the amount becomes a point, so "2,5" is sent as "2.5".
            topup.setToMSISDN(fragment.msisdn);
            topup.setAmount(fragment.amountText.replace(",", "."));
            fragment.topupResponse = TopupFragment.api.postMcommerceTopup(topup).execute();

        } catch (Exception e) {
            // The exception message picks the flag: null or unmatched text sets unknownError,
            // "invalid_grant" or the empty-input parse message sets invalidGrant, and "failed to
            // connect to" sets connectionFailed.
            if (e.getMessage() == null)
                this.unknownError = true;
            else
            if (e.getMessage().contains("invalid_grant"))
                invalidGrant = true;
            else
            if (e.getMessage().contains("End of input at line 1 column 1 path $"))
                invalidGrant = true;
            else
            if (e.getMessage().contains("failed to connect to"))
                this.connectionFailed = true;
            else this.unknownError = true;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid)
    {
        this.fragment.requireActivity().runOnUiThread(new TaskRunner(15, this));
    }
}
