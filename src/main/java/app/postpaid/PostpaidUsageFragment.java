/*
 * Builds a postpaid usage screen from data held elsewhere. onCreateView inflates the layout, and
 * bindUsageViews fills it from the static DashboardFragment fields packageSummary, pendingList and
 * packageDescriptions plus Client.current. bindUsageViews also builds rows at run time for device
 * installments, bonus allowances and active add-ons. onStart can then click one section once,
 * based on the value in AppUtils.retryCount. Nothing is fetched here, and parts of bindUsageViews
 * read those shared fields with no surrounding catch, so they need to be set before the view is
 * created. The small builder methods return detached views that the caller adds to a container,
 * and click handling goes to listener objects that get this fragment and an integer code.
 */
package app.postpaid;

import androidx.core.content.res.ResourcesCompat;
import android.os.Bundle;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.coroutine.DateFormatter;
import app.telecom.util.AppUtils;
import callbacks.RefreshListener;
import text.TextFormatter;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostpaidUsageFragment extends Fragment {

    /**
     * Inflated screen returned from onCreateView; bindUsageViews looks up every static view inside
     * it.
     */
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public TextView msisdnView;
    public TextView usedMinutesView;
    public TextView minuteLimitView;
    public ProgressBar minutesBar;
    public TextView usedSmsView;
    public TextView smsLimitView;
    public ProgressBar smsBar;
    public TextView usedDataView;
    public TextView dataLimitView;
    public ProgressBar dataBar;
    public TextView overdueAmountView;
    /**
     * The five section layouts below are assigned only inside bindUsageViews. onStart reads four
     * of them, so they are null until a bind has run, and the catch in onStart absorbs that case.
     */
    public LinearLayout rlahLayout;
    public LinearLayout debtLayout;
    public LinearLayout currentUsageLayout;
    public LinearLayout devicesLayout;
    public LinearLayout invoicesLayout;

    /**
     * Order matters here: bindUsageViews runs before the refresh layout is looked up, so the
     * screen is filled while the swipe control is still unset. The progress dialog is dismissed
     * only once the content exists. The integer codes given to SettingsNavClickListener (0 here, 1
     * to 4 inside bindUsageViews) tell each listener instance which section it was attached to.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_postpaid_generalno, container, false);
        bindUsageViews(rootView);
        refreshLayout = rootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary,R.color.colorAccent);
        // The refresh handler gets this fragment and the code 17. What a refresh does lives in
        // RefreshListener, which is not defined here.
        refreshLayout.setOnRefreshListener(new RefreshListener(17, this));
        // MainActivity.progressDialog is a shared static and may never have been shown, hence the
        // null check before dismissing.
        Dialog dialog = MainActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        final ImageView invoiceOptionsView = rootView.findViewById(R.id.racuni_izbor);
        invoiceOptionsView.setOnClickListener(new SettingsNavClickListener(this, 0));
        return rootView;
    }

    /**
     * Runs after the view exists, so the section layouts assigned by bindUsageViews can be clicked
     * programmatically.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            // a pending navigation code opens the matching section once
            switch (AppUtils.retryCount) {
                // Each matched code clicks its layout only if that layout is VISIBLE, then resets
                // retryCount to 0 so a later onStart does not click again. Unmatched values fall
                // to default and are left untouched. invoicesLayout is forced VISIBLE in
                // bindUsageViews, so code -19 always clicks after a bind.
                case -19:
                    if (invoicesLayout.getVisibility() == View.VISIBLE) {
                        invoicesLayout.performClick();
                    }
                    AppUtils.retryCount=0;
                    break;
                case -25:
                    if (currentUsageLayout.getVisibility() == View.VISIBLE) {
                        currentUsageLayout.performClick();
                    }
                    AppUtils.retryCount=0;
                    break;
                case -26:
                    if (debtLayout.getVisibility() == View.VISIBLE) {
                        debtLayout.performClick();
                    }
                    AppUtils.retryCount=0;
                    break;
                case -27:
                    if (rlahLayout.getVisibility() == View.VISIBLE) {
                        rlahLayout.performClick();
                    }
                    AppUtils.retryCount=0;
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {}
    }

    /**
     * Returns a bottom-aligned row that reads "first / second". first is large and in the given
     * colour, the slash is small, and second is gray, single-line and scrolls as a marquee when
     * too long. If second contains "<small>" it is rendered as HTML at size 17; otherwise it is
     * plain text at size 18. The caller's params object is passed to addView for two children.
     */
    public final RelativeLayout createLimitLayout(View view, LinearLayout.LayoutParams params, Typeface typeface, int color, String first, String second) {
        RelativeLayout.LayoutParams r;
        // Margins here are raw pixels, not dp, so the 50 px top gap looks smaller on dense
        // screens.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.setMargins(0, 50, 0, 0);
        RelativeLayout rl = new RelativeLayout(view.getContext());
        rl.setLayoutParams(p);
        TextView a = new TextView(view.getContext());
        a.setTypeface(typeface);
        a.setText(first);
        // These ids repeat in every row this method builds. RIGHT_OF rules look up siblings only
        // within the same RelativeLayout, so the repeated ids do not clash.
        a.setId(R.id.limitRenlazaId);
        a.setTextSize(32);
        a.setTextColor(color);
        a.setPadding(0, 0, 0, -10);
        // addView into a RelativeLayout with LinearLayout params makes the framework create new
        // RelativeLayout.LayoutParams for the child. So a and c each get their own copy, and the
        // casts further down are valid.
        rl.addView(a, params);
        TextView b = new TextView(view.getContext());
        b.setId(R.id.limitRenlazaSlash);
        b.setTextSize(18);
        b.setText("/");
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
        l.setMargins(3,0,3,0);
        b.setLayoutParams(l);
        rl.addView(b, l);
        TextView c = new TextView(view.getContext());
        c.setTypeface(typeface);
        if(second.contains("<small>")){
            c.setTextSize(17);
            c.setText(Html.fromHtml(second));
        }
        else{
            c.setTextSize(18);
            c.setText(second);
        }
        c.setTextColor(getResources().getColor(R.color.bht_gray));
        c.setPadding(0, 0, 0, 0);
        c.setSingleLine(true);
        c.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee repeat forever. setSelected(true) is needed
        // because a marquee only scrolls while its view is selected or focused.
        c.setMarqueeRepeatLimit(-1);
        c.setSelected(true);
        rl.addView(c, params);
        // The rules are added after the children are attached. RelativeLayout reads rules when it
        // measures, so the order here does not matter. The slash sits right of a, c sits right of
        // the slash, and all three share the parent's bottom edge.
        r = (RelativeLayout.LayoutParams) a.getLayoutParams();
        r.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        r = (RelativeLayout.LayoutParams) b.getLayoutParams();
        r.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaId);
        r.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        r = (RelativeLayout.LayoutParams) c.getLayoutParams();
        r.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaSlash);
        r.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return rl;
    }

    /**
     * Fills the static views and rebuilds the dynamic rows from DashboardFragment's static data,
     * and assigns the section fields read by onStart. Dynamic containers are emptied before rows
     * are added, so calling it again on the same view replaces rows rather than duplicating them.
     * Some blocks swallow errors and others propagate, as noted per block.
     */
    public final void bindUsageViews(View view) {
        msisdnView = view.findViewById(R.id.msisdn);
        usedMinutesView = view.findViewById(R.id.iskoristene_min);
        minuteLimitView = view.findViewById(R.id.limit_min);
        minutesBar = view.findViewById(R.id.min);
        usedSmsView = view.findViewById(R.id.iskoristeni_sms);
        smsLimitView = view.findViewById(R.id.limit_sms);
        smsBar = view.findViewById(R.id.sms);
        usedDataView = view.findViewById(R.id.iskoristeni_mb);
        dataLimitView = view.findViewById(R.id.limit_mb);
        dataBar = view.findViewById(R.id.mb);
        overdueAmountView = view.findViewById(R.id.iznos_dospjelog_duga);
        // Any view looked up here that is missing from the inflated layout comes back null and
        // fails when it is first used.
        currentUsageLayout = view.findViewById(R.id.trenutna_form);
        TextView currentUsageTextView= view.findViewById(R.id.trenutna_potrosnja);
        debtLayout = view.findViewById(R.id.dug);
        // Client.current.name is the value formatted as the phone number in the header.
        String msisdn = Client.current.name;
        // One try covers the header, minutes and SMS. An exception anywhere, such as a null
        // packageSummary or a non-numeric count, skips every remaining step up to the catch, so
        // SMS can stay unset after a minutes failure.
        try {
            msisdnView.setText(AppUtils.formatPhoneWithSpaces(msisdn) + " / " + DashboardFragment.packageSummary.getPackageName());
            // A null limit or the exact string "0" hides the minute row and its bar. Any other
            // text, such as "00", is not treated as zero here.
            if(DashboardFragment.packageSummary.getVoiceUpperLimit() != null && !DashboardFragment.packageSummary.getVoiceUpperLimit().equals("0")) {
                int p = 0;
                if (DashboardFragment.packageSummary.getVoiceConsumption() != null && !DashboardFragment.packageSummary.getVoiceConsumption().isEmpty()) {
                    // new Integer parses a decimal string. Text such as "12.5" throws
                    // NumberFormatException, which lands in the catch below.
                    p = new Integer(DashboardFragment.packageSummary.getVoiceConsumption());
                    usedMinutesView.setText(DashboardFragment.packageSummary.getVoiceConsumption());
                } else {
                    usedMinutesView.setText("0");
                }
                minuteLimitView.setText(" /" + DashboardFragment.packageSummary.getVoiceUpperLimit() + " Min");
                // The max is set before the progress because ProgressBar clamps progress to the
                // current max, which defaults to 100. Example: 250 used of a 300 limit would show
                // as 100 if the order were reversed.
                minutesBar.setMax(new Integer(DashboardFragment.packageSummary.getVoiceUpperLimit().toString()));
                minutesBar.setProgress(p);
                // The warning appears only when use is strictly above the limit. Example: limit
                // 100 and use 120 shows warn_min with the bar full; use of exactly 100 shows no
                // warning.
                if((new Integer(DashboardFragment.packageSummary.getVoiceUpperLimit().toString())) < p) {
                    TextView warn = view.findViewById(R.id.warn_min);
                    warn.setVisibility(View.VISIBLE);
                }
            } else {
                RelativeLayout rl = view.findViewById(R.id.minute);
                rl.setVisibility(View.GONE);
                minutesBar.setVisibility(View.GONE);
            }
            // Same rules as the minutes block: a null or "0" limit hides the SMS row, and use
            // above the limit shows warn_sms.
            if(DashboardFragment.packageSummary.getSmSUpperLimit() != null && !DashboardFragment.packageSummary.getSmSUpperLimit().equals("0")) {
                int s1 = 0;
                if (DashboardFragment.packageSummary.getSmSConsumption() != null && !DashboardFragment.packageSummary.getSmSConsumption().isEmpty()) {
                    s1 = new Integer(DashboardFragment.packageSummary.getSmSConsumption());
                    usedSmsView.setText(DashboardFragment.packageSummary.getSmSConsumption());
                } else {
                    usedSmsView.setText("0");
                }
                smsLimitView.setText(" /" + DashboardFragment.packageSummary.getSmSUpperLimit() + " SMS");
                smsBar.setMax(new Integer(DashboardFragment.packageSummary.getSmSUpperLimit().toString()));
                smsBar.setProgress(s1);
                if((new Integer(DashboardFragment.packageSummary.getSmSUpperLimit().toString())) < s1) {
                    TextView warn = view.findViewById(R.id.warn_sms);
                    warn.setVisibility(View.VISIBLE);
                }
            } else {
                RelativeLayout rl = view.findViewById(R.id.poruke);
                rl.setVisibility(View.GONE);
                smsBar.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {}
        // Data has its own try so a minutes or SMS failure does not skip it. Unlike those sections
        // there is no hide branch. A null limit still writes " /null MB" into the label, then
        // throws at toString, leaving the bar unset.
        try {
            int s2 = 0;
            if(DashboardFragment.packageSummary.getDataConsumption() != null && !DashboardFragment.packageSummary.getDataConsumption().isEmpty()){
                s2 = new Integer(DashboardFragment.packageSummary.getDataConsumption());
                usedDataView.setText(DashboardFragment.packageSummary.getDataConsumption());
            }
            else{
                usedDataView.setText("0");
            }
            dataLimitView.setText(" /" + DashboardFragment.packageSummary.getDataUpperLimit() + " MB");
            dataBar.setMax(new Integer(DashboardFragment.packageSummary.getDataUpperLimit().toString()));
            dataBar.setProgress(s2);
            if ((new Integer(DashboardFragment.packageSummary.getDataUpperLimit().toString())) < s2) {
                TextView warn = view.findViewById(R.id.warn_mb);
                warn.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignore) {}

        // This block has no catch. A null packageSummary, or an amount that Double.parseDouble
        // cannot read, throws out of bindUsageViews and out of onCreateView. The null check must
        // come first because the equals and isEmpty calls would throw on null.
        if(DashboardFragment.packageSummary.getInstantDataTrafficMoneyAmount() != null && !DashboardFragment.packageSummary.getInstantDataTrafficMoneyAmount().equals("0") && !DashboardFragment.packageSummary.getInstantDataTrafficMoneyAmount().isEmpty()){
            double d11 = Double.parseDouble(DashboardFragment.packageSummary.getInstantDataTrafficMoneyAmount());
            // The amount is multiplied by 1.17 and rounded to two decimals through a round of the
            // value times 100. Example: "10" gives 11.7, then 1170 after rounding, then 11.70
            // after the divide. That value goes to TextFormatter.formatIntoView with the pattern
            // %.2f and the " KM" suffix.
            d11 *= 1.17d;
            double d12 = (Math.round(d11*100));
            double rounded = d12/100;
            TextFormatter.formatIntoView("%.2f",new Object[]{rounded}," KM",overdueAmountView);
        }
        else{
            // Shown for a null, empty or exact "0" amount. This literal uses a comma as its
            // decimal mark, whatever the formatter uses.
            overdueAmountView.setText("0,00 KM");
        }
        // Listener codes 1 to 4 are fixed per section. invoicesLayout is made VISIBLE
        // unconditionally, unlike the other sections.
        debtLayout.setOnClickListener(new SettingsNavClickListener(this, 1));
        rlahLayout = view.findViewById(R.id.rlahLayout);
        rlahLayout.setOnClickListener(new SettingsNavClickListener(this, 2));
        currentUsageLayout.setOnClickListener(new SettingsNavClickListener(this, 3));
        invoicesLayout = view.findViewById(R.id.racuni);
        invoicesLayout.setVisibility(View.VISIBLE);
        TextView invoicesTextView = view.findViewById(R.id.iznos_neplacenih_racuna);
        invoicesLayout.setOnClickListener(new SettingsNavClickListener(this, 4));
        // One vertical block is built per pending entry: device name, monthly amount, and
        // remaining over total installments. Each entry has its own try, so one bad entry is
        // skipped while the others still appear.
        if (DashboardFragment.pendingList != null && !DashboardFragment.pendingList.isEmpty()) {
            devicesLayout = view.findViewById(R.id.uredjaj);
            // Old blocks are removed only when the layout is already VISIBLE. The empty-list
            // branch both clears and hides the layout, so a hidden layout holds no blocks to
            // remove.
            if (devicesLayout.getVisibility() == View.VISIBLE)
                devicesLayout.removeAllViews();
            devicesLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Typeface exoR = ResourcesCompat.getFont(getContext(),R.font.exo_regular);
            for (int i = 0; i < DashboardFragment.pendingList.size(); i++) {
                try{
                    LinearLayout dll = new LinearLayout(view.getContext());
                    dll.setOrientation(LinearLayout.VERTICAL);
                    TextView t;
                    t = new TextView(view.getContext());
                    t.setTypeface(exoR);
                    t.setText(DashboardFragment.pendingList.get(i).getDeviceName());
                    t.setTextSize(32);
                    t.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    // 20 dp is converted to pixels for the top padding. The other paddings in this
                    // file are raw pixel counts.
                    t.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()), 0, 0);
                    dll.addView(t);
                    t = new TextView(view.getContext());
                    t.setPadding(0, 25, 0, 0);
                    t.setTypeface(exoR);
                    // getAmount is concatenated straight into the HTML passed to Html.fromHtml, so
                    // any markup in that value is interpreted.
                    t.setText(Html.fromHtml(getString(R.string.mjesecna_rata) + "  <font color='#FE8300'>" + DashboardFragment.pendingList.get(i).getAmount() + "</font> KM"));
                    t.setTextColor(getResources().getColor(R.color.bht_gray));
                    t.setTextSize(18);
                    dll.addView(t);
                    t = new TextView(view.getContext());
                    t.setTypeface(exoR);
                    t.setText(Html.fromHtml(getString(R.string.preostale_rata) + "  <font color='#FE8300'>" + DashboardFragment.pendingList.get(i).getRemainingInstallments() + "/" + DashboardFragment.pendingList.get(i).getNumberOfInstallments()));
                    t.setTextColor(getResources().getColor(R.color.bht_gray));
                    t.setTextSize(16);
                    dll.addView(t);
                    devicesLayout.addView(dll);
                }catch (Exception ignore){}
            }
        } else {
            // A null or empty list hides the device section together with the line2 divider.
            devicesLayout = view.findViewById(R.id.uredjaj);
            devicesLayout.removeAllViews();
            devicesLayout.setVisibility(View.GONE);
            View v = view.findViewById(R.id.line2);
            v.setVisibility(View.GONE);
        }
        //RENLAZA

        LinearLayout.LayoutParams layoutParams;

        // In the bonus area, bonusLayout is cleared only when one of the two bonus conditions
        // below holds, and neither branch hides bonusRenlazaLayout.
        LinearLayout bonusRenlazaLayout = view.findViewById(R.id.bonus_renlaza);
        LinearLayout bonusLayout = view.findViewById(R.id.bonus);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        Typeface exoL = ResourcesCompat.getFont(getContext(),R.font.exo_light);
        Typeface exoB = ResourcesCompat.getFont(getContext(),R.font.exo_bold);

        // A non-null reserve1 adds the bonus title, a "reserve1 / 500 MB" row and a bar with max
        // 500. Example: "120" shows a bar at 120 of 500. Text that parseInt cannot read still
        // appears in the label, but the bar stays at 0.
        if(DashboardFragment.packageSummary.getReserve1() != null){
            bonusRenlazaLayout.setVisibility(View.VISIBLE);
            bonusLayout.removeAllViewsInLayout();
            bonusLayout.addView(createSectionTitle(view, exoB, getString(R.string.moj_izobr_bonus)));
            bonusLayout.addView(createLimitLayout(view, layoutParams, exoL, getResources().getColor(R.color.colorAccent),  DashboardFragment.packageSummary.getReserve1(),"500 MB"));
            int p=0;
            try {
                p = Integer.parseInt(DashboardFragment.packageSummary.getReserve1());
            } catch (Exception ignored){}
            bonusLayout.addView(createProgressBar(view, p,500, getResources().getDrawable(R.drawable.progress_horizontal)));
        }

        // Adds the voice allowance row. The title is created here only when the reserve1 branch
        // did not already create it, so both rows share one title when both apply. Failed parses
        // leave 0. Example: consumption "30" with limit "200" gives "30 / 200 Min" and a bar at 30
        // of 200.
        if(DashboardFragment.packageSummary.getOptionMyChoiceVoiceUpperLimit() != null && !DashboardFragment.packageSummary.getOptionMyChoiceVoiceUpperLimit().equals("0")){
            if(DashboardFragment.packageSummary.getReserve1() == null){
                bonusRenlazaLayout.setVisibility(View.VISIBLE);
                bonusLayout.removeAllViewsInLayout();
                bonusLayout.addView(createSectionTitle(view, exoB, getString(R.string.moj_izobr_bonus)));
            }
            int p=0, l=0;
            try {
                p = Integer.parseInt(DashboardFragment.packageSummary.getOptionMyChoiceVoiceConsumption());
            } catch (Exception ignored){}
            try {
                l = Integer.parseInt(DashboardFragment.packageSummary.getOptionMyChoiceVoiceUpperLimit());
            } catch (Exception ignored){}
            bonusLayout.addView(createLimitLayout(view, layoutParams, exoL, getResources().getColor(R.color.colorAccent),p+"",l + " Min"));
            bonusLayout.addView(createProgressBar(view,p,l, getResources().getDrawable(R.drawable.progress_horizontal)));
        }

        // Hidden until the list below has add-ons: a refresh after the last one drops its rows.
        view.findViewById(R.id.aktivni_renlaza).setVisibility(View.GONE);
        ((ViewGroup) view.findViewById(R.id.renlaza)).removeAllViews();
        // Add-ons are listed only when the first entry's name does not contain the text "Nema
        // aktivnih dokupa". An empty list makes get(0) throw, and nothing in this method catches
        // it.
        if (DashboardFragment.packageDescriptions != null && DashboardFragment.packageDescriptions.get(0).getName() != null && !DashboardFragment.packageDescriptions.get(0).getName().contains("Nema aktivnih dokupa")) {
            LinearLayout aktivniRenlazaLayout = view.findViewById(R.id.aktivni_renlaza);
            aktivniRenlazaLayout.setVisibility(View.VISIBLE);
            LinearLayout renlaza = view.findViewById(R.id.renlaza);
            renlaza.removeAllViewsInLayout();
            // 20 dp in pixels, added to the top padding of group titles and of Roaming validity
            // lines.
            int indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            // returnPlace holds the validity of the last non-Roaming add-on, and an entry with the
            // same validity is drawn as part of that group without a title. It starts empty, so
            // the first entry opens a group. Roaming entries never change it.
            String returnPlace = "";
            // The limit number carries over between entries. If an entry's limit text has no
            // digits, the previous entry's number, or 0 for the first, is shown and used as the
            // bar max.
            int l = 0;
            for (int i = 0; i < DashboardFragment.packageDescriptions.size(); i++){
                TextView t;
                if(returnPlace.equals(DashboardFragment.packageDescriptions.get(i).getValidity())){
                    // same validity as the previous add-on: no section title
                    if(!DashboardFragment.packageDescriptions.get(i).getName().contains("Roaming")){
                        returnPlace = DashboardFragment.packageDescriptions.get(i).getValidity();
                        RelativeLayout rl = new RelativeLayout(view.getContext());
                        // The state is trimmed and then parsed. Non-numeric text throws
                        // NumberFormatException, which is not caught in this loop.
                        int d = Integer.parseInt((DashboardFragment.packageDescriptions.get(i).getState()).trim());
                        // When the text has several digit runs, the last one wins. Example: "2x100
                        // Min" sets l to 100.
                        Matcher matcher = Pattern.compile("\\d+").matcher(DashboardFragment.packageDescriptions.get(i).getLimit());
                        while(matcher.find()) {
                            l = Integer.parseInt(matcher.group(0));
                        }
                        TextView stateView = new TextView(view.getContext());
                        stateView.setTypeface(exoL);
                        stateView.setText(String.valueOf(d));
                        stateView.setId(R.id.limit);
                        stateView.setTextSize(32);
                        stateView.setTextColor(getResources().getColor(R.color.colorAccent));
                        stateView.setPadding(0, 5, 0, 0);
                        rl.addView(stateView, layoutParams);
                        TextView limitView = new TextView(view.getContext());
                        limitView.setTypeface(exoL);
                        // All digits are stripped and the rest is trimmed for the unit. Example:
                        // "10 GB" with l 10 prints "/10GB", since the space is lost when trim runs
                        // on " GB".
                        limitView.setText("/"+l+DashboardFragment.packageDescriptions.get(i).getLimit().replaceAll("\\d", "").trim());
                        limitView.setTextSize(18);
                        limitView.setTextColor(getResources().getColor(R.color.bht_gray));
                        limitView.setPadding(0, 0, 0, 20);
                        rl.addView(limitView, layoutParams);
                        RelativeLayout.LayoutParams a = (RelativeLayout.LayoutParams) stateView.getLayoutParams();
                        a.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        RelativeLayout.LayoutParams b = (RelativeLayout.LayoutParams) limitView.getLayoutParams();
                        b.addRule(RelativeLayout.RIGHT_OF, R.id.limit);
                        b.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        ProgressBar pb = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        pb.setMinimumHeight(15);
                        pb.setMax(l);
                        pb.setProgress(d);
                        pb.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal));
                        pb.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));

                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        RelativeLayout validRow = new RelativeLayout(view.getContext());
                        // Needs a validity of at least 18 characters, or substring throws. Slices
                        // 9–11, 6–8 and 1–5 of the first 11 characters are appended in that order
                        // with the separators ".", "." and ". u ", then characters 12–18 are
                        // joined on.
                        String valid = DashboardFragment.packageDescriptions.get(i).getValidity().substring(0,11);
                        StringBuilder pretvoreniMjesec = new StringBuilder();
                        DateFormatter.appendRange(valid, 9, 11, pretvoreniMjesec, ".");
                        DateFormatter.appendRange(valid, 6, 8, pretvoreniMjesec, ".");
                        DateFormatter.appendRange(valid, 1, 5, pretvoreniMjesec, ". u ");
                        String newValid = pretvoreniMjesec
                                + DashboardFragment.packageDescriptions.get(i).getValidity().substring(12,18);

                        t = new TextView(view.getContext());
                        t.setText(TextFormatter.buildLabelPrefix(t, exoL)
                                .append(getResources().getString(R.string.validno_do)).append("  ").append(newValid).toString());
                        t.setTextSize(14);
                        t.setGravity(Gravity.END);
                        t.setTextColor(getResources().getColor(R.color.bht_gray));
                        validRow.addView(t, ll);

                        renlaza.addView(rl);
                        renlaza.addView(pb);
                        renlaza.addView(validRow);
                        // In a grouped row the "more" link is added only when delName equals
                        // exactly "odjava", while a group's first row accepts any non-empty
                        // delName. The listener gets the list index and flag 0. A null delName
                        // throws.
                        if(DashboardFragment.packageDescriptions.get(i).getDelName().equals("odjava")){
                            t = new TextView(view.getContext());
                            t.setTypeface(exoL);
                            t.setText(getString(R.string.vise).toUpperCase());
                            t.setTextSize(16);
                            t.setPadding(0, 20, 0, 0);
                            t.setGravity(Gravity.END);
                            t.setTextColor(getResources().getColor(R.color.colorAccent));
                            t.setOnClickListener(new DeactivateDokupClickListener(this,i,0));
                            renlaza.addView(t);
                        }
                    }
                    else{
                        // A grouped Roaming entry adds only a left-aligned validity line, with no
                        // count, bar or link.
                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        RelativeLayout rl = new RelativeLayout(view.getContext());
                        String valid = DashboardFragment.packageDescriptions.get(i).getValidity().substring(0,11);
                        StringBuilder pretvoreniMjesec = new StringBuilder();
                        DateFormatter.appendRange(valid, 9, 11, pretvoreniMjesec, ".");
                        DateFormatter.appendRange(valid, 6, 8, pretvoreniMjesec, ".");
                        DateFormatter.appendRange(valid, 1, 5, pretvoreniMjesec, ". u ");
                        String newValid = pretvoreniMjesec
                                + DashboardFragment.packageDescriptions.get(i).getValidity().substring(12,18);
                        t = new TextView(view.getContext());
                        t.setText(TextFormatter.buildLabelPrefix(t, exoL)
                                .append(getResources().getString(R.string.validno_do)).append("  ").append(newValid).toString());
                        t.setTextSize(14);
                        t.setGravity(Gravity.LEFT);
                        t.setPadding(0, indent + 20, 0, 0);
                        t.setTextColor(getResources().getColor(R.color.bht_gray));
                        rl.addView(t, ll);
                        renlaza.addView(rl);
                    }
                }
                else{
                    RelativeLayout rl = new RelativeLayout(view.getContext());
                    // Starts a new group. The title is the add-on's own name when it contains
                    // "trajni" or "travel" in any case; otherwise it is the generic
                    // aktivni_renlaza string.
                    String teskoIme = DashboardFragment.packageDescriptions.get(i).getName();
                    if(!teskoIme.contains("Roaming")) {
                        int d = Integer.parseInt((DashboardFragment.packageDescriptions.get(i).getState()).trim());
                        Matcher matcher = Pattern.compile("\\d+").matcher(DashboardFragment.packageDescriptions.get(i).getLimit());
                        while (matcher.find()) {
                            l = Integer.parseInt(matcher.group(0));
                        }
                        returnPlace = DashboardFragment.packageDescriptions.get(i).getValidity();
                        t = new TextView(view.getContext());
                        t.setTypeface(exoB);
                        if (teskoIme.toLowerCase().contains("trajni") || teskoIme.toLowerCase().contains("travel")) {
                            t.setText(teskoIme);
                        } else {
                            t.setText(getString(R.string.aktivni_renlaza));
                        }
                        t.setPadding(0, indent + 40, 0, 0);
                        t.setTextSize(19);
                        t.setTextColor(getResources().getColor(R.color.bht_gray));
                        rl.addView(t);

                        RelativeLayout rll;

                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        rll = new RelativeLayout(view.getContext());
                        // The count row is pushed down by a 100 px margin and 140 px padding, both
                        // raw pixels, so that it sits below the title inside the same
                        // RelativeLayout.
                        ll.setMargins(0, 100, 0, 0);
                        rll.setLayoutParams(ll);

                        TextView stateView = new TextView(view.getContext());
                        stateView.setTypeface(exoL);
                        stateView.setText(String.valueOf(d));
                        stateView.setId(R.id.limit);
                        stateView.setTextSize(32);
                        stateView.setTextColor(getResources().getColor(R.color.colorAccent));
                        stateView.setPadding(0, 140, 0, -10);
                        rll.addView(stateView, layoutParams);
                        TextView limitView = new TextView(view.getContext());
                        limitView.setTypeface(exoL);
                        limitView.setText("/"+l+DashboardFragment.packageDescriptions.get(i).getLimit().replaceAll("\\d", "").trim());
                        limitView.setTextSize(18);
                        limitView.setTextColor(getResources().getColor(R.color.bht_gray));
                        limitView.setPadding(0, 140, 0, 0);
                        rll.addView(limitView, layoutParams);
                        // rl is attached before the rules on stateView and limitView are set. That
                        // works because RelativeLayout applies rules when it measures.
                        rl.addView(rll);
                        renlaza.addView(rl);

                        RelativeLayout.LayoutParams a = (RelativeLayout.LayoutParams) stateView.getLayoutParams();
                        a.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        RelativeLayout.LayoutParams b = (RelativeLayout.LayoutParams) limitView.getLayoutParams();
                        b.addRule(RelativeLayout.RIGHT_OF, R.id.limit);
                        b.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        ProgressBar pb = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        pb.setMinimumHeight(15);
                        pb.setMax(l);
                        pb.setProgress(d);
                        pb.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal));
                        pb.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));

                        LinearLayout.LayoutParams validParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        RelativeLayout validRow = new RelativeLayout(view.getContext());
                        String valid = DashboardFragment.packageDescriptions.get(i).getValidity().substring(0, 11);
                        StringBuilder pretvoreniMjesec = new StringBuilder();
                        DateFormatter.appendRange(valid, 9, 11, pretvoreniMjesec, ".");
                        DateFormatter.appendRange(valid, 6, 8, pretvoreniMjesec, ".");
                        DateFormatter.appendRange(valid, 1, 5, pretvoreniMjesec, ". u ");
                        String newValid = pretvoreniMjesec
                                + DashboardFragment.packageDescriptions.get(i).getValidity().substring(12, 18);

                        t = new TextView(view.getContext());
                        t.setText(TextFormatter.buildLabelPrefix(t, exoL)
                                .append(getResources().getString(R.string.validno_do)).append("  ").append(newValid).toString());
                        t.setTextSize(14);
                        t.setGravity(Gravity.END);
                        t.setTextColor(getResources().getColor(R.color.bht_gray));
                        validRow.addView(t, validParams);

                        renlaza.addView(pb);
                        renlaza.addView(validRow);
                        // The "more" link is shown for any non-empty delName and passes flag 1
                        // with the index. An empty delName shows no link, and a null one throws.
                        if (!DashboardFragment.packageDescriptions.get(i).getDelName().equals("")) {
                            t = new TextView(view.getContext());
                            t.setTypeface(exoL);
                            t.setText(getString(R.string.vise).toUpperCase());
                            t.setTextSize(16);
                            t.setPadding(0, 20, 0, 0);
                            t.setGravity(Gravity.END);
                            t.setTextColor(getResources().getColor(R.color.colorAccent));
                            t.setOnClickListener(new DeactivateDokupClickListener(this,i,1));
                            renlaza.addView(t);
                        }
                    }
                    else{
                        // A Roaming entry that starts a group is shown as a roming_dokup title in
                        // the rl created above, followed by the promo name and the validity line.
                        // It has no usage bar, and returnPlace is left as it was.
                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        new RelativeLayout(view.getContext());
                        t = new TextView(view.getContext());
                        t.setTypeface(exoB);
                        t.setText(getString(R.string.roming_dokup));
                        t.setTextSize(15);
                        ll.setMargins(0, 80, 0, 0);
                        rl.setLayoutParams(ll);
                        rl.addView(t);
                        LinearLayout promoRow = new LinearLayout(view.getContext());
                        String valid = DashboardFragment.packageDescriptions.get(i).getValidity().substring(0, 11);
                        StringBuilder pretvoreniMjesec = new StringBuilder();
                        DateFormatter.appendRange(valid, 9, 11, pretvoreniMjesec, ".");
                        DateFormatter.appendRange(valid, 6, 8, pretvoreniMjesec, ".");
                        DateFormatter.appendRange(valid, 1, 5, pretvoreniMjesec, ". u ");
                        String newValid = pretvoreniMjesec
                                + DashboardFragment.packageDescriptions.get(i).getValidity().substring(12, 18);
                        t = new TextView(view.getContext());
                        t.setTypeface(exoL);
                        t.setText(DashboardFragment.packageDescriptions.get(i).getPromoName());
                        t.setTextSize(14);
                        t.setGravity(Gravity.LEFT);
                        t.setPadding(0, 40, 0, 0);
                        t.setTextColor(getResources().getColor(R.color.bht_gray));
                        promoRow.addView(t);
                        LinearLayout validRow = new LinearLayout(view.getContext());
                        t = new TextView(view.getContext());
                        t.setText(TextFormatter.buildLabelPrefix(t, exoL)
                                .append(getResources().getString(R.string.validno_do)).append("  ").append(newValid).toString());
                        t.setTextSize(14);
                        t.setGravity(Gravity.LEFT);
                        t.setTextColor(getResources().getColor(R.color.bht_gray));
                        validRow.addView(t);
                        renlaza.addView(rl);
                        renlaza.addView(promoRow);
                        renlaza.addView(validRow);
                    }
                }
            }
        }
    }

    /**
     * Returns a full-width title at size 19 in gray. A right arrow icon is attached only when the
     * caption equals the exact text "Potrošnja u paketu".
     */
    public final TextView createSectionTitle(View view, Typeface typeface, String caption){
        LinearLayout.LayoutParams p;
        TextView t;
        p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        t = new TextView(view.getContext());
        t.setTypeface(typeface);
        t.setText(caption);
        t.setPadding(0, 0, 0, 0);
        t.setTextSize(19);
        t.setTextColor(getResources().getColor(R.color.bht_gray));
        if(caption.equals("Potrošnja u paketu"))
            t.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_keyboard_arrow_right_black_24dp,0);
        t.setLayoutParams(p);
        t.setCompoundDrawablePadding(20);
        return t;
    }

    /**
     * Returns a horizontal bar styled like the add-on bars. setMax runs before setProgress so that
     * values above the default max of 100 are not clamped. A max of 0 gives an empty bar.
     */
    public final ProgressBar createProgressBar(View view, int progress, int max, Drawable progressSrc){
        ProgressBar pb = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        pb.setMinimumHeight(15);
        pb.setMax(max);
        pb.setPadding(0, 10, 15, 0);
        pb.setProgress(progress);
        pb.setProgressDrawable(progressSrc);
        pb.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));
        return pb;
    }
}
