/*
 * Renders the postpaid account screen from shared static state: a header with the formatted
 * subscriber number and package name, usage figures whose layout depends on the package type, a
 * charged amount, a bills entry, device installment rows, an optional bonus section and a list of
 * active add-ons. onCreateView inflates the layout and runs bindViews. bindViews reads
 * AppState.postpaidInfo, AppState.deviceRows, AppState.subscriptions and Client.account, writes
 * straight into the inflated views, and builds the dynamic rows with the small builder helpers.
 * Because onCreateView runs before onStart, the section layouts exist by the time onStart reads
 * the one-shot code in AppUtils.retryCount and clicks the matching section.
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

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import listener.RefreshListener;
import text.TextFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * bindViews fills the public view fields. Several stay null depending on which package branch ran,
 * so code that touches them must check the same package type first.
 */
public class PostpaidSpecialFragment extends Fragment{
    /**
     * Set only in the package branches that show SMS usage: names containing poii, or the default
     * branch. These fields stay null for posi packages.
     */
    public TextView smsUsedView;
    public TextView smsLimitView;
    public ProgressBar smsProgress;

    /**
     * Plain data total used by the poii and posi branches; the default branch uses dataUsedView,
     * dataLimitView and dataProgress instead.
     */
    public TextView dataView;

    /**
     * Set only in the default package branch, together with dataLimitView and dataProgress.
     */
    public TextView dataUsedView;
    public TextView dataLimitView;
    public ProgressBar dataProgress;

    public TextView msisdnView;
    public TextView debtView;

    /**
     * onStart clicks billsLayout, debtLayout or currentPlanLayout, so all three must be bound
     * before onStart runs. devicesLayout is assigned only when AppState.deviceRows is non-empty.
     */
    public LinearLayout billsLayout;
    public LinearLayout debtLayout;
    public LinearLayout currentPlanLayout;
    public LinearLayout devicesLayout;
    
    /**
     * Kept as fields so the pull-to-refresh widget and the inflated root stay reachable after
     * onCreateView returns.
     */
    public SwipeRefreshLayout refreshLayout;
    public View rootView;

    /**
     * Consumes a pending code left in AppUtils.retryCount, and only if the target section is
     * visible: -26 clicks the debt section, -25 the current-plan section and -19 the bills
     * section. Each of these three codes resets the value to 0 so the click fires once. Any other
     * value is left untouched for a later start. Every exception inside is swallowed, so this step
     * never stops the fragment from starting.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            int action = AppUtils.retryCount;
            if (action != -26) {
                if (action == -25) {
                    if (currentPlanLayout.getVisibility() == View.VISIBLE)
                        currentPlanLayout.performClick();

                    // The reset happens even when the section was hidden and no click was made, so
                    // a stale code cannot fire on a later start.
                    AppUtils.retryCount = 0;
                }
                else if (action == -19) {
                    if (billsLayout.getVisibility() == View.VISIBLE)
                        billsLayout.performClick();

                    AppUtils.retryCount = 0;
                }
            }
            else {
                if (debtLayout.getVisibility() == View.VISIBLE)
                    debtLayout.performClick();

                AppUtils.retryCount = 0;
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Builds a one-line "used / limit" row. Despite their names, resId and resId2 are plain
     * strings, not resource ids: resId is the large coloured value and resId2 the smaller gray
     * value, joined by a slash. RelativeLayout.addView converts the shared layoutParams into a
     * separate RelativeLayout.LayoutParams per child. That is why the later casts succeed and why
     * a rule added to one child does not reach the other. Example: ("45", "100 Min") shows 45 in
     * the given colour, then /, then 100 Min.
     */
    public final RelativeLayout createUsageRow(View view, LinearLayout.LayoutParams layoutParams, Typeface typeface, int colorVal, String resId, String resId2) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row is full width and as tall as its
        // contents, with a 50 px gap above it.
        final LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -2);
        p.setMargins(0, 50, 0, 0);
        final RelativeLayout dokup = new RelativeLayout(view.getContext());
        dokup.setLayoutParams(p);

        TextView tv = new TextView(view.getContext());
        tv.setTypeface(typeface);
        tv.setText(resId);
        // The id lets the slash be placed right of this view. It only has to be unique inside this
        // RelativeLayout, so several rows in the same parent can reuse it.
        tv.setId(R.id.limitRenlazaId);
        tv.setTextSize(32.0F);
        tv.setTextColor(colorVal);
        tv.setPadding(0, 0, 0, -10);
        dokup.addView(tv, layoutParams);

        TextView textViewSlash = new TextView(view.getContext());
        textViewSlash.setId(R.id.limitRenlazaSlash);
        textViewSlash.setTextSize(18.0F);
        textViewSlash.setText("/");
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2, 1.0F);
        layoutParams3.setMargins(3, 0, 3, 0);
        textViewSlash.setLayoutParams(layoutParams3);
        dokup.addView(textViewSlash, layoutParams3);

        TextView tv2 = new TextView(view.getContext());
        tv2.setTypeface(typeface);
        // Text carrying a <small> tag is parsed as HTML and drawn one size smaller; any other text
        // is shown as plain text at 18sp.
        if (resId2.contains("<small>")) {
            tv2.setTextSize(17.0F);
            tv2.setText(Html.fromHtml(resId2));
        }
        else {
            tv2.setTextSize(18.0F);
            tv2.setText(resId2);
        }

        tv2.setTextColor(getResources().getColor(R.color.bht_gray));
        tv2.setPadding(0, 0, 0, 0);
        // Single line with a marquee that repeats forever (-1). setSelected(true) is what starts
        // the scrolling, since a marquee only runs while its view is selected or focused.
        tv2.setSingleLine(true);
        tv2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv2.setMarqueeRepeatLimit(-1);
        tv2.setSelected(true);
        dokup.addView(tv2, layoutParams);
        ((RelativeLayout.LayoutParams) tv.getLayoutParams()).addRule(12);
        // Rule 12 is ALIGN_PARENT_BOTTOM and rule 1 is RIGHT_OF, so the three views sit on the
        // bottom edge in the order value, slash, limit. The rules can only be added after addView,
        // once the params have become RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) textViewSlash.getLayoutParams();
        layoutParams2.addRule(1, R.id.limitRenlazaId);
        layoutParams2.addRule(12);
        layoutParams2 = (RelativeLayout.LayoutParams) tv2.getLayoutParams();
        layoutParams2.addRule(1, R.id.limitRenlazaSlash);
        layoutParams2.addRule(12);
        return dokup;
    }

    /**
     * Builds a horizontal bar showing progress out of max, with the given fill drawable and a
     * fixed background shape.
     */
    public final ProgressBar createProgressBar(View view, int progress, int max, Drawable drawable) {
        final ProgressBar pb = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        pb.setMinimumHeight(15);
        // Max is set before progress because setProgress clamps to the current max. With the
        // default max of 100, a progress of 300 would be stored as 100 and stay there after the
        // max later became 500.
        pb.setMax(max);
        pb.setPadding(0, 10, 15, 0);
        pb.setProgress(progress);
        pb.setProgressDrawable(drawable);
        pb.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));
        return pb;
    }

    /**
     * Builds a full-width gray 19sp heading. Only a title exactly equal to the literal below gets
     * a right-pointing arrow drawable, so this check depends on the exact string passed in rather
     * than on a resource id.
     */
    public final TextView createSectionTitle(View view, Typeface typeface, String title) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -2);
        TextView tv = new TextView(view.getContext());
        tv.setTypeface(typeface);
        tv.setText(title);
        tv.setPadding(0, 0, 0, 0);
        tv.setTextSize(19.0F);
        tv.setTextColor(getResources().getColor(R.color.bht_gray));
        if (title.equals("Potrošnja u paketu"))
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);

        tv.setLayoutParams(p);
        // Gap between the text and the arrow; it has no visible effect when no drawable is set.
        tv.setCompoundDrawablePadding(20);
        return tv;
    }

    /**
     * Fills every section of the screen from AppState and Client.account. It writes into existing
     * views, and before adding new rows it removes old ones from the device, bonus and add-on
     * containers, so it can run again on the same root. postpaidInfo, its package name and
     * Client.account.name must be non-null. Several numeric fields are parsed with no fallback, so
     * a non-numeric value there throws out of this method and leaves the later sections unfilled.
     */
    public final void bindViews(View view) {
        LinearLayout.LayoutParams p;
        msisdnView = view.findViewById(R.id.msisdn);
        debtView = view.findViewById(R.id.iznos_dospjelog_duga);
        debtLayout = view.findViewById(R.id.dug);

        // The number is cut at fixed positions, so it needs at least 8 characters: "12345678901"
        // becomes "+123 45 678 901".
        String msisdn = Client.account.name;
        // The first three branches build the same text. Each keeps only the part of the package
        // name before " - ", so "Plan A - extra" gives "Plan A". Such a name must contain that
        // separator, or indexOf returns -1 and substring throws.
        if (AppState.postpaidInfo.getPackageName().contains("Opcija") && AppState.postpaidInfo.getPackageName().contains("SIM")) {
            msisdnView.setText("+" + msisdn.substring(0, 3) + " "
                    + msisdn.substring(3, 5) + " "
                    + msisdn.substring(5, 8) + " "
                    + msisdn.substring(8, msisdn.length()) + " / "
                    + AppState.postpaidInfo.getPackageName().substring(0, AppState.postpaidInfo.getPackageName().indexOf(" - ")));
        }
        else if (AppState.postpaidInfo.getPackageName().contains("Opcija")) {
            msisdnView.setText("+" + msisdn.substring(0, 3) + " "
                    + msisdn.substring(3, 5) + " "
                    + msisdn.substring(5, 8) + " "
                    + msisdn.substring(8, msisdn.length()) + " / "
                    + AppState.postpaidInfo.getPackageName().substring(0, AppState.postpaidInfo.getPackageName().indexOf(" - ")));
        }
        else if (AppState.postpaidInfo.getPackageName().contains("SIM")) {
            msisdnView.setText("+" + msisdn.substring(0, 3) + " " +
                    msisdn.substring(3, 5) + " " +
                    msisdn.substring(5, 8) + " " +
                    msisdn.substring(8, msisdn.length()) + " / " +
                    AppState.postpaidInfo.getPackageName().substring(0, AppState.postpaidInfo.getPackageName().indexOf(" - ")));
        }
        else if (AppState.postpaidInfo.getPackageName().contains("-posi") || AppState.postpaidInfo.getPackageName().contains("-poii")) {
            // Names with -posi or -poii are cut at " -", without the trailing space, so "Plan B
            // -posi" keeps "Plan B". A name like "Plan B-posi", with no space before the dash, has
            // no match and throws.
            msisdnView.setText("+" + msisdn.substring(0, 3) + " "
                    + msisdn.substring(3, 5) + " "
                    + msisdn.substring(5, 8) + " "
                    + msisdn.substring(8, msisdn.length()) + " / "
                    + AppState.postpaidInfo.getPackageName().substring(0, AppState.postpaidInfo.getPackageName().indexOf(" -")));
        }
        else {
            // Any other package name is shown whole after the number.
            msisdnView.setText("+" + msisdn.substring(0, 3) + " "
                    + msisdn.substring(3, 5) + " "
                    + msisdn.substring(5, 8) + " "
                    + msisdn.substring(8, msisdn.length()) + " / "
                    + AppState.postpaidInfo.getPackageName());
        }

        // Part which shows current usage details
        currentPlanLayout = view.findViewById(R.id.trenutna_form);
        // The usage layout is picked from the lowercased package name, and poii is tested before
        // posi. poii shows an SMS bar plus a data total without a bar; posi shows only the data
        // total; every other package shows SMS and data bars with limits. These tests ignore case,
        // unlike the header checks above, which look for "-posi" and "-poii" exactly.
        if (AppState.postpaidInfo.getPackageName().toLowerCase().contains("poii")) {
            view.findViewById(R.id.poruke).setVisibility(View.VISIBLE);

            smsUsedView = view.findViewById(R.id.iskoristeni_sms);
            smsLimitView = view.findViewById(R.id.limit_sms);
            smsProgress = view.findViewById(R.id.sms);
            smsProgress.setVisibility(View.VISIBLE);
            dataView = view.findViewById(R.id.mb);
            dataView.setVisibility(View.VISIBLE);

            // A null SMS count shows 0 and leaves the bar empty. A non-null count must be an
            // integer string, or new Integer throws.
            int val = 0;
            if (AppState.postpaidInfo.getSmSConsumption() == null) {
                smsUsedView.setText("0");
            }
            else {
                val = new Integer(AppState.postpaidInfo.getSmSConsumption());
                smsUsedView.setText(AppState.postpaidInfo.getSmSConsumption());
            }

            smsLimitView.setText(" /" + AppState.postpaidInfo.getSmSUpperLimit() + " SMS");
            // The upper limit goes through toString and is parsed, so it must be a non-null
            // integer. When usage exceeds the limit, for example 120 of 100, the bar is clamped
            // full and the warning icon is shown. Exactly 100 of 100 shows no warning.
            smsProgress.setMax(new Integer(AppState.postpaidInfo.getSmSUpperLimit().toString()));
            smsProgress.setProgress(val);
            if (new Integer(AppState.postpaidInfo.getSmSUpperLimit().toString()) < val)
                view.findViewById(R.id.warn_sms).setVisibility(View.VISIBLE);

            // Only a text total is shown here; no data bar or data limit is bound for this package
            // type.
            if (AppState.postpaidInfo.getDataConsumption() == null) {
                dataView.setText("0 MB");
            }
            else {
                new Integer(AppState.postpaidInfo.getDataConsumption());
                dataView.setText(AppState.postpaidInfo.getDataConsumption() + " MB");
            }
        }
        else if (AppState.postpaidInfo.getPackageName().toLowerCase().contains("posi")) {
            dataView = view.findViewById(R.id.mb);
            dataView.setVisibility(View.VISIBLE);

            if (AppState.postpaidInfo.getDataConsumption() == null)
                dataView.setText("0 MB");
            else
                dataView.setText(AppState.postpaidInfo.getDataConsumption() + " MB");
        }
        else {
            // Default packages reveal both the SMS and internet blocks, then fill each bar by the
            // same rules as the SMS case above.
            view.findViewById(R.id.poruke).setVisibility(View.VISIBLE);
            view.findViewById(R.id.internet).setVisibility(View.VISIBLE);

            smsUsedView = view.findViewById(R.id.iskoristeni_sms);
            smsLimitView = view.findViewById(R.id.limit_sms);
            smsProgress = view.findViewById(R.id.sms);
            smsProgress.setVisibility(View.VISIBLE);
            dataProgress = view.findViewById(R.id.internet_mb);
            dataProgress.setVisibility(View.VISIBLE);

            dataUsedView = view.findViewById(R.id.iskoristeni_mb);
            dataLimitView = view.findViewById(R.id.limit_mb);

            int val = 0;
            if (AppState.postpaidInfo.getSmSConsumption() == null) {
                smsUsedView.setText("0");
            }
            else {
                val = new Integer(AppState.postpaidInfo.getSmSConsumption());
                smsUsedView.setText(AppState.postpaidInfo.getSmSConsumption());
            }

            smsLimitView.setText(" /" + AppState.postpaidInfo.getSmSUpperLimit() + " SMS");
            smsProgress.setMax(new Integer(AppState.postpaidInfo.getSmSUpperLimit().toString()));
            smsProgress.setProgress(val);
            if (new Integer(AppState.postpaidInfo.getSmSUpperLimit().toString()) < val) {
                view.findViewById(R.id.warn_sms).setVisibility(View.VISIBLE);
            }

            // Data follows the SMS rules: a null total shows 0 MB with an empty bar. A total above
            // the limit, such as 2048 of 1024, fills the bar and shows the data warning.
            int mb = 0;
            if (AppState.postpaidInfo.getDataConsumption() == null) {
                dataUsedView.setText("0 MB");
            }
            else {
                mb = new Integer(AppState.postpaidInfo.getDataConsumption());
                dataUsedView.setText(AppState.postpaidInfo.getDataConsumption() + " MB");
            }

            dataLimitView.setText(" /" + AppState.postpaidInfo.getDataUpperLimit() + " MB");
            dataProgress.setMax(new Integer(AppState.postpaidInfo.getDataUpperLimit().toString()));
            dataProgress.setProgress(mb);
            if (new Integer(AppState.postpaidInfo.getDataUpperLimit().toString()) < mb)
                view.findViewById(R.id.warn_mb).setVisibility(View.VISIBLE);
        }

        // Only the exact string "0" takes this shortcut. Any other value, including "0.0", is
        // parsed, so the amount must be a non-null decimal string.
        if (AppState.postpaidInfo.getInstantDataTrafficMoneyAmount().equals("0")) {
            debtView.setText("0,00 KM");
        }
        else {
            // The amount is multiplied by 1.17 and rounded to two decimals before formatting. For
            // 10: 10 * 1.17 * 100 rounds to 1170, which divided by 100 gives 11.7. That value is
            // written through the %.2f pattern with the " KM" suffix.
            TextFormatter.formatInto("%.2f", new Object[]{Math.round(Double.parseDouble(AppState.postpaidInfo.getInstantDataTrafficMoneyAmount()) * 1.17 * 100.0d) / 100.0d}, " KM", debtView);
        }

        // The current-plan listener is built with code 1, while the bill choice image in
        // onCreateView uses code 0. onStart's -25 code reaches this listener through performClick.
        currentPlanLayout.setOnClickListener(new UsageClickListener(this, 1));
        // End current usages part

        // Part for my bills
        billsLayout = view.findViewById(R.id.racuni);
        // The bills section is always made visible here, so onStart's -19 code always finds it
        // visible.
        billsLayout.setVisibility(View.VISIBLE);

        TextView unpaidBills = view.findViewById(R.id.iznos_neplacenih_racuna);
        // The listener class m_2 receives code 18 and this fragment; onStart's -19 code triggers
        // it through performClick.
        billsLayout.setOnClickListener(new com.google.android.material.datepicker.m_2(18, this));
        // End my bills usage part

        // Part for my devices
        if (!AppState.deviceRows.isEmpty()) {
            // Device rows are built only when there is at least one device; otherwise
            // devicesLayout keeps its earlier value and the section is not touched.
            devicesLayout = view.findViewById(R.id.uredjaj);
            // Old rows are removed first when the section is already visible, so a repeated bind
            // does not stack a second copy of every device.
            if (devicesLayout.getVisibility() == View.VISIBLE)
                devicesLayout.removeAllViews();

            devicesLayout.setVisibility(View.VISIBLE);
            new LinearLayout.LayoutParams(-2, -2);
            for (int j = 0; j < AppState.deviceRows.size(); ++j) {
                LinearLayout customerArea = new LinearLayout(view.getContext());
                customerArea.setOrientation(LinearLayout.VERTICAL);

                TextView deviceName = new TextView(view.getContext());
                // The font is loaded from the fragment's context, so the fragment must be
                // attached; every text in the row uses it.
                final Typeface goalTypeface = ResourcesCompat.getFont(getContext(), R.font.exo_regular);
                deviceName.setTypeface(goalTypeface);
                deviceName.setText(AppState.deviceRows.get(j).getDeviceName());
                deviceName.setTextSize(32.0F);
                deviceName.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                deviceName.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, getResources().getDisplayMetrics()), 0, 0);
                customerArea.addView(deviceName);

                final TextView third = new TextView(view.getContext());
                third.setPadding(0, 25, 0, 0);
                // The amount is wrapped in a font tag and parsed with Html.fromHtml, so only the
                // amount takes the tag's colour and setTextColor below colours the rest.
                third.setText(Html.fromHtml(TextFormatter.createSpannable(third, goalTypeface)
                        .append(getString(R.string.mjesecna_rata))
                        .append("  <font color='#FE8300'>")
                        .append(AppState.deviceRows.get(j).getAmount())
                        .append("</font> KM").toString()));
                third.setTextColor(getResources().getColor(R.color.bht_gray));
                third.setTextSize(18.0F);
                customerArea.addView(third);

                final TextView customerName = new TextView(view.getContext());
                // Shows the remaining and total installments as "remaining/total", for example
                // 4/24, coloured by the same font tag.
                customerName.setText(Html.fromHtml(TextFormatter.createSpannable(customerName, goalTypeface)
                        .append(getString(R.string.preostale_rata))
                        .append("  <font color='#FE8300'>")
                        .append(AppState.deviceRows.get(j).getRemainingInstallments()).append("/")
                        .append(AppState.deviceRows.get(j).getNumberOfInstallments()).toString()));
                customerName.setTextColor(getResources().getColor(R.color.bht_gray));
                customerName.setTextSize(16.0F);
                customerArea.addView(customerName);
                // Each device becomes one vertical block of three texts, appended in list order.
                devicesLayout.addView(customerArea);
            }
        }
        // End device usage part

        // Part for add-ons
        final LinearLayout renlazaBonusaParent = view.findViewById(R.id.bonus_renlaza);
        // The bonus section has two optional sources: a data bonus in reserve1 with a fixed 500 MB
        // allowance, and a voice allowance from the option fields. Whichever is shown first clears
        // the container and adds the heading, so the heading appears once even when both are
        // shown.
        final LinearLayout bonusLayout = view.findViewById(R.id.bonus);
        // One weighted wrap-content params object is shared by every value and limit text below.
        // Each addView into a RelativeLayout converts it into a separate copy, so rules added to
        // one text do not reach the others.
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2, 1.0F);
        final Typeface typefaceLight = ResourcesCompat.getFont(getContext(), R.font.exo_light);
        final Typeface typefaceBold = ResourcesCompat.getFont(getContext(), R.font.exo_bold);

        if (AppState.postpaidInfo.getReserve1() != null) {
            renlazaBonusaParent.setVisibility(View.VISIBLE);
            bonusLayout.removeAllViewsInLayout();
            bonusLayout.addView(createSectionTitle(view, typefaceBold, getString(R.string.moj_izobr_bonus)));
            // reserve1 is shown as the used amount against a fixed "500 MB" label, whatever its
            // content.
            bonusLayout.addView(createUsageRow(view, layoutParams4, typefaceLight,
                    getResources().getColor(R.color.colorAccent), AppState.postpaidInfo.getReserve1(), "500 MB"));

            // If reserve1 is not an integer, the bar shows 0 of 500 while the text still shows the
            // raw value. A value of 250 fills half the bar.
            int usedMb = 0;
            String reserve1 = AppState.postpaidInfo.getReserve1();
            try {
                usedMb = Integer.parseInt(reserve1);
            }
            catch (Exception e) {
            }

            bonusLayout.addView(createProgressBar(view, usedMb, 500,
                    getResources().getDrawable(R.drawable.progress_horizontal)));
        }

        // A voice allowance is shown only when its limit is present and is not the string "0".
        if (AppState.postpaidInfo.getOptionMyChoiceVoiceUpperLimit() != null &&
                !AppState.postpaidInfo.getOptionMyChoiceVoiceUpperLimit().equals("0")) {

            // With no data bonus above, the section has not been opened yet, so it is cleared and
            // titled here. Otherwise the voice row is appended under the data row.
            if (AppState.postpaidInfo.getReserve1() == null) {
                renlazaBonusaParent.setVisibility(View.VISIBLE);
                bonusLayout.removeAllViewsInLayout();
                bonusLayout.addView(createSectionTitle(view, typefaceBold, getString(R.string.moj_izobr_bonus)));
            }

            // An unparseable consumption or limit falls back to 0. A limit of "abc" therefore
            // gives a bar with max 0 and a "0 Min" label.
            int consumption = 0;
            String arg1 = AppState.postpaidInfo.getOptionMyChoiceVoiceConsumption();
            try {
                consumption = Integer.parseInt(arg1);
            }
            catch (Exception e) {
            }

            int limit = 0;
            String arg2 = AppState.postpaidInfo.getOptionMyChoiceVoiceUpperLimit();
            try {
                limit = Integer.parseInt(arg2);
            }
            catch (Exception e) {
            }

            // For 45 used of 100, this shows 45 / 100 Min and a bar filled to 45 percent.
            bonusLayout.addView(createUsageRow(view,
                    layoutParams4, typefaceLight,
                    getResources().getColor(R.color.colorAccent),
                    "" + consumption, limit + " Min"));
            bonusLayout.addView(createProgressBar(view, consumption, limit,
                    getResources().getDrawable(R.drawable.progress_horizontal)));
        }

        // Hidden until the list below has add-ons: a refresh after the last one drops its rows.
        view.findViewById(R.id.aktivni_renlaza).setVisibility(View.GONE);
        ((ViewGroup) view.findViewById(R.id.renlaza)).removeAllViews();
        // A null list leaves the add-on section hidden. A non-null list must have at least one
        // entry, because the check below reads index 0 and an empty list throws.
        if (AppState.subscriptions == null)
            return;

        // If we don't have active add-ons, return
        if (AppState.subscriptions.get(0).getName() == null ||
            AppState.subscriptions.get(0).getName().contains("Nema aktivnih dokupa"))
            return;

        // From here, each add-on appends its views directly to one container in list order, with
        // no wrapper per add-on.
        view.findViewById(R.id.aktivni_renlaza).setVisibility(View.VISIBLE);
        final LinearLayout dockupisLayout = view.findViewById(R.id.renlaza);
        dockupisLayout.removeAllViewsInLayout();

        // 20 dp converted to pixels for the screen density (40 px at density 2). It is added to
        // the top padding of group headings and of standalone roaming validity lines.
        final int paddingVal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, getResources().getDisplayMetrics());
        // Consecutive add-ons with the same validity string share one heading. lastValidity starts
        // empty, so the first entry with a non-empty validity opens a group. Only non-roaming
        // entries set it, so a roaming entry never becomes the group key. lastLimit carries across
        // iterations.
        String lastValidity  = "";
        int lastLimit = 0;
        for (int i = 0; i < AppState.subscriptions.size(); ++i) {
            if (lastValidity.equals(AppState.subscriptions.get(i).getValidity())) {
                // Same validity as the previous add-on, so no title is added
                if (!AppState.subscriptions.get(i).getName().contains("Roaming")) {
                    lastValidity = AppState.subscriptions.get(i).getValidity();
                    final RelativeLayout dokup = new RelativeLayout(view.getContext());
                    // State is the used amount and must be an integer after trimming. Otherwise
                    // parseInt throws, and bindViews ends before the remaining add-ons are shown.
                    final int state = Integer.parseInt(AppState.subscriptions.get(i).getState().trim());
                    // The limit string can hold text around its number. Every digit run is scanned
                    // and the last one wins: "1000 MB" gives 1000, and "5 GB or 5000 MB" gives
                    // 5000. A limit with no digits keeps lastLimit from the previous add-on, or 0
                    // for the first.
                    final Matcher matcher = Pattern.compile("\\d+").matcher(AppState.subscriptions.get(i).getLimit());
                    while (matcher.find()) {
                        lastLimit = Integer.parseInt(matcher.group(0));
                    }

                    final TextView tv = new TextView(view.getContext());
                    tv.setTypeface(typefaceLight);
                    tv.setText(String.valueOf(state));
                    tv.setId(R.id.limit);
                    tv.setTextSize(32.0F);
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                    tv.setPadding(0, 5, 0, 0);
                    dokup.addView(tv, layoutParams4);
                    final TextView tv2 = new TextView(view.getContext());
                    tv2.setTypeface(typefaceLight);
                    // The unit is what remains after removing every digit and trimming, so "1000
                    // MB" displays as /1000MB, with no space.
                    tv2.setText("/" + String.valueOf(lastLimit) + AppState.subscriptions.get(i).getLimit().replaceAll("\\d", "").trim());
                    tv2.setTextSize(18.0F);
                    tv2.setTextColor(getResources().getColor(R.color.bht_gray));
                    tv2.setPadding(0, 0, 0, 20);
                    dokup.addView(tv2, layoutParams4);
                    ((RelativeLayout.LayoutParams) tv.getLayoutParams()).addRule(12);
                    // The limit text is placed right of the state text (rule 1, RIGHT_OF
                    // R.id.limit), and both are bottom-aligned (rule 12). Each add-on reuses
                    // R.id.limit, which works because each RelativeLayout resolves the id among
                    // its own children.
                    final RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) tv2.getLayoutParams();
                    layoutParams5.addRule(1, R.id.limit);
                    layoutParams5.addRule(12);
                    // Same bar as createProgressBar builds, with max set before progress so that a
                    // state above 100 is not clamped to the default max.
                    final ProgressBar progressBar = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                    progressBar.setMinimumHeight(15);
                    progressBar.setMax(lastLimit);
                    progressBar.setProgress(state);
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal));
                    progressBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));
                    final LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -2);
                    final RelativeLayout rl = new RelativeLayout(view.getContext());
                    // The validity string is reordered by fixed positions: characters 9-10, a dot,
                    // characters 6-7, a dot, characters 1-4, then ". u " and characters 12-17.
                    // Characters 0, 5, 8 and 11 are left out, and any validity shorter than 18
                    // characters throws.
                    String validity = AppState.subscriptions.get(i).getValidity();
                    StringBuilder sb = new StringBuilder();
                    String day = validity.substring(0, 11);
                    sb.append(day.substring(9, 11)).append(".").append(day.substring(6, 8));
                    sb.append(".").append(day.substring(1, 5)).append(". u ");
                    sb.append(AppState.subscriptions.get(i).getValidity().substring(12, 18));
                    final TextView textView16 = new TextView(view.getContext());

                    textView16.setText(TextFormatter.createSpannable(textView16, typefaceLight)
                            .append(getResources().getString(R.string.validno_do))
                            .append("  ")
                            .append(sb.toString()).toString());

                    textView16.setTextSize(14.0F);
                    // 8388613 is Gravity.END, which aligns the validity text to the trailing edge.
                    textView16.setGravity(8388613);
                    textView16.setTextColor(getResources().getColor(R.color.bht_gray));
                    rl.addView(textView16, layoutParams6);
                    // Views are appended in the order value row, bar, validity line, optional
                    // label; this order is the on-screen order.
                    dockupisLayout.addView(dokup);
                    dockupisLayout.addView(progressBar);
                    dockupisLayout.addView(rl);
                    // A non-empty delName adds a tappable label, and getDelName must not return
                    // null here.
                    if (!AppState.subscriptions.get(i).getDelName().equals("")) {
                        final TextView textView18 = new TextView(view.getContext());
                        textView18.setTypeface(typefaceLight);
                        textView18.setText(getString(R.string.vise).toUpperCase());
                        textView18.setTextSize(16.0F);
                        textView18.setPadding(0, 20, 0, 0);
                        textView18.setGravity(8388613);
                        textView18.setTextColor(getResources().getColor(R.color.colorAccent));
                        // The listener gets this add-on's list index and 0, the value used for
                        // rows that share a group heading; titled rows below pass 1.
                        textView18.setOnClickListener(new DeactivateDialogClickListener(this, i, 0));
                        dockupisLayout.addView(textView18);
                    }
                } else {
                    // A roaming entry inside an existing group adds only its validity line.
                    // Gravity 3 is LEFT, and the line is pushed down by 20 dp plus 20 px.
                    LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, -2);
                    RelativeLayout rl2 = new RelativeLayout(view.getContext());
                    String validity3 = AppState.subscriptions.get(i).getValidity();
                    StringBuilder sb3 = new StringBuilder();
                    String day3 = validity3.substring(0, 11);
                    sb3.append(day3.substring(9, 11)).append(".").append(day3.substring(6, 8));
                    sb3.append(".").append(day3.substring(1, 5)).append(". u ");
                    sb3.append(AppState.subscriptions.get(i).getValidity().substring(12, 18));
                    TextView textView19 = new TextView(view.getContext());

                    textView19.setText(TextFormatter.createSpannable(textView19, typefaceLight)
                            .append(getResources().getString(R.string.validno_do))
                            .append("  ")
                            .append(sb3.toString()).toString());

                    textView19.setTextSize(14.0F);
                    textView19.setGravity(3);
                    textView19.setPadding(0, paddingVal + 20, 0, 0);
                    textView19.setTextColor(getResources().getColor(R.color.bht_gray));
                    rl2.addView(textView19, layoutParams7);
                    dockupisLayout.addView(rl2);
                }
            } else {
                // A new validity opens a group. The RelativeLayout is created before the roaming
                // test because both branches below fill it: ordinary add-ons put a heading and a
                // usage row in it, roaming add-ons the roaming heading.
                final RelativeLayout dokup = new RelativeLayout(view.getContext());
                String s = AppState.subscriptions.get(i).getName();
                if (!s.contains("Roaming")) {
                    final int state = Integer.parseInt(AppState.subscriptions.get(i).getState().trim());
                    final Matcher matcher2 = Pattern.compile("\\d+").matcher(AppState.subscriptions.get(i).getLimit());
                    while (matcher2.find()) {
                        lastLimit = Integer.parseInt(matcher2.group(0));
                    }

                    lastValidity = AppState.subscriptions.get(i).getValidity();
                    TextView tv = new TextView(view.getContext());
                    tv.setTypeface(typefaceBold);

                    s = s.toLowerCase();
                    // The heading uses the add-on's own name when that name contains trajni or
                    // travel in any case; otherwise it uses the shared add-ons heading resource.
                    if (s.contains("trajni") || s.contains("travel")) {
                        s = AppState.subscriptions.get(i).getName();
                    } else {
                        s = getString(R.string.aktivni_renlaza);
                    }

                    tv.setText(s);
                    tv.setPadding(0, paddingVal + 40, 0, 0);
                    tv.setTextSize(19.0F);
                    tv.setTextColor(getResources().getColor(R.color.bht_gray));
                    dokup.addView(tv);
                    // The usage row is nested inside the heading layout with a 100 px top margin.
                    // A RelativeLayout stacks children without rules at its top-left, so the
                    // texts' 140 px top padding is what moves them below the heading.
                    p = new LinearLayout.LayoutParams(-1, -2);
                    final RelativeLayout dokup2 = new RelativeLayout(view.getContext());
                    p.setMargins(0, 100, 0, 0);
                    dokup2.setLayoutParams(p);
                    final TextView tv2 = new TextView(view.getContext());
                    tv2.setTypeface(typefaceLight);
                    tv2.setText(String.valueOf(state));
                    tv2.setId(R.id.limit);
                    tv2.setTextSize(32.0F);
                    tv2.setTextColor(getResources().getColor(R.color.colorAccent));
                    tv2.setPadding(0, 140, 0, -10);
                    dokup2.addView(tv2, layoutParams4);
                    final TextView tv3 = new TextView(view.getContext());
                    tv3.setTypeface(typefaceLight);
                    tv3.setText("/" + String.valueOf(lastLimit) + AppState.subscriptions.get(i).getLimit().replaceAll("\\d", "").trim());
                    tv3.setTextSize(18.0F);
                    tv3.setTextColor(getResources().getColor(R.color.bht_gray));
                    tv3.setPadding(0, 140, 0, 0);
                    dokup2.addView(tv3, layoutParams4);
                    dokup.addView(dokup2);
                    // The heading block is added before the bar and validity line, so the heading
                    // leads its group.
                    dockupisLayout.addView(dokup);
                    ((RelativeLayout.LayoutParams) tv2.getLayoutParams()).addRule(12);
                    // Same RIGHT_OF and bottom rules as the grouped rows, with tv2 carrying
                    // R.id.limit inside dokup2.
                    final RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) tv3.getLayoutParams();
                    layoutParams5.addRule(1, R.id.limit);
                    layoutParams5.addRule(12);
                    final ProgressBar progressBar = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                    progressBar.setMinimumHeight(15);
                    progressBar.setMax(lastLimit);
                    progressBar.setProgress(state);
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal));
                    progressBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));
                    final LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -2);
                    final RelativeLayout rl = new RelativeLayout(view.getContext());
                    String validity2 = AppState.subscriptions.get(i).getValidity();
                    StringBuilder sb2 = new StringBuilder();
                    String day2 = validity2.substring(0, 11);
                    sb2.append(day2.substring(9, 11)).append(".").append(day2.substring(6, 8));
                    sb2.append(".").append(day2.substring(1, 5)).append(". u ");
                    sb2.append(AppState.subscriptions.get(i).getValidity().substring(12, 18));
                    final TextView textView17 = new TextView(view.getContext());

                    textView17.setText(TextFormatter.createSpannable(textView17, typefaceLight)
                            .append(getResources().getString(R.string.validno_do))
                            .append("  ")
                            .append(sb2.toString()).toString());

                    textView17.setTextSize(14.0F);
                    textView17.setGravity(8388613);
                    textView17.setTextColor(getResources().getColor(R.color.bht_gray));
                    rl.addView(textView17, layoutParams6);
                    dockupisLayout.addView(progressBar);
                    dockupisLayout.addView(rl);
                    if (!AppState.subscriptions.get(i).getDelName().equals("")) {
                        final TextView textView18 = new TextView(view.getContext());
                        textView18.setTypeface(typefaceLight);
                        textView18.setText(getString(R.string.vise).toUpperCase());
                        textView18.setTextSize(16.0F);
                        textView18.setPadding(0, 20, 0, 0);
                        textView18.setGravity(8388613);
                        textView18.setTextColor(getResources().getColor(R.color.colorAccent));
                        // Passes the index and 1, the value used for rows that open a group;
                        // grouped rows above pass 0.
                        textView18.setOnClickListener(new DeactivateDialogClickListener(this, i, 1));
                        dockupisLayout.addView(textView18);
                    }
                } else {
                    // A roaming add-on that opens a group shows a roaming heading, its promo name
                    // and its validity. It has no usage figures or bar and leaves lastValidity
                    // unchanged.
                    final LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, -2);
                    new RelativeLayout(view.getContext());
                    final TextView roamingTitle = new TextView(view.getContext());
                    roamingTitle.setTypeface(typefaceBold);
                    roamingTitle.setText(getString(R.string.roming_dokup));
                    roamingTitle.setTextSize(15.0F);
                    layoutParams8.setMargins(0, 80, 0, 0);
                    // The 80 px top margin is set on the heading layout created before the roaming
                    // test, separating it from the previous group.
                    dokup.setLayoutParams(layoutParams8);
                    dokup.addView(roamingTitle);
                    final LinearLayout promoLayout = new LinearLayout(view.getContext());
                    final String s2 = AppState.subscriptions.get(i).getValidity();
                    final StringBuilder sb4 = new StringBuilder();
                    final String substring = s2.substring(0, 11);
                    sb4.append(substring.substring(9, 11)).append(".").append(substring.substring(6, 8));
                    sb4.append(".").append(substring.substring(1, 5)).append(". u ");
                    sb4.append(AppState.subscriptions.get(i).getValidity().substring(12, 18));
                    final TextView promoName = new TextView(view.getContext());
                    promoName.setTypeface(typefaceLight);
                    promoName.setText(AppState.subscriptions.get(i).getPromoName());
                    promoName.setTextSize(14.0F);
                    promoName.setGravity(3);
                    promoName.setPadding(0, 40, 0, 0);
                    promoName.setTextColor(getResources().getColor(R.color.bht_gray));
                    promoLayout.addView(promoName);
                    final LinearLayout validityLayout = new LinearLayout(view.getContext());
                    final TextView textView20 = new TextView(view.getContext());

                    textView20.setText(TextFormatter.createSpannable(textView20, typefaceLight)
                            .append(getResources().getString(R.string.validno_do))
                            .append("  ")
                            .append(sb4.toString()).toString());

                    textView20.setTextSize(14.0F);
                    textView20.setGravity(3);
                    textView20.setTextColor(getResources().getColor(R.color.bht_gray));
                    validityLayout.addView(textView20);
                    // Heading, promo name and validity are appended as three separate rows.
                    dockupisLayout.addView(dokup);
                    dockupisLayout.addView(promoLayout);
                    dockupisLayout.addView(validityLayout);
                }
            }
        }
    }

    /**
     * Inflates without attaching to the container (false), since the fragment manager adds the
     * returned view itself. It then binds the data and wires pull-to-refresh and the bill choice
     * image.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.activity_postpaid_posebni, viewGroup, false);
        // Binding must happen here, before onStart, because onStart clicks layouts that bindViews
        // assigns.
        bindViews(rootView);

        refreshLayout = rootView.findViewById(R.id.refresh);
        // The spinner cycles through these colours in order: accent, primary, accent.
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);
        // The refresh listener is built with code 14 and this fragment.
        refreshLayout.setOnRefreshListener(new RefreshListener(14, this));

        // A progress dialog held in static activity state is dismissed once the screen is built; a
        // null dialog is skipped.
        Dialog dialog = MainActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        ImageView billApps = rootView.findViewById(R.id.racuni_izbor);
        // The same listener class serves two targets: code 0 here and code 1 on the current-plan
        // section.
        billApps.setOnClickListener(new UsageClickListener(this, 0));
        return rootView;
    }
}
