/*
 * A background task that either loads the e-bill status for ERacunActivity (mode 0) or builds the
 * bill list of BillPaymentFragment (mode 1), depending on the constructor used. onPreExecute shows
 * a progress dialog, and doInBackground makes blocking API calls and writes the results into this
 * task or the fragment. onPostExecute then hands off to a TaskRunner on the UI thread. The label
 * fields do double duty: in mode 1 they hold the paid and unpaid texts, and in mode 0 they receive
 * server answers.
 */
package app.renmetec;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListView;

import app.tasks.TaskRunner;
import app.telecom.util.AppUtils;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.misc.ERacunActivity;
import ba.bhtelecom.portal.mobile.app.api.MobilePostpaidApi;
import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReference;

import app.bills.ui.BillPaymentFragment;

import app.comparators.BillComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EBillCheckTask extends AsyncTask<Void, Void, Void> {

    public boolean hasEBill;
    public boolean hasUnprocessed;
    /**
     * Typed Object. Only mode 0 stores its ProgressDialog here, because mode 1 uses the fragment's
     * own dialog.
     */
    public Object progressDialog;
    public final int mode;
    public final Object host;
    /**
     * In mode 1 these are the localized paid and unpaid texts. In mode 0, doInBackground
     * overwrites them with the e-bill email and the order-exists answer.
     */
    public String paidLabel;
    public String unpaidLabel;

    public EBillCheckTask(ERacunActivity host) {
        super();
        this.mode = 0;
        this.host = host;
    }

    public EBillCheckTask(BillPaymentFragment host) {
        super();
        this.mode = 1;
        this.host = host;
        this.paidLabel = host.getString(R.string.placeno);
        this.unpaidLabel = host.getString(R.string.neplaceno);
    }

    @Override
    public final Void doInBackground(Void... voids) {
        switch (mode) {
            case 0: {
                ERacunActivity activity = (ERacunActivity) host;
                try {
                    String caid = AppUtils.getPrefString(activity, "korisnicki_caid", null);
                    // A stored caid listed in excludedCaids skips every network call and only sets
                    // hasUnprocessed.
                    if (caid != null && ERacunActivity.excludedCaids.contains(caid)) {
                        hasUnprocessed = true;
                    } else {
                        activity.postpaidApi = Client.apiClient.createService(MobilePostpaidApi.class);
                        // The Boolean body is unboxed here, so a null body throws and the empty
                        // catch leaves the remaining fields unset. The email is fetched only when
                        // e-bill is active.
                        if (hasEBill = activity.postpaidApi.isEBillActivated().execute().body()) {
                            paidLabel = activity.postpaidApi.getEBillEmail().execute().body();
                        }
                        unpaidLabel = activity.postpaidApi.isOrderExistsEBill().execute().body();
                    }
                } catch (Exception e) {
                }
                return null;
            }
            default: {
                String paid = paidLabel;
                String unpaid = unpaidLabel;
                BillPaymentFragment fragment = (BillPaymentFragment) host;
                try {
                    // bills is replaced before any call is made, so a later failure leaves the
                    // fragment with an empty or partial list.
                    fragment.bills = new ArrayList<>();
                    String lastCheck = AppUtils.getPrefString(fragment.requireActivity(), "eracunlastcheck", "0");
                    long lastCheckTime = 0L;
                    try {
                        // A missing or unparsable timestamp stays 0, which always exceeds the
                        // interval and forces a server check.
                        lastCheckTime = Long.parseLong(lastCheck);
                    } catch (Exception e) {
                    }
                    // the activation status is re-read from the server every ten days
                    if (System.currentTimeMillis() - lastCheckTime > 864000000L) {
                        // Only a true answer stores the timestamp and the per-account flag, so an
                        // inactive account is asked again on every run.
                        if (fragment.eBillActive = fragment.postpaidApi.isEBillActivated().execute().body()) {
                            AppUtils.putStringPref(fragment.requireActivity(), "eracunlastcheck", "" + System.currentTimeMillis());
                            AppUtils.putBooleanPref(fragment.requireActivity(), "eracunaktiviran" + fragment.accountId, true);
                        }
                    } else if (!(fragment.eBillActive = AppUtils.getPrefBoolean(fragment.requireActivity(), "eracunaktiviran" + fragment.accountId))) {
                        fragment.eBillActive = fragment.postpaidApi.isEBillActivated().execute().body();
                    }
                    List list = (List) fragment.postpaidApi.getARItemsWithReference().execute().body();
                    // Items are sorted with BillComparator(10) and capped at twelve. Without an
                    // active e-bill only the first is listed, so 15 items give 12 when e-bill is
                    // active and 1 when it is not.
                    Collections.sort(list, new BillComparator(10));
                    int size = list.size();
                    if (size > 12) {
                        size = 12;
                    }
                    int count = !fragment.eBillActive && size > 1 ? 1 : size;
                    for (int i = 0; i < count; i++) {
                        String currentState = ((ARItemsWithReference) list.get(i)).getCurrentState();
                        String sumDemand = AppUtils.formatAmount(((ARItemsWithReference) list.get(i)).getSumDemand());
                        double remaining = AppUtils.parseAmount(currentState);
                        boolean pending = false;
                        // Amounts above 0.9 count as outstanding and get a status from the
                        // description. Smaller ones, such as 0.5, are listed as paid with the full
                        // sum demanded.
                        if (remaining > 0.9) {
                            String status;
                            // matches needs the whole lowercased text to fit, and each dot stands
                            // for any one character. A null description or an exact paid or unpaid
                            // text gives unpaid. An in-processing text, or paid followed by an
                            // asterisk, gives paid with an asterisk and marks the bill pending.
                            // Any other text gives unpaid.
                            if (((ARItemsWithReference) list.get(i)).getDescription() != null
                                    && !((ARItemsWithReference) list.get(i)).getDescription().toLowerCase()
                                    .matches("pla.eno|nepla.eno")) {
                                if (((ARItemsWithReference) list.get(i)).getDescription().toLowerCase()
                                        .matches("u.obradi")) {
                                    status = paid + "*";
                                    hasUnprocessed = true;
                                    pending = true;
                                } else if (!((ARItemsWithReference) list.get(i)).getDescription().toLowerCase()
                                        .matches("pla.eno\\*")) {
                                    status = unpaid;
                                } else {
                                    status = paid + "*";
                                    hasUnprocessed = true;
                                    pending = true;
                                }
                            } else {
                                status = unpaid;
                            }
                            // Outstanding bills show the formatted current state as their amount,
                            // not the sum demanded.
                            BillPaymentFragment.addBill(fragment, ((ARItemsWithReference) list.get(i)).getInvoice(),
                                    AppUtils.formatAmount(currentState), status, currentState,
                                    ((ARItemsWithReference) list.get(i)).getReference(), pending);
                        } else {
                            BillPaymentFragment.addBill(fragment, ((ARItemsWithReference) list.get(i)).getInvoice(),
                                    sumDemand, paidLabel, currentState,
                                    ((ARItemsWithReference) list.get(i)).getReference(), false);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in mode 1 sets hasEBill, and the bills added so far remain in
                    // the fragment.
                    hasEBill = true;
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        switch (mode) {
            case 0:
                super.onPostExecute(aVoid);
                ((ERacunActivity) host).runOnUiThread(new TaskRunner(19, this));
                return;
            default: {
                BillPaymentFragment fragment = (BillPaymentFragment) host;
                fragment.progressDialog.dismiss();
                fragment.requireActivity().runOnUiThread(new TaskRunner(24, this));
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                super.onPreExecute();
                Context context = (ERacunActivity) host;
                String message = context.getString(R.string.molimo_sacekajte);
                ProgressDialog dialog = new ProgressDialog(context, R.style.BHTDialogStyle);
                dialog.setMessage(message);
                // The dialog can be closed with back, but no cancel listener is set, so the task
                // keeps running.
                dialog.setCancelable(true);
                this.progressDialog = dialog;
                dialog.show();
                return;
            }
            default: {
                BillPaymentFragment fragment = (BillPaymentFragment) host;
                fragment.progressDialog.show();
                // requireActivity() must return the attached activity; the list stays hidden while loading.
                fragment.billList = (ExpandableListView) fragment.requireActivity().findViewById(R.id.lista);
                fragment.billList.setVisibility(View.GONE);
                return;
            }
        }
    }

}
