/*
 * Runs one of several background loads for a screen and writes the results back into that screen,
 * with kind choosing the branch and target supplying the screen. Every branch follows AsyncTask's
 * order: onPreExecute on the main thread, then doInBackground on a worker thread making blocking
 * Retrofit calls, then onProgressUpdate for rows streamed through publishProgress, then
 * onPostExecute on the main thread. Results pass between these stages through fields on target and
 * through static fields on DashboardFragment, TopupFragment, UsageDetailFragment and
 * UsageDetailsFragment, and failures close the shared MainActivity.progressDialog. Kinds 0 to 4
 * cover the roaming country picker, zone offers, roaming group icons, top-up contacts and the
 * general terms list; any other kind loads the usage details.
 */
package app.renlaza;

import android.os.AsyncTask;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.account.LabelValuePair;
import app.crash.CrashReporter;
import app.postpaid.DashboardFragment;
import app.postpaid.UsageDetailFragment;
import app.postpaid.UsageDetailsFragment;
import app.tasks.TaskRunner;
import app.topup.TopupFragment;
import app.usage.CallUsageRow;
import app.usage.DataUsageRow;
import app.usage.SmsUsageRow;
import app.util.TextFormatter;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.renlazaFragments.RRenlazaIzaberiDrzaveActivity;
import ba.bhtelecom.mojbhtelecom.renlazaFragments.RIzabraniRenlazaActivity;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.RoamingCountries;
import ba.bhtelecom.portal.mobile.app.model.RoamingGroups;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each callback switches on kind and casts target to the type that kind expects, with no check, so
 * a task must be built with a kind and target that match. Any exception swallowed by a branch's
 * catch leaves the screen partly filled rather than crashing.
 */
public final class ActivityHolder extends AsyncTask<Void, View, Void> {
    /**
     * The activity or fragment this task reads its inputs from and fills with results. Its type
     * depends on kind, and because it is final, one instance serves one screen for its whole life.
     */
    public final Object target;

    /**
     * Only stores the two values. Nothing loads until execute() runs onPreExecute and then
     * doInBackground.
     */
    public ActivityHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Branch selector. 0 country picker, 1 zone offer rows, 2 roaming group icons, 3 top-up
     * contacts, 4 general terms. Any other value runs the usage branch in doInBackground, but only
     * 5 gets UI handling in onPostExecute.
     */
    public final int kind;

    private final void doNothing() {}

    /**
     * Runs on a worker thread and always returns null. Every request uses Retrofit's synchronous
     * execute(), so each result is already in a field when onPostExecute reads it. Views built
     * here reach the screen only through publishProgress.
     */
    @Override
    public final Void doInBackground(Void[] unit) {
        int kind = this.kind;
        Object target = this.target;

    switch(kind) {
      case 0:
        try {
            List<RoamingCountries> list;
            RRenlazaIzaberiDrzaveActivity activity = (RRenlazaIzaberiDrzaveActivity) target;
            // The flat country list is recreated on each run. groupNames and groupedCountries are
            // only appended to here, so they must already exist on the activity; if they are null,
            // the exception is swallowed and the picker stays empty.
            activity.countries = new ArrayList<CountryItem>();
            LinkedHashMap<String, ArrayList<CountryItem>> groups = new LinkedHashMap<String, ArrayList<CountryItem>>();
            // Only the exact value "en" selects the English endpoint; every other language uses
            // the default one.
            if (activity.language.equals("en")) {
                list = DashboardFragment.mobileApi.getRoamingCountriesEng().execute().body();
            } else {
                list = DashboardFragment.mobileApi.getRoamingCountries().execute().body();
            }
            // Each country becomes a CountryItem holding its name, with its zone id as code. The
            // item goes both into the flat list and into the bucket for its continent.
            for (RoamingCountries c : list) {
                String name = c.getName();
                String zone = c.getZoneName();
                long code = c.getZoneId();
                String desc = c.getContinent();
                CountryItem item = new CountryItem();
                try {
                    item.name = name;
                    item.code = code;
                    activity.countries.add(item);
                }
                catch (Exception ignored) {
                }
                // Continent buckets are created on first sight. LinkedHashMap keeps continents in
                // the order they first appear, so continents arriving as Azija, Evropa, Azija give
                // the keys [Azija, Evropa], with two items under Azija.
                if (groups.get(c.getContinent()) != null) {
                    groups.get(c.getContinent()).add(item);
                } else {
                    ArrayList<CountryItem> temp = new ArrayList<CountryItem>();
                    temp.add(item);
                    groups.put(c.getContinent(), temp);
                }
            }
            // The four named continents are placed first, in this fixed order, and each only when
            // findGroup returns a non-null name. That name is also the lookup key into groups, so
            // if it is not exactly a continent key, the name is added with a null country list.
            String evropaName = RRenlazaIzaberiDrzaveActivity.findGroup(activity, groups, "Evropa");
            if (evropaName != null) {
                activity.groupNames.add(evropaName);
                activity.groupedCountries.put(evropaName, groups.get(evropaName));
            }
            String azijaName = RRenlazaIzaberiDrzaveActivity.findGroup(activity, groups, "Azija");
            if (azijaName != null) {
                activity.groupNames.add(azijaName);
                activity.groupedCountries.put(azijaName, groups.get(azijaName));
            }
            String afrikaName = RRenlazaIzaberiDrzaveActivity.findGroup(activity, groups, "Afrika");
            if (afrikaName != null) {
                activity.groupNames.add(afrikaName);
                activity.groupedCountries.put(afrikaName, groups.get(afrikaName));
            }
            String australijaName = RRenlazaIzaberiDrzaveActivity.findGroup(activity, groups, "AUSTRALIJA I OKEANIJA");
            if (australijaName != null) {
                activity.groupNames.add(australijaName);
                activity.groupedCountries.put(australijaName, groups.get(australijaName));
            }
            // Every remaining continent follows in first-seen order. The contains check skips
            // continents already placed above, so none is listed twice. For example, if the
            // response brings Amerika, Azija, Evropa and findGroup returns those keys, the order
            // becomes Evropa, Azija, Amerika.
            for (Map.Entry<String, ArrayList<CountryItem>> entry : groups.entrySet()) {
                if (!activity.groupNames.contains(entry.getKey())) {
                    activity.groupNames.add(entry.getKey());
                    activity.groupedCountries.put(entry.getKey(), groups.get(entry.getKey()));
                }
            }
        }
        catch (Exception ignored) {

        }

        return null;
      case 1:
        try {
            RIzabraniRenlazaActivity activity = (RIzabraniRenlazaActivity) target;
            // Zone names are collected only from countries whose zoneId equals the activity's
            // zoneId. The LinkedHashSet keeps one copy of each name, in first-seen order, so each
            // zone's offers are emitted once.
            Set<String> namesZones = new LinkedHashSet<String>();
            // This branch always calls the default endpoint, whatever the activity's language.
            Response<List<RoamingCountries>> response = DashboardFragment.mobileApi.getRoamingCountries().execute();
            List<RoamingCountries> countries = response.body();
            for (RoamingCountries c : countries) {
                if (c.getZoneId() == activity.zoneId) {
                    namesZones.add(c.getZoneName());
                }
            }
            for (String name : namesZones) {

                // One LayoutParams object is created per zone name and shared by every row built
                // for it. setMargins writes the same values on each pass.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Scans the shared DashboardFragment.extraList. Only offers whose roaming flag is
                // "true" and whose promo name is not "roaming" (in any case) can become rows.
                for (int i = 0; i < DashboardFragment.extraList.size(); i++) {
                    if (DashboardFragment.extraList.get(i).getRoaming().equals("true") && !DashboardFragment.extraList.get(i).getPromoName().equalsIgnoreCase("roaming")) {
                        // The zone name picks which flag of the offer must not be "false". A
                        // continue inside this switch moves on to the next offer in the for loop,
                        // not out of the switch. The default case skips every offer, so unknown
                        // zone names produce no rows. For example, zone "MPaketi" with getMPaket()
                        // "false" skips the offer, while any other value builds its row.
                        switch (name) {
                            case "NoviPostpaid":
                                if (DashboardFragment.extraList.get(i).getNewPostpaid().equals("false")) {
                                    continue;
                                }
                                break;

                            case "MPaketi":
                                if (DashboardFragment.extraList.get(i).getMPaket().equals("false")) {
                                    continue;
                                }
                                break;

                            case "Filter1":
                                if (DashboardFragment.extraList.get(i).getFilter1().equals("false")) {
                                    continue;
                                }
                                break;

                            case "Filter2":
                                if (DashboardFragment.extraList.get(i).getFilter2().equals("false")) {
                                    continue;
                                }
                                break;

                            case "Filter3":
                                if (DashboardFragment.extraList.get(i).getFilter3().equals("false")) {
                                    continue;
                                }
                                break;

                            default:
                                continue;
                        }

                        // Each accepted offer is wrapped in a RelativeLayout holding the row from
                        // buildOfferRow. Its click listener receives the offer's index i in
                        // extraList, passed twice.
                        RelativeLayout relativeLayout = new RelativeLayout(activity);

                        params.setMargins(0, 20, 40, 20);
                        relativeLayout.setLayoutParams(params);

                        relativeLayout.addView(RenlazaFragment.buildOfferRow(activity, DashboardFragment.extraList.get(i), activity.language));
                        relativeLayout.setOnClickListener(new ActivatePromoListener(activity, i, i, 0));
                        // Each row goes to onProgressUpdate as soon as it is built, so rows appear
                        // one at a time instead of after the whole scan.
                        publishProgress(relativeLayout);

                    }
                }
            }
        }
        catch (Exception ignored) {

        }

        return null;
      case 2:
        try {
            final RoamingRenlazaListFragment activity = (RoamingRenlazaListFragment) target;
            final View view = activity.rootView;
            View imageRow;
            // container must be assigned before the first publishProgress, because
            // onProgressUpdate for kind 2 appends into it.
            activity.container = (LinearLayout)view.findViewById(R.id.renlaza);
            Response<List<RoamingGroups>> response;
            if (activity.language.equals("en")) {
                response = DashboardFragment.mobileApi.getRoamingGroupsEng().execute();
            } else {
                response = DashboardFragment.mobileApi.getRoamingGroups().execute();
            }
            List<RoamingGroups> groups = response.body();
            // The top-destinations header and its icons are shown only when the body holds at
            // least one group. The all-destinations row below is still added when the body is null
            // or empty, but not when the request throws.
            if (groups != null && groups.size() > 0) {
                publishProgress(RoamingRenlazaListFragment.createHeaderRow(activity, activity.getString(R.string.top_destinacije), 20));
                for (int f=0; f<groups.size(); f++) {
                    String groupName = groups.get(f).getZoneName();
                    // The group's position f indexes the icon arrays, so each array needs at least
                    // as many entries as there are groups. The English array replaces the default
                    // one when language is "en".
                    int icon = activity.roamingIcons[f];
                    if (activity.language.equals("en")) {
                        icon = activity.roamingIconsEn[f];
                    }
                    imageRow = activity.createIconRow(activity.getResources().getDrawable(icon,null));
                    // The group's zone name is stored as the view's tag, because the listener is
                    // given only the fragment and must read the group from the clicked view.
                    imageRow.setTag(groupName);
                    imageRow.setOnClickListener(new RoamingPopupClickListener(activity, 0));
                    publishProgress(imageRow);
                }
            }
            publishProgress(RoamingRenlazaListFragment.createHeaderRow(activity, activity.getString(R.string.sve_destinacije), 60));
            // Entry 3 of the icon arrays is used for the all-destinations row. The default image
            // is built first and replaced only for English.
            imageRow = activity.createIconRow(activity.getResources().getDrawable(activity.roamingIcons[3],null));
            if (activity.language.equals("en")) {
                imageRow = activity.createIconRow(activity.getResources().getDrawable(activity.roamingIconsEn[3],null));
            }

            imageRow.setOnClickListener(new com.google.android.material.datepicker.m_2(5, this));
            publishProgress(imageRow);
        }
        catch (Exception ignored) {

        }

        return null;
      case 3: {
        // A new MobileApi service is created on each run and also stored in the static
        // TopupFragment.api. The call is kept in fragment.pendingCall so it stays reachable from
        // the fragment.
        MobileApi api = TopupFragment.api = Client.apiClient.createService(MobileApi.class);
        TopupFragment fragment = (TopupFragment) target;
        Call call = fragment.pendingCall = api.getMcommerceListing();
        try {
            // The body goes into the static recentContacts, where onPostExecute reads it. If the
            // request throws, the field keeps whatever an earlier run left in it.
            TopupFragment.recentContacts = (List) call.execute().body();
        }
        catch (Exception e) {
            // Every failure is reported and the shared progress dialog is closed. A message
            // containing "invalid_grant", or the empty-body parse message, triggers
            // reauthenticate. Any other message, or a null message, triggers scheduleUiUpdate.
            // Both actions happen only when the host activity is a MainActivity.
            CrashReporter.getInstance().report(e);

            if (MainActivity.progressDialog != null) {
                MainActivity.progressDialog.dismiss();
            }
            if (e.getMessage() != null && (e.getMessage().contains("invalid_grant")
                    || e.getMessage().contains("End of input at line 1 column 1 path $"))) {
                if (fragment.requireActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.requireActivity()).reauthenticate();
                }
            } else if (fragment.requireActivity() instanceof MainActivity) {
                ((MainActivity) fragment.requireActivity()).scheduleUiUpdate();
            }
        }
        return null;
      }
      case 4:
        try {
            final OpstiUsloviActivity opstiUsloviActivity = (OpstiUsloviActivity) target;
            // The terms list is recreated on each run, so running the task again does not
            // duplicate pairs.
            opstiUsloviActivity.items = new ArrayList<LabelValuePair>();
            String[] naslov = opstiUsloviActivity.getResources().getStringArray(R.array.opsti_uslovi_naslov);
            String[] opis = opstiUsloviActivity.getResources().getStringArray(R.array.opsti_uslovi_opis);
            // naslov supplies each label and opis the value at the same index, so opis must be at
            // least as long as naslov. If it is shorter, the index exception ends the loop through
            // the outer catch and keeps only the pairs built so far.
            for (int i = 0; i < naslov.length; i++) {
                String name = naslov[i];
                String value = opis[i];
                try {
                    LabelValuePair pair = new LabelValuePair();
                    pair.label = name;
                    pair.value = value;
                    opstiUsloviActivity.items.add(pair);
                }
                catch (Exception ignored) {
                }
            }
        }
        catch (Exception ignored) {

        }

        return null;
      default:
        // The tabs flag is raised when loading starts. Prepaid failures clear it, and
        // onPostExecute for kind 5 clears it after drawing. Postpaid failures leave it raised.
        UsageDetailsFragment.tabsReady = true;
        UsageDetailFragment tracker = ((UsageDetailFragment) target);
        // The "potrosnja" argument chooses the endpoint: "prepaid" uses the prepaid API and any
        // other value uses the postpaid one. onPostExecute reads the same argument again to choose
        // how to parse the items.
        tracker.usageType = tracker.getArguments().getString("potrosnja");
        if (tracker.usageType.equals("prepaid")) {
            // No request is made while the host activity is finishing. usageItems then keeps its
            // earlier value, and onPostExecute draws from that value.
            if (!tracker.getActivity().isFinishing()) {
                // The call is also kept in the static usageCall, so it stays reachable outside
                // this task.
                Call call = UsageDetailFragment.usageCall = DashboardFragment.prepaidApi.getGsmDetailListing();
                try {
                    UsageDetailFragment.usageItems = (List) call.execute().body();
                }
                catch (Exception e) {
                    // Every prepaid failure clears the tabs flag and closes the dialog. An exact
                    // "interrupted" message stops there. A message containing "invalid_grant", or
                    // the empty-body parse message, reauthenticates. Any other message, or none,
                    // schedules a UI update. Failures in this branch are not sent to
                    // CrashReporter.
                    if (e.getMessage() != null) {
                        if (e.getMessage().equals("interrupted")) {
                            UsageDetailsFragment.tabsReady = false;
                            if (MainActivity.progressDialog != null) {
                                MainActivity.progressDialog.dismiss();
                            }
                        } else if (e.getMessage().contains("invalid_grant")) {
                            UsageDetailsFragment.tabsReady = false;
                            if (MainActivity.progressDialog != null) {
                                MainActivity.progressDialog.dismiss();
                            }
                            if (tracker.requireActivity() instanceof MainActivity) {
                                ((MainActivity) tracker.requireActivity()).reauthenticate();
                            }
                        } else if (e.getMessage().contains("End of input at line 1 column 1 path $")) {
                            UsageDetailsFragment.tabsReady = false;
                            if (MainActivity.progressDialog != null) {
                                MainActivity.progressDialog.dismiss();
                            }
                            if (tracker.requireActivity() instanceof MainActivity) {
                                ((MainActivity) tracker.requireActivity()).reauthenticate();
                            }
                        } else {
                            UsageDetailsFragment.tabsReady = false;
                            if (MainActivity.progressDialog != null) {
                                MainActivity.progressDialog.dismiss();
                            }
                            if (tracker.requireActivity() instanceof MainActivity) {
                                ((MainActivity) tracker.requireActivity()).scheduleUiUpdate();
                            }
                        }
                    } else {
                        UsageDetailsFragment.tabsReady = false;
                        if (MainActivity.progressDialog != null) {
                            MainActivity.progressDialog.dismiss();
                        }
                        if (tracker.requireActivity() instanceof MainActivity) {
                            ((MainActivity) tracker.requireActivity()).scheduleUiUpdate();
                        }
                    }
                }
            }
        } else {

            if (!tracker.requireActivity().isFinishing()) {
                // The postpaid listing is fetched for every usage type except "prepaid", including
                // "izvan_paketa", "unutar_paketa" and "sve".
                Call call = UsageDetailFragment.usageCall = DashboardFragment.postpaidApi.getPortalGsmListing();
                try {
                    UsageDetailFragment.usageItems = (List) call.execute().body();
                }
                catch (Exception e) {
                    // Postpaid failures are always reported and the dialog is closed.
                    // "invalid_grant" is checked before the exact "interrupted" message, which
                    // restarts MainActivity. The empty-body message reauthenticates, and anything
                    // else, or no message, schedules a UI update.
                    CrashReporter.getInstance().report(e);

                    if (MainActivity.progressDialog != null) {
                        MainActivity.progressDialog.dismiss();
                    }
                    if (e.getMessage() != null) {
                        if (e.getMessage().contains("invalid_grant")) {
                            if (tracker.requireActivity() instanceof MainActivity) {
                                ((MainActivity) tracker.requireActivity()).reauthenticate();
                            }
                        } else if (e.getMessage().equals("interrupted")) {
                            if (tracker.requireActivity() instanceof MainActivity) {
                                MainActivity mainActivity = ((MainActivity) tracker.requireActivity());
                                // Finishing the activity and then starting it with its own intent
                                // relaunches the same screen with its original extras.
                                mainActivity.finish();
                                mainActivity.startActivity(mainActivity.getIntent());

                            }
                        } else if (e.getMessage().contains("End of input at line 1 column 1 path $")) {
                            if (tracker.requireActivity() instanceof MainActivity) {
                                ((MainActivity) tracker.requireActivity()).reauthenticate();
                            }
                        } else {
                            if (tracker.requireActivity() instanceof MainActivity) {
                                ((MainActivity) tracker.requireActivity()).scheduleUiUpdate();
                            }
                        }
                    } else {
                        if (tracker.requireActivity() instanceof MainActivity) {
                            ((MainActivity) tracker.requireActivity()).scheduleUiUpdate();
                        }
                    }
                }
            }
        }

        return null;
    }
    }

    /**
     * Runs on the main thread after doInBackground. Kinds 1 and 2 have already streamed their
     * rows, so kind 2 only hides the spinner here and kind 1 falls through to the default.
     */
    @Override
    public void onPostExecute(Void unit) {
        int kind = this.kind;
        Object target = this.target;

    switch(kind) {
      case 0:
        try {
            RRenlazaIzaberiDrzaveActivity activity = (RRenlazaIzaberiDrzaveActivity) target;
            // The adapter is built from the group names and country lists filled in
            // doInBackground. The list is shown and faded in only after the adapter and expand
            // handler are attached, so it never appears empty.
            activity.adapter = new CountryListAdapter(activity, activity.groupNames, activity.groupedCountries);
            activity.views.listView.setAdapter(activity.adapter);
            activity.views.listView.setOnGroupExpandListener(new GroupExpandHandler(this, 0));
            activity.views.listView.setVisibility(View.VISIBLE);
            activity.views.listView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_500));
        }
        catch (Exception ignored) {

        }

        return;
      case 2:
        try {
            ((RoamingRenlazaListFragment) target).rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
        catch (Exception ignored) {

        }

        return;
      case 3:
        TopupFragment fragment = ((TopupFragment)target);
        // loaded turns true when at least one contact has a non-null, non-empty toMSISDN. For
        // example, contacts with null, "" and a real number give true. This code only ever sets
        // the flag to true and never clears it.
        if (TopupFragment.recentContacts != null && !TopupFragment.recentContacts.isEmpty()) {
            for (int i = 0; i < TopupFragment.recentContacts.size(); i++) {
                if (TopupFragment.recentContacts.get(i).getToMSISDN() != null && !TopupFragment.recentContacts.get(i).getToMSISDN().equals("")) {
                    fragment.loaded = true;
                }
            }
            // Without a usable contact, recentContacts is set to null, the link loses its
            // drawables and the empty text appears. With one, the empty text is hidden and the
            // link gets a click listener tied to this task.
            if (!fragment.loaded) {
                TopupFragment.recentContacts = null;
                fragment.transactionsLink.setCompoundDrawables(null, null, null, null);
                fragment.emptyText.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyText.setVisibility(View.GONE);
                fragment.transactionsLink.setOnClickListener(new com.google.android.material.datepicker.k_2(3, this));
            }
        } else {
            // A null or empty response shows the same empty state, but recentContacts is left as
            // it is.
            fragment.transactionsLink.setCompoundDrawables(null, null, null, null);
            fragment.emptyText.setVisibility(View.VISIBLE);
        }
        return;
      case 4:
        ((OpstiUsloviActivity) target).runOnUiThread(new TaskRunner(27, this));
        return;
      case 5:
        UsageDetailFragment tracker = ((UsageDetailFragment) target);
        // The tabs flag is cleared before drawing, whatever the outcome.
        UsageDetailsFragment.tabsReady = false;
        // A null list (failed or skipped request) and an empty list both end in the same no-data
        // state, shown in the final branches.
        if (UsageDetailFragment.usageItems != null) {

            if (!UsageDetailFragment.usageItems.isEmpty()) {
                // Each item is sorted into the data, call or SMS table according to usageType. The
                // arguments, usageType and scrollView are read again on every pass and give the
                // same values each time.
                for (int i = 0; i < UsageDetailFragment.usageItems.size(); i++) {
                    BaseBundle args = tracker.getArguments();
                    ArrayList<SmsUsageRow> smsTempList = tracker.smsItems;
                    ArrayList<CallUsageRow> callTempList = tracker.callItems;
                    ArrayList<DataUsageRow> dataTempList = tracker.internetItems;
                    tracker.usageType = args.getString("potrosnja");
                    tracker.scrollView = (ScrollView) tracker.rootView.findViewById(R.id.scrollView);
                    // "izvan_paketa" keeps only items whose amount text is not exactly "0",
                    // "unutar_paketa" only those that are exactly "0", "sve" keeps every item, and
                    // "prepaid" sorts by type text. Because the test compares text, an amount of
                    // "0.00" counts as nonzero.
                    if (tracker.usageType.equals("izvan_paketa")) {
                        if (!UsageDetailFragment.usageItems.get(i).getAmount().equals("0")) {
                            // A quantity containing "kB" makes a data row, and one containing ":"
                            // makes a call row. The SMS test takes quantities containing neither
                            // ":" nor "-kB".
                            if (UsageDetailFragment.usageItems.get(i).getQuantity().contains("kB")) {
                                tracker.sumData = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumData);

                                // The data quantity drops "-kB" and is trimmed, so "2048-kB"
                                // becomes "2048". The cost is the amount times 1.17, rounded to
                                // cents: "10" gives 11.7, Math.round(1170.0) gives 1170, divided
                                // by 100 gives 11.7, printed "11.70" with the default locale's
                                // separator. The row is also kept in selectedUsage.
                                dataTempList.add(tracker.selectedUsage = new DataUsageRow(UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        UsageDetailFragment.usageItems.get(i).getQuantity().replace("-kB", "").trim(),
                                        String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 1.17 * 100.0) / 100.0),
                                        UsageDetailFragment.usageItems.get(i).getType()));
                                tracker.internetTable.setStretchAllColumns(true);
                                tracker.internetTable.addView(tracker.createDataRow(tracker.selectedUsage, 1));
                            }
                            if (UsageDetailFragment.usageItems.get(i).getQuantity().contains(":")) {
                                tracker.sumCalls = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumCalls);

                                // The counterparty is the lowercased bbNumber, except that a
                                // bbNumber of "-" shows the lowercased type instead.
                                String number = UsageDetailFragment.usageItems.get(i).getBbNumber().equals("-") ? UsageDetailFragment.usageItems.get(i).getType().toLowerCase() : UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase();

                                CallUsageRow row = new CallUsageRow(number,
                                        UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        UsageDetailFragment.usageItems.get(i).getQuantity(),
                                        String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 1.17 * 100.0) / 100.0),
                                        UsageDetailFragment.usageItems.get(i).getType());
                                callTempList.add(row);
                                tracker.callsTable.setStretchAllColumns(true);
                                tracker.callsTable.addView(tracker.createCallRow(row, 1));
                            }
                            if (!UsageDetailFragment.usageItems.get(i).getQuantity().contains(":") && !UsageDetailFragment.usageItems.get(i).getQuantity().contains("-kB")) {
                                tracker.sumSms = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumSms);

                                String number = UsageDetailFragment.usageItems.get(i).getBbNumber().equals("-") ? UsageDetailFragment.usageItems.get(i).getType().toLowerCase() : UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase();

                                SmsUsageRow row = new SmsUsageRow(
                                        number,
                                        UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 1.17 * 100.0) / 100.0),
                                        UsageDetailFragment.usageItems.get(i).getType());
                                smsTempList.add(row);
                                tracker.smsTable.setStretchAllColumns(true);
                                tracker.smsTable.addView(tracker.createSmsRow(row, 1));
                            }
                        }
                    } else if (tracker.usageType.equals("unutar_paketa")) {

                        // Included usage applies the same three quantity rules and the same 1.17
                        // cost formula, but only to items whose amount is exactly "0".
                        if (UsageDetailFragment.usageItems.get(i).getAmount().equals("0")) {

                            if (UsageDetailFragment.usageItems.get(i).getQuantity().contains("kB")) {
                                tracker.sumData = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumData);

                                DataUsageRow insidePackageUsage = new DataUsageRow(UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        UsageDetailFragment.usageItems.get(i).getQuantity().replace("-kB", "").trim(),
                                        String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 1.17 * 100.0) / 100.0),
                                        UsageDetailFragment.usageItems.get(i).getType());
                                dataTempList.add(insidePackageUsage);
                                tracker.internetTable.setStretchAllColumns(true);
                                tracker.internetTable.addView(tracker.createDataRow(insidePackageUsage, 1));
                            }
                            if (UsageDetailFragment.usageItems.get(i).getQuantity().contains(":")) {
                                tracker.sumCalls = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumCalls);

                                String number = UsageDetailFragment.usageItems.get(i).getBbNumber().equals("-") ? UsageDetailFragment.usageItems.get(i).getType().toLowerCase() : UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase();

                                CallUsageRow insidePackageCall = new CallUsageRow(number,
                                        UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        UsageDetailFragment.usageItems.get(i).getQuantity(),
                                        String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 1.17 * 100.0) / 100.0),
                                        UsageDetailFragment.usageItems.get(i).getType());

                                callTempList.add(insidePackageCall);
                                tracker.callsTable.setStretchAllColumns(true);
                                tracker.callsTable.addView(tracker.createCallRow(insidePackageCall, 1));
                            }
                            if (!UsageDetailFragment.usageItems.get(i).getQuantity().contains(":") && !UsageDetailFragment.usageItems.get(i).getQuantity().contains("-kB")) {
                                tracker.sumSms = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumSms);

                                String number = UsageDetailFragment.usageItems.get(i).getBbNumber().equals("-") ? UsageDetailFragment.usageItems.get(i).getType().toLowerCase() : UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase();

                                SmsUsageRow insidePackageSms = new SmsUsageRow(number,
                                        UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 1.17 * 100.0) / 100.0),
                                        UsageDetailFragment.usageItems.get(i).getType());
                                smsTempList.add(insidePackageSms);

                                tracker.smsTable.setStretchAllColumns(true);
                                tracker.smsTable.addView(tracker.createSmsRow(insidePackageSms, 1));
                            }
                        }
                    } else if (tracker.usageType.equals("sve")) {

                        // "sve" applies the three quantity rules to every item, with no amount
                        // filter.
                        if (UsageDetailFragment.usageItems.get(i).getQuantity().contains("kB")) {
                            tracker.sumData = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumData);

                            DataUsageRow row = new DataUsageRow(UsageDetailFragment.usageItems.get(i).getEventDate(),
                                    UsageDetailFragment.usageItems.get(i).getQuantity().replace("-kB", "").trim(),
                                    String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 1.17 * 100.0) / 100.0),
                                    UsageDetailFragment.usageItems.get(i).getType());
                            dataTempList.add(row);
                            tracker.internetTable.setStretchAllColumns(true);
                            tracker.internetTable.addView(tracker.createDataRow(row, 1));
                        }
                        if (UsageDetailFragment.usageItems.get(i).getQuantity().contains(":")) {
                            tracker.sumCalls = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumCalls);

                            String number = UsageDetailFragment.usageItems.get(i).getBbNumber().equals("-") ? UsageDetailFragment.usageItems.get(i).getType().toLowerCase() : UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase();

                            CallUsageRow row = new CallUsageRow(number,
                                    UsageDetailFragment.usageItems.get(i).getEventDate(),
                                    UsageDetailFragment.usageItems.get(i).getQuantity(),
                                    String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 1.17 * 100.0) / 100.0),
                                    UsageDetailFragment.usageItems.get(i).getType());

                            callTempList.add(row);
                            tracker.callsTable.setStretchAllColumns(true);
                            tracker.callsTable.addView(tracker.createCallRow(row, 1));
                        }
                        if (!UsageDetailFragment.usageItems.get(i).getQuantity().contains(":") && !UsageDetailFragment.usageItems.get(i).getQuantity().contains("-kB")) {
                            tracker.sumSms = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumSms);

                            String number = UsageDetailFragment.usageItems.get(i).getBbNumber().equals("-") ? UsageDetailFragment.usageItems.get(i).getType().toLowerCase() : UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase();


                            SmsUsageRow row = new SmsUsageRow(number, UsageDetailFragment.usageItems.get(i).getEventDate(),
                                    String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 1.17 * 100.0) / 100.0),
                                    UsageDetailFragment.usageItems.get(i).getType());
                            smsTempList.add(row);
                            tracker.smsTable.setStretchAllColumns(true);
                            tracker.smsTable.addView(tracker.createSmsRow(row, 1));
                        }
                    } else if (tracker.usageType.equals("prepaid")) {

                        // Prepaid items are sorted by type text, not quantity: "Data" types are
                        // data rows, call types are call rows and "SMS"/"SDP" types are SMS rows.
                        // The prepaid branch never multiplies by 1.17.
                        if (UsageDetailFragment.usageItems.get(i).getType().contains("Data")) {
                            // For "KB" types the amount field holds the volume shown in the
                            // quantity column, the cost is fixed at "0.00" and the data total is
                            // unchanged. The amount must parse as an int, otherwise the exception
                            // escapes onPostExecute.
                            if (UsageDetailFragment.usageItems.get(i).getType().contains("KB")) {
                                int sumDataCr = Integer.parseInt(UsageDetailFragment.usageItems.get(i).getAmount());
                                tracker.sumData += 0;

                                DataUsageRow prepaidUsageData = new DataUsageRow(UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        "" + UsageDetailFragment.usageItems.get(i).getAmount().trim(),
                                        "0.00",
                                        UsageDetailFragment.usageItems.get(i).getType());

                                dataTempList.add(tracker.selectedUsage = prepaidUsageData);
                                tracker.internetTable.setStretchAllColumns(true);
                                tracker.internetTable.addView(tracker.createDataRow(tracker.selectedUsage, 1));
                            } else if (UsageDetailFragment.usageItems.get(i).getType().contains("KM")) {
                                // For "KM" types the quantity, minus "-kB", is the volume and must
                                // parse as an int. The amount is rounded to cents and shown as the
                                // cost, and the item is folded into sumData through
                                // TextFormatter.accumulate.
                                int sumDataCr = Integer.parseInt(UsageDetailFragment.usageItems.get(i).getQuantity().replace("-kB", "").trim());
                                tracker.sumData = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumData);

                                DataUsageRow prepaidUsageData = new DataUsageRow(UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        "" + UsageDetailFragment.usageItems.get(i).getQuantity().replace("-kB", "").trim(),
                                        String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 100.0) / 100.0),
                                        UsageDetailFragment.usageItems.get(i).getType());

                                dataTempList.add(tracker.selectedUsage = prepaidUsageData);
                                tracker.internetTable.setStretchAllColumns(true);
                                tracker.internetTable.addView(tracker.createDataRow(tracker.selectedUsage, 1));
                            }

                        }
                        // Call types are those containing "poziv", "Poziv" or
                        // "MOC_CallSetupCharge".
                        if (UsageDetailFragment.usageItems.get(i).getType().contains("poziv") || UsageDetailFragment.usageItems.get(i).getType().contains("Poziv")
                                || UsageDetailFragment.usageItems.get(i).getType().contains("MOC_CallSetupCharge")) {
                            // Types without "Sec" or "Min" are charged calls and are handled only
                            // when they contain "KM". The quantity is read as seconds and shown as
                            // hh:mm:ss, so "3725" gives 3725/3600 = 1, 3725/60%60 = 2 and 3725%60
                            // = 5, which is "01:02:05". The cost is the amount rounded to cents
                            // and is added to sumCalls.
                            if (!UsageDetailFragment.usageItems.get(i).getType().contains("Sec") && !UsageDetailFragment.usageItems.get(i).getType().contains("Min")) {
                                if (UsageDetailFragment.usageItems.get(i).getType().contains("KM")) {

                                    tracker.sumCalls = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumCalls);
                                    String number = UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase();
                                    // Numbers with the country code are shown in local form
                                    if (number.contains("387")) {
                                        // Each check reads the value left by the one before it.
                                        // "38761123456" becomes "061123456", and "0038761123456"
                                        // fails the first check, then becomes "061123456".
                                        if (number.substring(0, 3).equals("387")) {
                                            number = "0" + number.substring(3);
                                        }
                                        if (number.substring(0, 5).equals("00387")) {
                                            number = "0" + number.substring(5);
                                        }
                                    }
                                    CallUsageRow row = new CallUsageRow(number,
                                            UsageDetailFragment.usageItems.get(i).getEventDate(),
                                            String.format("%02d:%02d:%02d", Integer.parseInt(UsageDetailFragment.usageItems.get(i).getQuantity()) / 60 / 60,
                                                    Integer.parseInt(UsageDetailFragment.usageItems.get(i).getQuantity()) / 60 % 60,
                                                    Integer.parseInt(UsageDetailFragment.usageItems.get(i).getQuantity()) % 60),
                                            String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 100.0) / 100.0),
                                            UsageDetailFragment.usageItems.get(i).getType());

                                    callTempList.add(row);
                                    tracker.callsTable.setStretchAllColumns(true);
                                    tracker.callsTable.addView(tracker.createCallRow(row, 1));
                                }
                            } else {
                                // "Sec" and "Min" types are calls with no charge: the duration is
                                // read from the amount field, the cost is fixed at "0.00" and
                                // sumCalls is unchanged.
                                tracker.sumCalls += 0;

                                String number = UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase();
                                if (number.contains("387")) {
                                    if (number.substring(0, 3).equals("387")) {
                                        number = "0" + number.substring(3);
                                    }
                                    if (number.substring(0, 5).equals("00387")) {
                                        number = "0" + number.substring(5);
                                    }
                                }

                                CallUsageRow row = new CallUsageRow(number,
                                        UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        String.format("%02d:%02d:%02d", Integer.parseInt(UsageDetailFragment.usageItems.get(i).getAmount()) / 60 / 60,
                                                Integer.parseInt(UsageDetailFragment.usageItems.get(i).getAmount()) / 60 % 60,
                                                Integer.parseInt(UsageDetailFragment.usageItems.get(i).getAmount()) % 60,
                                                Integer.parseInt(UsageDetailFragment.usageItems.get(i).getAmount()) / 60 % 60),
                                        "0.00",
                                        UsageDetailFragment.usageItems.get(i).getType());

                                callTempList.add(row);
                                tracker.callsTable.setStretchAllColumns(true);
                                tracker.callsTable.addView(tracker.createCallRow(row, 1));
                            }
                        }
                        // && binds tighter than ||, so this matches any type containing "SMS", or
                        // a type containing "SDP" whose quantity is exactly "0".
                        if (UsageDetailFragment.usageItems.get(i).getType().contains("SMS") || (UsageDetailFragment.usageItems.get(i).getType().contains("SDP")) && UsageDetailFragment.usageItems.get(i).getQuantity().equals("0")) {
                            // "Kom"/"Pkom" types are SMS with no charge: the cost is "0.00" and
                            // the total is unchanged. The recipient defaults to "WEB SMS", and an
                            // empty bbNumber on a roaming type shows "SMS roaming". Otherwise two
                            // characters are dropped before the prefix rewrite, so "0038761123456"
                            // becomes "38761123456" and then "061123456".
                            if (UsageDetailFragment.usageItems.get(i).getType().contains("Kom") || UsageDetailFragment.usageItems.get(i).getType().contains("Pkom")) {
                                tracker.sumSms += 0;
                                String number = "WEB SMS";

                                if (!UsageDetailFragment.usageItems.get(i).getBbNumber().equals("") || UsageDetailFragment.usageItems.get(i).getType().contains("roaming")) {
                                    if (UsageDetailFragment.usageItems.get(i).getBbNumber().equals("") && UsageDetailFragment.usageItems.get(i).getType().contains("roaming")) {
                                        number = "SMS roaming";
                                    } else {
                                        number = UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase().substring(2);
                                        if (number.startsWith("387")) {
                                            number = "0" + number.substring(3);
                                        }
                                        if (number.startsWith("00387")) {
                                            number = "0" + number.substring(5);
                                        }
                                    }
                                }

                                SmsUsageRow row = new SmsUsageRow(number, UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        "0.00",
                                        UsageDetailFragment.usageItems.get(i).getType());
                                smsTempList.add(row);
                                tracker.smsTable.setStretchAllColumns(true);
                                tracker.smsTable.addView(tracker.createSmsRow(row, 1));
                            } else if (UsageDetailFragment.usageItems.get(i).getType().contains("KM")) {
                                tracker.sumSms = TextFormatter.accumulate(UsageDetailFragment.usageItems.get(i), tracker.sumSms);
                                String number = "WEB SMS";
                                if (!UsageDetailFragment.usageItems.get(i).getBbNumber().equals("") || UsageDetailFragment.usageItems.get(i).getType().contains("roaming")) {
                                    number = UsageDetailFragment.usageItems.get(i).getBbNumber().toLowerCase();
                                    if (number.contains("387")) {
                                        if (number.substring(0, 3).equals("387")) {
                                            number = "0" + number.substring(3);
                                        }
                                        if (number.substring(0, 5).equals("00387")) {
                                            number = "0" + number.substring(5);
                                        }
                                    }
                                }

                                SmsUsageRow row = new SmsUsageRow(number, UsageDetailFragment.usageItems.get(i).getEventDate(),
                                        String.format("%.2f", Math.round(Double.parseDouble(UsageDetailFragment.usageItems.get(i).getAmount()) * 100.0) / 100.0),
                                        UsageDetailFragment.usageItems.get(i).getType());
                                smsTempList.add(row);
                                tracker.smsTable.setStretchAllColumns(true);
                                tracker.smsTable.addView(tracker.createSmsRow(row, 1));
                            }
                        }
                    }
                }
                // After the loop, the calls table and scroll view are shown. Whether the no-data
                // view appears depends only on the calls table's row count, not on the data or SMS
                // tables.
                tracker.progressBar.setVisibility(View.INVISIBLE);
                tracker.callsTable.setVisibility(View.VISIBLE);
                tracker.scrollView.setVisibility(View.VISIBLE);
                if (tracker.callsTable.getChildCount() == 0) {
                    tracker.noDataView.setVisibility(View.VISIBLE);
                } else {
                    tracker.noDataView.setVisibility(View.GONE);
                    // Only a non-empty calls table is sorted, using sortByTime with 0 and false.
                    tracker.sortByTime(tracker.callsTable, 0, false);
                }
                // The call cost label uses sumCalls as it is for prepaid and sumCalls times 1.17
                // for every other type. Each is passed with the "%.2f" pattern and the " KM"
                // suffix, so a sum of 10 is passed as 11.7 for postpaid.
                if (tracker.usageType.equals("prepaid")) {
                    TextFormatter.formatInto("%.2f", new Object[]{tracker.sumCalls}, " KM", tracker.callCostView);
                } else {
                    TextFormatter.formatInto("%.2f", new Object[]{tracker.sumCalls * 1.17}, " KM", tracker.callCostView);
                }
            } else {
                // Empty result: noDataView is looked up again from the root view, the spinner and
                // details are hidden, the cost reads "0,00 KM" and the no-data text is shown.
                tracker.noDataView = (TextView) tracker.rootView.findViewById(R.id.no_data);
                tracker.progressBar.setVisibility(View.INVISIBLE);
                tracker.detailLayout.setVisibility(View.GONE);
                tracker.callCostView.setText("0,00 KM");
                tracker.noDataView.setVisibility(View.VISIBLE);
            }
        } else {
            // A null list, from a failed or skipped request, shows exactly the same state as an
            // empty one.
            tracker.noDataView = (TextView) tracker.rootView.findViewById(R.id.no_data);
            tracker.progressBar.setVisibility(View.INVISIBLE);
            tracker.detailLayout.setVisibility(View.GONE);
            tracker.callCostView.setText("0,00 KM");
            tracker.noDataView.setVisibility(View.VISIBLE);
        }

        return;
      default:
        // Kinds 1 and any value other than 0, 2, 3, 4 and 5 fall back to AsyncTask's default,
        // which does nothing.
        super.onPostExecute(unit);
        return;
    }
    }

    /**
     * Runs on the main thread before doInBackground starts. Only kind 4 does its own work; the
     * other kinds return at once or defer to AsyncTask's empty default.
     */
    @Override
    public void onPreExecute() {
    int kind = this.kind;
    Object target = this.target;

    switch(kind) {
      case 0:
        return;
      case 3:
        super.onPreExecute();
        return;
      case 4:
        OpstiUsloviActivity activity = (OpstiUsloviActivity) target;
        // The terms list is looked up and hidden before loading starts, so it stays hidden while
        // the items are built in the background.
        activity.listView = (ExpandableListView) activity.findViewById(R.id.opsti_uslovi_list);
        activity.listView.setVisibility(View.GONE);
        return;
      case 5:
        super.onPreExecute();
        return;
      default:
        super.onPreExecute();
        return;
    }
    }

    /**
     * Receives one view per publishProgress call from kinds 1 and 2, always at index 0, and
     * appends it on the main thread. Any exception while adding is swallowed, so that row is
     * dropped.
     */
    @Override
    public void onProgressUpdate(View[] unit) {
    int kind = this.kind;
    Object target = this.target;

    switch(kind) {
      case 1:
        try {
            ((RIzabraniRenlazaActivity) target).views.container.addView(unit[0]);
        }
        catch (Exception ignored) {

        }

        return;
      case 2:
        try {
            ((RoamingRenlazaListFragment) target).container.addView(unit[0]);
        }
        catch (Exception ignored) {

        }

        return;
      default:
        // No other kind calls publishProgress, so this default only runs AsyncTask's empty
        // handler.
        super.onProgressUpdate(unit);
        return;
    }
    }
}
