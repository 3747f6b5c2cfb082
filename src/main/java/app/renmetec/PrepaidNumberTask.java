/*
 * Runs one of two background jobs chosen by mode, sharing the wait dialog and the succeeded,
 * result and msisdn fields across the three AsyncTask stages. Mode 0, hosted by the prepaid list
 * activity, adds a number through bestNumberApi, maps the JSON reply to success or an error
 * message, and on success reloads the list with a ListTask. Any other mode, hosted by an
 * AccountHolder, removes each device account whose name equals the given number after invalidating
 * its auth token, clears that number's "bht_r_" preference, and then either restarts at
 * MainActivity when it was the active number or shows a confirmation.
 */
package app.renmetec;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPrepaidListActivity;
import ba.bhtelecom.portal.mobile.app.model.MsisdnBestNumber;

import org.json.JSONObject;

import accounts.AccountHelper;
import app.tasks2.AccountHolder;
import app.telecom.util.AppUtils;
import compat.AccessHelper;
import retrofit2.Call;
import retrofit2.Response;
import dialogs.DialogUtils;

public final class PrepaidNumberTask extends AsyncTask<String, String, Void> {

    /**
     * Either a NajBrojeviPrepaidListActivity in mode 0 or an AccountHolder in any other mode; each
     * stage casts it by mode, so host must match mode.
     */
    public final Object host;
    public final int mode;
    public boolean succeeded;
    /**
     * Holds a String error message in mode 0 and the matched Account in other modes; onPostExecute
     * casts it back by mode.
     */
    public Object result;
    public ProgressDialog progressDialog;
    public String msisdn;

    public PrepaidNumberTask(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Void doInBackground(String... params) {
        switch (mode) {
            case 0:
                NajBrojeviPrepaidListActivity activity = (NajBrojeviPrepaidListActivity) host;
                try {
                    msisdn = params[0];

                    MsisdnBestNumber bestNumber = new MsisdnBestNumber();
                    bestNumber.setBestNumber(msisdn);

                    // The request is sent synchronously with execute(), which blocks this
                    // background thread until the reply arrives.
                    Call<String> call = activity.bestNumberApi.addBestNumber(bestNumber);
                    Response<String> response = call.execute();

                    JSONObject responseJsonObj = new JSONObject(response.body());

                    // A reply with status "active" is success; codes 4012 and 4021 are handled
                    // alike, code 4005 and the NotAllowed error get their own messages, and any
                    // other reply falls back to greska.
                    if (responseJsonObj.opt("status") != null && responseJsonObj.getString("status").equals("active"))
                        succeeded = true;
                    else if (responseJsonObj.opt("code") != null && responseJsonObj.getInt("code") == 4012) {
                        // matches() needs the whole string to match, hence the .* on both sides;
                        // for example an error of "x E0100 y" picks nb_provjeriti_status, while
                        // any other error text picks nb_provjeriti_status_2.
                        if (responseJsonObj.opt("error") != null && responseJsonObj.getString("error").matches(".*(AC000|E0000|E0100|E0200).*"))
                            result = activity.getString(R.string.nb_provjeriti_status);
                        else
                            result = activity.getString(R.string.nb_provjeriti_status_2);
                    } else if (responseJsonObj.opt("code") != null && responseJsonObj.getInt("code") == 4021) {
                            if (responseJsonObj.opt("error") != null && responseJsonObj.getString("error").matches(".*(AC000|E0000|E0100|E0200).*"))
                                result = activity.getString(R.string.nb_provjeriti_status);
                            else
                                result = activity.getString(R.string.nb_provjeriti_status_2);
                    } else if(responseJsonObj.opt("code") != null && responseJsonObj.getInt("code") == 4005)
                        result = activity.getString(R.string.nb_nedostatak_kredita);
                    else if (responseJsonObj.opt("error") != null && responseJsonObj.getString("error").equals("NotAllowed"))
                        result = activity.getString(R.string.nb_nije_dozoljeno);
                    else
                        result = activity.getString(R.string.greska);
                } catch (Exception ignore) {
                }

                break;
            default:
                AccountHolder account = (AccountHolder) host;
                try {
                    msisdn = params[0];
                    Activity act = (Activity) account.activity;
                    AccountManager accountManager = AccountManager.get(act);
                    Account[] accounts = AccountHelper.getAccounts(act);
                    if (accounts != null) {
                        if (accounts.length > 0) {
                            // Every returned account is checked, so any further account with the
                            // same name is removed as well.
                            for (Account acc : accounts) {
                                if (acc.name.equals(msisdn)) {
                                    // result is set before the token request, so onPostExecute can
                                    // still reach this account if a later step throws.
                                    result = acc;
                                    AccountManagerFuture<Bundle> accFuture = accountManager.getAuthToken(acc, "ba.bhtelecom.aaa", null, (Activity) account.activity, null, null);
                                    // getResult() blocks until the account manager answers, which
                                    // is allowed here because doInBackground runs off the main
                                    // thread.
                                    Bundle authTokenBundle = accFuture.getResult();
                                    String authToken = authTokenBundle.getString(AccountManager.KEY_AUTHTOKEN);

                                    // Both branches invalidate the token the same way; on API 22
                                    // and above the account is removed through AccessHelper, below
                                    // it through the three-argument removeAccount.
                                    if (Build.VERSION.SDK_INT >= 22) {
                                        accountManager.invalidateAuthToken("ba.bhtelecom", authToken);
                                        AccessHelper.removeAccount(accountManager, acc);
                                    } else {
                                        accountManager.invalidateAuthToken("ba.bhtelecom", authToken);
                                        accountManager.removeAccount(acc, null, null);
                                    }

                                    AppUtils.removePreferences(act, new String[]{"bht_r_" + msisdn});
                                    // succeeded is set only after removal and preference cleanup
                                    // finish; an exception before this point leaves it false.
                                    succeeded = true;
                                }
                            }
                        }
                    }
                } catch (Exception ignore) {
                }

                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        switch (mode) {
            case 0:
                NajBrojeviPrepaidListActivity activity = (NajBrojeviPrepaidListActivity) host;

                if (progressDialog != null)
                    progressDialog.dismiss();
                // Success reports the added number and reloads the list; otherwise the mapped
                // message is shown, or greska when the background step threw before any mapping.
                if (succeeded) {
                    AppUtils.showSimpleDialog(activity, activity.getString(R.string.najbroj_dodan));
                    new ListTask(activity, 0).execute();
                } else if (this.result != null)
                    AppUtils.showBackDialog(activity, (String) this.result);
                else
                    AppUtils.showBackDialog(activity, activity.getString(R.string.greska));

                break;
            default:
                Activity act = (Activity) ((AccountHolder) host).activity;
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (succeeded) {
                    AccountHolder accountHolder = (AccountHolder) host;
                    // Removing the number currently in use calls DialogUtils.reset(), ends this
                    // screen and starts MainActivity; removing any other number only shows a
                    // confirmation.
                    String currentMsisdn = (String) accountHolder.activeMsisdn;
                    if (msisdn.equals(currentMsisdn)) {
                        DialogUtils.reset();
                        act.finish();
                        Intent i = new Intent(act, MainActivity.class);
                        act.startActivity(i);
                    } else
                        AppUtils.showSimpleDialog(act, act.getString(R.string.racun_uklonjen));
                } else {
                    // On failure the removal is repeated without the token step, using the account
                    // kept in result; result is null when no account matched, and any exception
                    // here is caught so only the error dialog remains.
                    AppUtils.showBackDialog(act, act.getString(R.string.greska));
                    try {
                        AccountManager accountManager = AccountManager.get(act);
                        if (Build.VERSION.SDK_INT >= 22) {
                            AccessHelper.removeAccount(accountManager, (Account) this.result);
                        } else
                            accountManager.removeAccount((Account) this.result, null, null);

                        AppUtils.removePreferences(act, new String[]{"bht_r_" + msisdn});
                    } catch (Exception ignore) {
                    }
                }

                break;
        }
    }

    @Override
    public final void onPreExecute() {
        // Both modes show the same cancellable wait dialog; only the context it is built on
        // differs.
        switch (mode) {
            case 0:
                NajBrojeviPrepaidListActivity activity = (NajBrojeviPrepaidListActivity) host;
                final String msg = activity.getString(R.string.molimo_sacekajte);

                progressDialog = new ProgressDialog(activity, R.style.BHTDialogStyle);
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(true);

                progressDialog.show();
                break;
            default:
                final Activity act = (Activity) ((AccountHolder) host).activity;
                final String msg2 = act.getString(R.string.molimo_sacekajte);

                progressDialog = new ProgressDialog(act, R.style.BHTDialogStyle);
                progressDialog.setMessage(msg2);
                progressDialog.setCancelable(true);

                progressDialog.show();
                break;
        }
    }
}
