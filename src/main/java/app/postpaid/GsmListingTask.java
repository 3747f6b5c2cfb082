/*
 * Fetches a list of GsmListingRow records on the AsyncTask worker thread with a blocking Retrofit
 * call. The fragment's "potrosnja" argument picks the prepaid or the postpaid API. The result
 * passes to the main thread through the static UsageDetailFragment2.activeList, which is null
 * after a failure or when the response has no body. onPostExecute walks that list and filters each
 * row by the same argument. It builds data, call and SMS rows into the fragment's lists and
 * tables, sums three running totals, then shows the call total. The static
 * UsageDetailsFragment.dataReady flag is true from the start of the background step until
 * post-execution begins.
 */
package app.postpaid;

import android.os.AsyncTask;
import android.os.BaseBundle;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.GsmListingRow;
import crash.CrashReporter;
import q4.TextFormatter;
import s2.CallUsageRow;
import s2.DataUsageRow;
import s2.SmsUsageRow;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * doInBackground runs on the worker thread and onPostExecute on the main thread after it returns;
 * the only data passed between them is the static activeList, so the Void type parameters carry
 * nothing.
 */
public final class GsmListingTask extends AsyncTask<Void, Void, Void> {
    /**
     * Fragment whose arguments pick the API and the row filter, and whose lists, tables, views and
     * totals onPostExecute fills.
     */
    public final UsageDetailFragment2 fragment;
    /** The same fragment, under the name the error paths reach the activity through. */
    public final UsageDetailFragment2 contract;
    /**
     * Set to true as the background step starts; nothing in this class sets it back to false.
     */
    public boolean running;

    /**
     * Stores one fragment in both final fields, so fragment and contract always refer to the same
     * object.
     */
    public GsmListingTask(UsageDetailFragment2 UsageDetailFragment2) {
        super();
        this.fragment = UsageDetailFragment2;
        this.contract = UsageDetailFragment2;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Void doInBackground(Void[] voids) {
        // Raised before any early return, so it stays true even when the activity is finishing; in
        // this class only onPostExecute clears it.
        UsageDetailsFragment.dataReady = true;
        running = true;
        UsageDetailFragment2 c = this.fragment;
        // Bundle.getString returns null for a missing key, so the "potrosnja" argument must be
        // present or this comparison throws; "prepaid" selects the prepaid API and any other value
        // the postpaid one.
        if (c.getArguments().getString("potrosnja").equals("prepaid")) {
            // A finishing activity ends the step before any request is made, leaving the static
            // activeList with whatever it held before.
            if (c.getActivity().isFinishing()) {
                return null;
            }

            // The call is published in the static activeCall before it runs, so other code reading
            // that field reaches the request now in flight.
            Call<List<GsmListingRow>> requestGsmListing = AppState.prepaidApi.getGsmDetailListingLastMonth();
            UsageDetailFragment2.activeCall = requestGsmListing;
            try {
                // execute() blocks this worker thread until the response arrives; Retrofit's
                // body() is null for an unsuccessful HTTP response, which onPostExecute treats
                // like an empty list.
                UsageDetailFragment2.activeList = requestGsmListing.execute().body();
            } catch (Exception e) {
                // Cleared so that onPostExecute shows the no-data state instead of rows from an
                // earlier load.
                UsageDetailFragment2.activeList = null;
                // Only the prepaid failure path resets tabsReady; the postpaid path below leaves
                // it untouched.
                UsageDetailsFragment.tabsReady = false;
                // The shared progress dialog is dismissed on every failure before the message is
                // inspected.
                if (MainActivity.progressDialog != null) {
                    MainActivity.progressDialog.dismiss();
                }
                // A null message skips every text check and falls through to scheduleUiUpdate.
                if (e.getMessage() != null) {
                    // An exact "interrupted" message returns without rescheduling the UI, while
                    // the postpaid path restarts the activity for the same message.
                    if (e.getMessage().equals("interrupted")) {
                        return null;
                    }
                    // Messages containing "invalid_grant" or the end-of-input text below both ask
                    // a MainActivity host to reauthenticate and return without a UI reschedule.
                    if (e.getMessage().contains("invalid_grant")) {
                        if (contract.requireActivity() instanceof MainActivity) {
                            ((MainActivity) contract.requireActivity()).reauthenticate();
                        }
                        return null;
                    }
                    if (e.getMessage().contains("End of input at line 1 column 1 path $")) {
                        if (contract.requireActivity() instanceof MainActivity) {
                            ((MainActivity) contract.requireActivity()).reauthenticate();
                        }
                        return null;
                    }
                }
                // Any other failure asks a MainActivity host to schedule a UI update; with a host
                // of another type nothing more happens here.
                if (contract.requireActivity() instanceof MainActivity) {
                    ((MainActivity) contract.requireActivity()).scheduleUiUpdate();
                }

                return null;
            }

        } else {

            // requireActivity throws IllegalStateException when the fragment has no activity, so
            // this branch needs an attached fragment from here on.
            if (contract.requireActivity().isFinishing()) {
                return null;
            }

            // Same request flow as the prepaid branch, against the postpaid API object held in
            // AppState.
            Call<List<GsmListingRow>> requestPortalGsmListing = AppState.postpaidApi.getPortalGsmListingLastMonth();
            UsageDetailFragment2.activeCall = requestPortalGsmListing;
            try {
                UsageDetailFragment2.activeList = requestPortalGsmListing.execute().body();
            } catch (Exception e) {
                UsageDetailFragment2.activeList = null;

                // Only postpaid failures go to the crash reporter, and this runs before any
                // message check, so every failure here is recorded, the interrupted case included.
                CrashReporter.getInstance().recordException(e);

                if (MainActivity.progressDialog != null) {
                    MainActivity.progressDialog.dismiss();
                }
                // The checks run in order and at most one reaction fires; each repeats the null
                // test because getMessage may be null, in which case the final else schedules a UI
                // update.
                if (e.getMessage() != null && e.getMessage().contains("invalid_grant")) {
                    if (contract.requireActivity() instanceof MainActivity) {
                        ((MainActivity) contract.requireActivity()).reauthenticate();
                    }
                } else if (e.getMessage() != null && e.getMessage().contains("End of input at line 1 column 1 path $")) {
                    if (contract.requireActivity() instanceof MainActivity) {
                        ((MainActivity) contract.requireActivity()).reauthenticate();
                    }
                } else if (e.getMessage() != null && e.getMessage().equals("interrupted")) {

                    // For an "interrupted" failure on a MainActivity host, the activity is
                    // finished and relaunched with its own intent.
                    if (contract.requireActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) contract.requireActivity();
                        mainActivity.finish();
                        mainActivity.startActivity(mainActivity.getIntent());
                    }
                } else {
                    if (contract.requireActivity() instanceof MainActivity) {
                        ((MainActivity) contract.requireActivity()).scheduleUiUpdate();
                    }
                }
            }

        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {

        // Cleared before any branch, so the flag drops even when the no-data state is shown.
        UsageDetailsFragment.dataReady = false;

        // A null list, from a failed request or an empty body, and a list of size zero end in the
        // same state: spinner hidden, detail layout gone, amount text set to the fixed "0,00 KM"
        // and the no-data view shown.
        if (UsageDetailFragment2.activeList == null) {
            this.fragment.noDataView = this.fragment.rootView.findViewById(R.id.no_data);
            this.fragment.progressBar.setVisibility(View.INVISIBLE);
            this.fragment.detailLayout.setVisibility(View.GONE);
            this.fragment.callAmountView.setText("0,00 KM");
            this.fragment.noDataView.setVisibility(View.VISIBLE);
        } else if (UsageDetailFragment2.activeList.size() <= 0) {
            this.fragment.noDataView = this.fragment.rootView.findViewById(R.id.no_data);
            this.fragment.progressBar.setVisibility(View.INVISIBLE);
            this.fragment.detailLayout.setVisibility(View.GONE);
            this.fragment.callAmountView.setText("0,00 KM");
            this.fragment.noDataView.setVisibility(View.VISIBLE);
        } else {
            // Each pass handles one row and may add it to more than one table, since the tests
            // below are separate ifs rather than an else chain.
            int i = 0;
            while (i < UsageDetailFragment2.activeList.size()) {

                UsageDetailFragment2 c = this.fragment;

                // Arguments and the three lists are fetched on every pass; rows are appended and
                // nothing here clears the lists first.
                BaseBundle u = c.getArguments();
                ArrayList<SmsUsageRow> arrayList = c.smsItems;
                ArrayList<CallUsageRow> CallUsageRows = c.callItems;
                ArrayList<DataUsageRow> arrayList2 = c.internetItems;

                // accountType comes from the same "potrosnja" argument that chose the API;
                // "izvan_paketa", "unutar_paketa" and "sve" filter postpaid rows, "prepaid" takes
                // the prepaid branch, and any other value adds nothing for the row.
                this.fragment.accountType = u.getString("potrosnja");

                // scrollView is assigned only inside this loop and is made visible after it.
                this.fragment.scrollView = this.fragment.rootView.findViewById(R.id.scrollView);

                UsageDetailFragment2 c2 = this.fragment;
                // Keeps only rows whose amount string is not exactly "0"; an amount written as
                // "0.00" is different text and is kept.
                if (c2.accountType.equals("izvan_paketa")) {
                    if (!UsageDetailFragment2.activeList.get(i).getAmount().equals("0")) {


                        // Quantities containing "kB" become data rows with the "-kB" suffix
                        // stripped for display, and their amount is added to totalSpent, which
                        // here collects data charges.
                        if (UsageDetailFragment2.activeList.get(i).getQuantity().contains("kB")) {

                            this.fragment.totalSpent = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalSpent);

                            // Price is amount × 1.17 rounded to cents and printed with two
                            // decimals in the default locale: an amount of "2" gives 2.34 → 234
                            // cents → "2.34", or "2,34" where the locale uses a comma. A
                            // non-numeric amount makes parseDouble throw.
                            this.fragment.selectedItem = new DataUsageRow(UsageDetailFragment2.activeList.get(i).getEventDate(), UsageDetailFragment2.activeList.get(i).getQuantity().replace("-kB", "").trim(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 1.17 * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                            arrayList2.add(this.fragment.selectedItem);

                            this.fragment.internetTable.setStretchAllColumns(true);
                            this.fragment.internetTable.addView(this.fragment.dataRow(this.fragment.selectedItem, 1));
                        }
                        // Quantities containing ":" are call rows, whose amounts go into
                        // totalCost, the only total shown after the loop.
                        if (UsageDetailFragment2.activeList.get(i).getQuantity().contains(":")) {

                            this.fragment.totalCost = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalCost);

                            // A bbNumber of "-" is replaced by the row's type as the label; either
                            // way the label is lowercased.
                            String str = UsageDetailFragment2.activeList.get(i).getBbNumber().equals("-") ? UsageDetailFragment2.activeList.get(i).getType().toLowerCase() : UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase();

                            CallUsageRow CallUsageRow = new CallUsageRow(str, UsageDetailFragment2.activeList.get(i).getEventDate(), UsageDetailFragment2.activeList.get(i).getQuantity(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 1.17 * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                            CallUsageRows.add(CallUsageRow);

                            this.fragment.callsTable.setStretchAllColumns(true);
                            this.fragment.callsTable.addView(this.fragment.callRow(CallUsageRow, 1));
                        }
                        // Anything with neither ":" nor "-kB" becomes an SMS row summed into
                        // totalData, so a quantity such as "12 kB" also lands here after being
                        // added to the data table.
                        if (!UsageDetailFragment2.activeList.get(i).getQuantity().contains(":") && !UsageDetailFragment2.activeList.get(i).getQuantity().contains("-kB")) {

                            this.fragment.totalData = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalData);

                            String str2 = UsageDetailFragment2.activeList.get(i).getBbNumber().equals("-") ? UsageDetailFragment2.activeList.get(i).getType().toLowerCase() : UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase();

                            SmsUsageRow serviceRow = new SmsUsageRow(str2, UsageDetailFragment2.activeList.get(i).getEventDate(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 1.17 * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                            arrayList.add(serviceRow);

                            this.fragment.smsTable.setStretchAllColumns(true);
                            this.fragment.smsTable.addView(this.fragment.smsRow(serviceRow, 1));
                        }
                    }
                } else if (c2.accountType.equals("unutar_paketa")) {
                    // The mirror of the previous filter: only rows whose amount string is exactly
                    // "0" are kept, then classified by the same three quantity tests.
                    if (UsageDetailFragment2.activeList.get(i).getAmount().equals("0")) {
                        if (UsageDetailFragment2.activeList.get(i).getQuantity().contains("kB")) {

                            this.fragment.totalSpent = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalSpent);

                            this.fragment.selectedItem = new DataUsageRow(UsageDetailFragment2.activeList.get(i).getEventDate(), UsageDetailFragment2.activeList.get(i).getQuantity().replace("-kB", "").trim(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 1.17 * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                            arrayList2.add(this.fragment.selectedItem);

                            this.fragment.internetTable.setStretchAllColumns(true);
                            this.fragment.internetTable.addView(this.fragment.dataRow(this.fragment.selectedItem, 1));
                        }
                        if (UsageDetailFragment2.activeList.get(i).getQuantity().contains(":")) {

                            this.fragment.totalCost = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalCost);

                            String str3 = UsageDetailFragment2.activeList.get(i).getBbNumber().equals("-") ? UsageDetailFragment2.activeList.get(i).getType().toLowerCase() : UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase();

                            CallUsageRow CallUsageRow2 = new CallUsageRow(str3, UsageDetailFragment2.activeList.get(i).getEventDate(), UsageDetailFragment2.activeList.get(i).getQuantity(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 1.17 * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                            CallUsageRows.add(CallUsageRow2);

                            this.fragment.callsTable.setStretchAllColumns(true);
                            this.fragment.callsTable.addView(this.fragment.callRow(CallUsageRow2, 1));
                        }

                        if (!UsageDetailFragment2.activeList.get(i).getQuantity().contains(":") && !UsageDetailFragment2.activeList.get(i).getQuantity().contains("-kB")) {

                            this.fragment.totalData = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalData);

                            String str4 = UsageDetailFragment2.activeList.get(i).getBbNumber().equals("-") ? UsageDetailFragment2.activeList.get(i).getType().toLowerCase() : UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase();

                            SmsUsageRow serviceRow2 = new SmsUsageRow(str4, UsageDetailFragment2.activeList.get(i).getEventDate(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 1.17 * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                            arrayList.add(serviceRow2);

                            this.fragment.smsTable.setStretchAllColumns(true);
                            this.fragment.smsTable.addView(this.fragment.smsRow(serviceRow2, 1));
                        }
                    }
                } else {
                    // No amount filter here: every row goes through the same three quantity tests.
                    if (c2.accountType.equals("sve")) {
                        if (UsageDetailFragment2.activeList.get(i).getQuantity().contains("kB")) {

                            this.fragment.totalSpent = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalSpent);

                            this.fragment.selectedItem = new DataUsageRow(UsageDetailFragment2.activeList.get(i).getEventDate(), UsageDetailFragment2.activeList.get(i).getQuantity().replace("-kB", "").trim(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 1.17 * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                            arrayList2.add(this.fragment.selectedItem);

                            this.fragment.internetTable.setStretchAllColumns(true);
                            this.fragment.internetTable.addView(this.fragment.dataRow(this.fragment.selectedItem, 1));
                        }
                        if (UsageDetailFragment2.activeList.get(i).getQuantity().contains(":")) {

                            this.fragment.totalCost = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalCost);

                            String str5 = UsageDetailFragment2.activeList.get(i).getBbNumber().equals("-") ? UsageDetailFragment2.activeList.get(i).getType().toLowerCase() : UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase();

                            CallUsageRow CallUsageRow3 = new CallUsageRow(str5, UsageDetailFragment2.activeList.get(i).getEventDate(), UsageDetailFragment2.activeList.get(i).getQuantity(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 1.17 * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                            CallUsageRows.add(CallUsageRow3);

                            this.fragment.callsTable.setStretchAllColumns(true);
                            this.fragment.callsTable.addView(this.fragment.callRow(CallUsageRow3, 1));
                        }
                        if (!UsageDetailFragment2.activeList.get(i).getQuantity().contains(":") && !UsageDetailFragment2.activeList.get(i).getQuantity().contains("-kB")) {

                            this.fragment.totalData = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalData);

                            String str6 = UsageDetailFragment2.activeList.get(i).getBbNumber().equals("-") ? UsageDetailFragment2.activeList.get(i).getType().toLowerCase() : UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase();

                            SmsUsageRow sMSRow = new SmsUsageRow(str6, UsageDetailFragment2.activeList.get(i).getEventDate(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 1.17 * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                            arrayList.add(sMSRow);

                            this.fragment.smsTable.setStretchAllColumns(true);
                            this.fragment.smsTable.addView(this.fragment.smsRow(sMSRow, 1));
                        }
                    } else if (this.fragment.accountType.equals("prepaid")) {

                        // Prepaid rows are classified by their type text rather than their
                        // quantity; within data rows, "KB" types are volume records and "KM" types
                        // are charged records.
                        if (UsageDetailFragment2.activeList.get(i).getType().contains("Data")) { //add if data usage

                            if (UsageDetailFragment2.activeList.get(i).getType().contains("KB")) {


                                // The parsed value is discarded; the call only makes a non-integer
                                // amount throw NumberFormatException here.
                                Integer.parseInt(UsageDetailFragment2.activeList.get(i).getAmount());
                                double total = 0;

                                this.fragment.totalSpent += total;

                                // For volume records the amount is shown in the quantity column
                                // and the price is the fixed "0.00", so totalSpent gains nothing.
                                this.fragment.selectedItem = new DataUsageRow(UsageDetailFragment2.activeList.get(i).getEventDate(), UsageDetailFragment2.activeList.get(i).getAmount().trim(), "0.00", UsageDetailFragment2.activeList.get(i).getType());

                                arrayList2.add(this.fragment.selectedItem);

                                this.fragment.internetTable.setStretchAllColumns(true);
                                this.fragment.internetTable.addView(this.fragment.dataRow(this.fragment.selectedItem, 1));
                            } else if (UsageDetailFragment2.activeList.get(i).getType().contains("KM")) {

                                // As above, parsing the quantity only checks that it is an
                                // integer.
                                Integer.parseInt(UsageDetailFragment2.activeList.get(i).getQuantity());

                                this.fragment.totalSpent = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalSpent);

                                // Prepaid prices are rounded to cents without the 1.17 factor used
                                // on postpaid rows, so an amount of "3.5" prints as "3.50".
                                this.fragment.selectedItem = new DataUsageRow(UsageDetailFragment2.activeList.get(i).getEventDate(), UsageDetailFragment2.activeList.get(i).getQuantity().replace("-kB", "").trim(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                                arrayList2.add(this.fragment.selectedItem);

                                this.fragment.internetTable.setStretchAllColumns(true);
                                this.fragment.internetTable.addView(this.fragment.dataRow(this.fragment.selectedItem, 1));
                            }

                        }

                        // A row is a call when its type contains "poziv", "Poziv" or
                        // "MOC_CallSetupCharge"; a type containing "Sec" or "Min" marks a duration
                        // record, and otherwise only a "KM" type is shown.
                        if (UsageDetailFragment2.activeList.get(i).getType().contains("poziv") || UsageDetailFragment2.activeList.get(i).getType().contains("Poziv") || UsageDetailFragment2.activeList.get(i).getType().contains("MOC_CallSetupCharge")) {

                            if (UsageDetailFragment2.activeList.get(i).getType().contains("Sec") || UsageDetailFragment2.activeList.get(i).getType().contains("Min")) { // the amount holds the call duration in seconds

                                this.fragment.totalCost += 0;
                                // Numbers containing "387" are rewritten to a leading 0:
                                // "38761123" becomes "061123", and "0038761123" fails the first
                                // test and becomes "061123" through the second.
                                String str7 = UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase();
                                if (str7.contains("387")) {
                                    if (str7.substring(0, 3).equals("387")) {
                                        str7 = "0" + str7.substring(3);
                                    }
                                    if (str7.substring(0, 5).equals("00387")) {
                                        str7 = "0" + str7.substring(5);
                                    }
                                }

                                // Duration comes from the amount in seconds as hh:mm:ss: 3725
                                // gives 3725/3600 = 1, (3725/60) % 60 = 2 and 3725 % 60 = 5,
                                // printed as "01:02:05"; the price is fixed at "0.00".
                                CallUsageRow CallUsageRow4 = new CallUsageRow(str7, UsageDetailFragment2.activeList.get(i).getEventDate(), String.format("%02d:%02d:%02d", Integer.parseInt(UsageDetailFragment2.activeList.get(i).getAmount()) / 60 / 60, (Integer.parseInt(UsageDetailFragment2.activeList.get(i).getAmount()) / 60) % 60, Integer.parseInt(UsageDetailFragment2.activeList.get(i).getAmount()) % 60), "0.00", UsageDetailFragment2.activeList.get(i).getType());

                                CallUsageRows.add(CallUsageRow4);

                                this.fragment.callsTable.setStretchAllColumns(true);
                                this.fragment.callsTable.addView(this.fragment.callRow(CallUsageRow4, 1));
                            } else {
                                if (UsageDetailFragment2.activeList.get(i).getType().contains("KM")) {

                                    // Charged call rows add their amount to totalCost, which the
                                    // prepaid total later shows without the 1.17 factor.
                                    this.fragment.totalCost = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalCost);

                                    String str8;
                                    // Only labels longer than six characters go through the "387"
                                    // rewrite; shorter ones are kept lowercased as they are.
                                    if (UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase().length() > 6) {
                                        str8 = UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase();
                                        if (str8.contains("387")) {

                                            if (str8.substring(0, 3).equals("387")) {
                                                str8 = "0" + str8.substring(3);
                                            }

                                            if (str8.substring(0, 5).equals("00387")) {
                                                str8 = "0" + str8.substring(5);
                                            }

                                        }
                                    } else {
                                        str8 = UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase();
                                    }

                                    // Here the duration is read from quantity, since amount holds
                                    // the charge; the same hh:mm:ss split applies.
                                    CallUsageRow CallUsageRow5 = new CallUsageRow(str8, UsageDetailFragment2.activeList.get(i).getEventDate(), String.format("%02d:%02d:%02d", Integer.parseInt(UsageDetailFragment2.activeList.get(i).getQuantity()) / 60 / 60, (Integer.parseInt(UsageDetailFragment2.activeList.get(i).getQuantity()) / 60) % 60, Integer.parseInt(UsageDetailFragment2.activeList.get(i).getQuantity()) % 60), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                                    CallUsageRows.add(CallUsageRow5);

                                    this.fragment.callsTable.setStretchAllColumns(true);
                                    this.fragment.callsTable.addView(this.fragment.callRow(CallUsageRow5, 1));
                                }
                            }
                        }

                        // SMS rows are types containing "SMS", plus "SDP" types whose quantity is
                        // exactly "0".
                        if (UsageDetailFragment2.activeList.get(i).getType().contains("SMS") || (UsageDetailFragment2.activeList.get(i).getType().contains("SDP") && UsageDetailFragment2.activeList.get(i).getQuantity().equals("0"))) {

                            // Count records, with "Kom" in the type, get a fixed "0.00" price and
                            // add nothing to totalData.
                            if (UsageDetailFragment2.activeList.get(i).getType().contains("Kom") || UsageDetailFragment2.activeList.get(i).getType().contains("PKom")) { // add if sms count

                                this.fragment.totalData += 0;

                                String str9;
                                // An empty bbNumber is labelled "WEB SMS", or "SMS roaming" when
                                // the type contains "roaming"; otherwise the first two characters
                                // are dropped and a "387" prefix becomes 0, so "0038761123" gives
                                // "38761123" and then "061123".
                                if (UsageDetailFragment2.activeList.get(i).getBbNumber().equals("") && !UsageDetailFragment2.activeList.get(i).getType().contains("roaming")) {
                                    str9 = "WEB SMS";
                                } else if (UsageDetailFragment2.activeList.get(i).getBbNumber().equals("") && UsageDetailFragment2.activeList.get(i).getType().contains("roaming")) {
                                    str9 = "SMS roaming";
                                } else {
                                    str9 = UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase().substring(2);
                                    if (str9.startsWith("387")) {
                                        str9 = "0" + str9.substring(3);
                                    }
                                }

                                SmsUsageRow sMSRow2 = new SmsUsageRow(str9, UsageDetailFragment2.activeList.get(i).getEventDate(), "0.00", UsageDetailFragment2.activeList.get(i).getType());

                                arrayList.add(sMSRow2);

                                this.fragment.smsTable.setStretchAllColumns(true);
                                this.fragment.smsTable.addView(this.fragment.smsRow(sMSRow2, 1));

                            } else {
                                // Charged SMS rows add their amount to totalData and print it
                                // rounded to cents without the 1.17 factor.
                                if (UsageDetailFragment2.activeList.get(i).getType().contains("KM")) {

                                    this.fragment.totalData = TextFormatter.addAmount(UsageDetailFragment2.activeList.get(i), this.fragment.totalData);

                                    // Same label rule as the count branch; the "387" check also
                                    // runs on the fixed labels, which do not start with those
                                    // digits and pass through unchanged.
                                    String str10 = ((UsageDetailFragment2.activeList.get(i).getBbNumber().equals("") && !UsageDetailFragment2.activeList.get(i).getType().contains("roaming")) ? "WEB SMS" : ((UsageDetailFragment2.activeList.get(i).getBbNumber().equals("") && UsageDetailFragment2.activeList.get(i).getType().contains("roaming")) ? "SMS roaming" : UsageDetailFragment2.activeList.get(i).getBbNumber().toLowerCase().substring(2)));
                                    if (str10.startsWith("387")) {
                                        str10 = "0" + str10.substring(3);
                                    }

                                    SmsUsageRow sMSRow3 = new SmsUsageRow(str10, UsageDetailFragment2.activeList.get(i).getEventDate(), String.format("%.2f", (Math.round(Double.parseDouble(UsageDetailFragment2.activeList.get(i).getAmount()) * 100.0) / 100.0)), UsageDetailFragment2.activeList.get(i).getType());

                                    arrayList.add(sMSRow3);

                                    this.fragment.smsTable.setStretchAllColumns(true);
                                    this.fragment.smsTable.addView(this.fragment.smsRow(sMSRow3, 1));
                                }
                            }
                        }


                    }
                }

                i++;
            }
            // After the loop the spinner is hidden and the calls table and scroll view are shown,
            // whatever the filters kept.
            this.fragment.progressBar.setVisibility(View.INVISIBLE);
            this.fragment.callsTable.setVisibility(View.VISIBLE);
            this.fragment.scrollView.setVisibility(View.VISIBLE);

            // Only the calls table is counted: with no call rows the no-data view is shown even
            // when the data or SMS tables hold rows.
            if (this.fragment.callsTable.getChildCount() == 0) {
                this.fragment.noDataView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.noDataView.setVisibility(View.GONE);
                // Calls are sorted through the fragment's sortByTime, with arguments 0 and false,
                // once all rows are in.
                this.fragment.sortByTime(this.fragment.callsTable, 0, false);
            }
            // The shown total is totalCost, the call sum: prepaid passes it as is, and every other
            // account type multiplies it by 1.17 first, so 10.00 becomes 11.70, before
            // TextFormatter.formatAmount writes it to callAmountView with "%.2f" and the " KM"
            // suffix.
            if (this.fragment.accountType.equals("prepaid")) {

                TextFormatter.formatAmount("%.2f", new Object[]{this.fragment.totalCost}, " KM", this.fragment.callAmountView);

            } else {

                TextFormatter.formatAmount("%.2f", new Object[]{this.fragment.totalCost * 1.17}, " KM", this.fragment.callAmountView);
            }
        }
    }
}
