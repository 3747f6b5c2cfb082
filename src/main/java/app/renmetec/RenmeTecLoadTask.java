/*
 * Loads data for one of two screens, chosen by mode. Mode 0 serves the postpaid numbers list:
 * onPreExecute shows a wait dialog, hides the contact list and records whether contacts may be
 * read, and doInBackground fetches the RenmeTec record, keeps it in the static
 * DashboardFragment.renmeTec and turns its up to five best numbers into AccountEntry items with
 * display names. Any other mode serves ERacunByBaidActivity, where contactsAllowed is reused to
 * record whether the activity's baId is in the static baids collection. In both modes
 * onPostExecute hands the rest to a TaskRunner on the UI thread.
 */
package app.renmetec;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPostpaidListActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.ERacunByBaidActivity;
import ba.bhtelecom.portal.mobile.app.api.MobilePostpaidApi;
import ba.bhtelecom.portal.mobile.app.model.RenmeTec;

import java.util.ArrayList;

import app.postpaid.DashboardFragment;
import app.tasks.TaskRunner;
import app.telecom.util.AppUtils;
import retrofit2.Response;

public final class RenmeTecLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * In mode 0, whether READ_CONTACTS is granted, set in onPreExecute; in other modes, whether
     * the baId is listed, set in doInBackground.
     */
    public boolean contactsAllowed;
    public final int mode;
    public final Activity activity;
    public ProgressDialog progressDialog;

    public RenmeTecLoadTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Void doInBackground(Void... params) {
        switch (mode) {
            case 0: {
                NajBrojeviPostpaidListActivity activity = (NajBrojeviPostpaidListActivity) this.activity;
                try {
                    final MobilePostpaidApi renmeTecService = Client.apiClient.createService(MobilePostpaidApi.class);
                    Response<RenmeTec> renmeTec = renmeTecService.getRenmeTec().execute();

                    // The response body replaces the static value even when it is null, and
                    // entries is reset so that a reload starts from an empty list.
                    DashboardFragment.renmeTec = renmeTec.body();
                    activity.entries = new ArrayList();

                    ArrayList<String> numbers = new ArrayList<String>();
                    // Null slots are skipped, so numbers keeps slot order without gaps; for
                    // example, with only slots 1 and 3 filled, entryCount becomes 2.
                    if (DashboardFragment.renmeTec != null) {
                        if (DashboardFragment.renmeTec.getBestNumber1() != null)
                            numbers.add(DashboardFragment.renmeTec.getBestNumber1());

                        if (DashboardFragment.renmeTec.getBestNumber2() != null)
                            numbers.add(DashboardFragment.renmeTec.getBestNumber2());

                        if (DashboardFragment.renmeTec.getBestNumber3() != null)
                            numbers.add(DashboardFragment.renmeTec.getBestNumber3());

                        if (DashboardFragment.renmeTec.getBestNumber4() != null)
                            numbers.add(DashboardFragment.renmeTec.getBestNumber4());

                        if (DashboardFragment.renmeTec.getBestNumber5() != null)
                            numbers.add(DashboardFragment.renmeTec.getBestNumber5());
                    }

                    activity.entryCount = numbers.size();
                    if (activity.entryCount > 0) {
                        for (int i = 0; i < activity.entryCount; i++) {
                            // Non-digits are stripped so that the preference key and the stored
                            // number do not depend on formatting.
                            String tel = AppUtils.stripNonDigits(numbers.get(i));
                            String telId = AppUtils.numberKey(tel);
                            // A name already saved under "bht_nb_" plus the key takes precedence
                            // over any contact lookup.
                            String itemName = AppUtils.getPrefString(activity, "bht_nb_" + telId, null);

                            if (itemName == null) {
                                if (contactsAllowed) {
                                    // normalize the mobile prefix to 3876 before the contact lookup
                                    String contact = tel.replaceFirst("(^003876|^[+]3876|^3876|^06|^6)", "3876");
                                    // After the prefix rewrite, 061234567 becomes 38761234567, and
                                    // 0038761234567 also becomes 38761234567, before the contact
                                    // lookup.
                                    itemName = AppUtils.findContactName(activity, contact);

                                    // A blank or missing contact name falls back to the key, and
                                    // the chosen name is saved either way so that later loads skip
                                    // the lookup.
                                    if (itemName == null || itemName.trim().equals("")) {
                                        itemName = telId;
                                        AppUtils.putStringPref(activity, "bht_nb_" + telId, telId);
                                    } else {
                                        AppUtils.putStringPref(activity, "bht_nb_" + telId, itemName);
                                    }
                                } else {
                                    // Without permission the key is shown but not saved, so a
                                    // later load with permission can still look the contact up.
                                    itemName = telId;
                                }
                            }

                            // Each entry is built in its own try, so a failure drops only that
                            // number.
                            AccountEntry e = null;
                            try {
                                e = new AccountEntry();
                                e.name = itemName;
                                e.formattedNumber = AppUtils.formatIntlNumber(AppUtils.normalizePhone(tel));
                                e.number = tel;

                                activity.entries.add(e);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                } catch (Exception ignore) {
                }

                break;
            }
            default:
                try {
                    ERacunByBaidActivity act = (ERacunByBaidActivity) activity;
                    // A null baId, or one absent from baids, leaves contactsAllowed false.
                    if ((act.baId != null) && (ERacunByBaidActivity.baids.contains(act.baId))) {
                        contactsAllowed = true;
                    }
                } catch (Exception e) {
                }

                break;
        }
        return null;
    }


    @Override
    public final void onPostExecute(Void result) {
        switch (mode) {
            case 0: {
                NajBrojeviPostpaidListActivity activity = (NajBrojeviPostpaidListActivity) this.activity;
                // onPostExecute already runs on the UI thread, so runOnUiThread runs the
                // TaskRunner at once; selector 20 is used for mode 0 and 22 otherwise.
                activity.runOnUiThread(new TaskRunner(20, this));
                break;
            }
            default: {
                super.onPostExecute(result);
                ERacunByBaidActivity act = (ERacunByBaidActivity) activity;
                act.runOnUiThread(new TaskRunner(22, this));
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                NajBrojeviPostpaidListActivity activity = (NajBrojeviPostpaidListActivity) this.activity;
                try {
                    final String msg = activity.getString(R.string.molimo_sacekajte);

                    progressDialog = new ProgressDialog(activity, R.style.BHTDialogStyle);
                    progressDialog.setMessage(msg);
                    progressDialog.setCancelable(true);

                    progressDialog.show();

                    // The contact list view is looked up and hidden before loading starts, and the
                    // permission check below fixes contactsAllowed before doInBackground reads it.
                    activity.contactList = (ExpandableListView) activity.findViewById(R.id.kontakt_list);
                    activity.contactList.setVisibility(View.GONE);

                    contactsAllowed = (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
                } catch (Exception ignore) {
                }
                break;
            }
            default: {
                super.onPreExecute();

                Context context = (ERacunByBaidActivity) activity;
                final String msg = context.getString(R.string.molimo_sacekajte);

                progressDialog = new ProgressDialog(context, R.style.BHTDialogStyle);
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(true);

                progressDialog.show();
                break;
            }
        }
    }
}
