/*
 * Renders a postpaid package screen from static data held by DashboardFragment and
 * Client.currentAccount. onCreateView inflates the layout, reads the language preference and calls
 * bindViews. bindViews fills the minute, SMS and data meters, the device installments, the bonus
 * area and the list of active add-ons, building the dynamic rows with the helper factories in this
 * class. If there is no current account, bindViews posts a delayed RefreshRunnable and stops
 * early. onStart then reads the shared AppUtils.retryCount to replay a click on one of the
 * sections bound in bindViews, so it relies on bindViews having reached those lookups.
 */
package app.postpaid;

import androidx.core.content.res.ResourcesCompat;
import android.os.Bundle;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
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

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import text.TextFormatter;
import listeners.RefreshListener;
import app.telecom.util.AppUtils;
import dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment screen for NoLimit and Extra postpaid packages.
 * Displays usage meters (minutes, SMS, data), device installments,
 * the bonus zone and active additional packages (renlaza).
 */
public class PostpaidNolimitExtraFragment extends Fragment {

    // =========================
    // UI references
    // =========================

    public View rootView;
    /**
     * Views found by bindViews in the inflated layout. Each usage meter has a text for the
     * consumed amount, a text for the limit and a bar whose max is the limit.
     */
    public TextView msisdnText;
    public TextView usedMinutesText;
    public TextView minutesLimitText;
    public ProgressBar minutesBar;
    public TextView usedSmsText;
    public TextView smsLimitText;
    public ProgressBar smsBar;
    public TextView usedDataText;
    public TextView dataLimitText;
    public ProgressBar dataBar;
    public TextView overdueAmountText;
    /**
     * The four section layouts below get MenuClickListener2 handlers in bindViews and are also
     * clicked from onStart. detailsLayout and billsLayout are only assigned after the account
     * check in bindViews, so they stay null when it returns early.
     */
    public LinearLayout currentUsageLayout;
    public LinearLayout debtLayout;
    public LinearLayout detailsLayout;
    public LinearLayout billsLayout;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Assigned only when DashboardFragment.pendingList has entries; otherwise it stays null.
     */
    public LinearLayout devicesLayout;

    /** Selected app language code */
    public String language;

    // =========================
    // UI helpers
    // =========================

    /**
     * Creates styled section title.
     */
    public static TextView createTitleView(
            int topPadding,
            Typeface typeface,
            View parent,
            String title
    ) {

        // Static, so it takes its context from parent. The title fills the parent's width and
        // wraps its text height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        TextView titleView = new TextView(parent.getContext());
        titleView.setTypeface(typeface);
        titleView.setText(title);
        // topPadding is shifted by 20 px. Callers pass -20 to get no top padding at all, or
        // titlePadding (20 dp in pixels) for add-on titles, which then get 20 px more.
        titleView.setPadding(0, topPadding + 20, 0, 0);
        titleView.setTextSize(19);

        titleView.setTextColor(
                AppUtils.resolveColor(
                        parent.getContext(),
                        R.attr.bht_gray
                )
        );

        // Exact, case-sensitive matches on the incoming title swap in a string resource. The
        // 'Potrošnja u paketu' title also gets a right arrow drawable, and the 20 px drawable
        // padding set below only shows when such a drawable is present.
        if (title.equals("Potrošnja u paketu")) {

            titleView.setText(R.string.trenutna_potrosnja);

            titleView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_keyboard_arrow_right_black_24dp,
                    0
            );
        }

        // bindViews passes an add-on name here when it contains 'trajni' or 'travel'. A name equal
        // to 'Trajni dokup' exactly is therefore shown from R.string.trajni_dokup instead of as
        // written.
        if (title.equals("Trajni dokup")) {
            titleView.setText(R.string.trajni_dokup);
        }

        titleView.setLayoutParams(params);
        titleView.setCompoundDrawablePadding(20);

        return titleView;
    }

    /**
     * Handles auto-click actions from shortcut navigation.
     */
    @Override
    public final void onStart() {

        // Runs after onCreateView, so the layouts bound by bindViews already exist unless
        // bindViews returned at its account check.
        super.onStart();

        // If bindViews stopped at the account check, a section layout is still null and the
        // visibility check throws. The catch absorbs that before the reset, so retryCount keeps
        // its code and is read again on the next start.
        try {

            // AppUtils.retryCount is a shared static. The four negative codes each pick one
            // section and replay a click on it, then reset the count to 0 so the click fires only
            // once. Any other value passes through unchanged and is left as it is.
            switch (AppUtils.retryCount) {

                case -27:

                    // Only a visible section is clicked. The count is reset even when the section
                    // is hidden, so the request is dropped rather than kept for a later start.
                    if (detailsLayout.getVisibility() == View.VISIBLE)
                        detailsLayout.performClick();

                    AppUtils.retryCount = 0;
                    break;

                case -26:

                    if (debtLayout.getVisibility() == View.VISIBLE)
                        debtLayout.performClick();

                    AppUtils.retryCount = 0;
                    break;

                case -25:

                    if (currentUsageLayout.getVisibility() == View.VISIBLE)
                        currentUsageLayout.performClick();

                    AppUtils.retryCount = 0;
                    break;

                case -19:

                    if (billsLayout.getVisibility() == View.VISIBLE)
                        billsLayout.performClick();

                    AppUtils.retryCount = 0;
                    break;
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Creates horizontal limit-value row.
     */
    public final RelativeLayout createLimitRow(
            View parent,
            LinearLayout.LayoutParams params,
            Typeface typeface,
            int valueColor,
            String used,
            String limit,
            int topMargin
    ) {

        // Builds the row 'used / limit': a large used number, a slash and a smaller limit, all
        // aligned to the row's bottom. topMargin sets the gap above the row inside its parent.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        rowParams.setMargins(0, topMargin, 0, 0);

        RelativeLayout rowLayout = new RelativeLayout(parent.getContext());
        rowLayout.setLayoutParams(rowParams);

        TextView usedView = new TextView(parent.getContext());
        usedView.setTypeface(typeface);
        usedView.setText(used);
        // Every row reuses the ids limitRenlazaId and limitRenlazaSlash. RIGHT_OF rules resolve
        // among siblings inside this one RelativeLayout, so the ids only need to be unique within
        // a row.
        usedView.setId(R.id.limitRenlazaId);

        usedView.setTextSize(32);
        usedView.setTextColor(valueColor);
        // The -10 px bottom padding reduces the space under the 32sp number, bringing its text
        // closer to the bottom edge that the slash and limit are also aligned to.
        usedView.setPadding(0, 0, 0, -10);

        // When a view is added to a RelativeLayout with LinearLayout.LayoutParams, the
        // RelativeLayout converts them into its own RelativeLayout.LayoutParams copy. That
        // conversion is why the casts further down succeed. It is also why rules added later never
        // reach the caller's params object, which bindViews reuses for every row.
        rowLayout.addView(usedView, params);

        TextView slashView = new TextView(parent.getContext());
        slashView.setId(R.id.limitRenlazaSlash);
        slashView.setTextSize(18);
        slashView.setText("/");

        slashView.setTextColor(
                AppUtils.resolveColor(
                        getContext(),
                        R.attr.bht_gray
                )
        );

        LinearLayout.LayoutParams slashParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );

        // The 3 px left and right margins carry over into the converted params and space the slash
        // from both numbers.
        slashParams.setMargins(3, 0, 3, 0);

        slashView.setLayoutParams(slashParams);

        rowLayout.addView(slashView, slashParams);

        TextView limitView = new TextView(parent.getContext());
        limitView.setTypeface(typeface);

        // A limit containing '<small>' is parsed as HTML and drawn one size smaller (17 instead of
        // 18). Any other limit is set as plain text, so markup in it would show literally.
        if (limit.contains("<small>")) {

            limitView.setTextSize(17);
            limitView.setText(Html.fromHtml(limit));

        } else {

            limitView.setTextSize(18);
            limitView.setText(limit);
        }

        limitView.setTextColor(
                AppUtils.resolveColor(
                        parent.getContext(),
                        R.attr.bht_gray
                )
        );

        limitView.setPadding(0, 0, 0, 0);

        // Single line with an endlessly repeating marquee (-1) scrolls a limit that is too long
        // for the row. A marquee only runs while its view is selected, hence setSelected(true).
        limitView.setSingleLine(true);
        limitView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        limitView.setMarqueeRepeatLimit(-1);
        limitView.setSelected(true);

        rowLayout.addView(limitView, params);

        // The rules chain the row left to right. The used number comes first, the slash sits
        // RIGHT_OF it and the limit RIGHT_OF the slash. All three hold the row's bottom edge, so
        // their different text sizes share one bottom line.
        RelativeLayout.LayoutParams usedRules =
                (RelativeLayout.LayoutParams) usedView.getLayoutParams();

        usedRules.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams slashRules =
                (RelativeLayout.LayoutParams) slashView.getLayoutParams();

        slashRules.addRule(
                RelativeLayout.RIGHT_OF,
                R.id.limitRenlazaId
        );

        slashRules.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams limitRules =
                (RelativeLayout.LayoutParams) limitView.getLayoutParams();

        limitRules.addRule(
                RelativeLayout.RIGHT_OF,
                R.id.limitRenlazaSlash
        );

        limitRules.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        return rowLayout;
    }

    /**
     * Creates configured horizontal progress bar.
     */
    public final ProgressBar createProgressBar(
            View parent,
            int progress,
            int max,
            Drawable drawable,
            int rightPadding
    ) {

        // Builds a horizontal bar. Every caller passes the consumed amount as progress and the
        // limit as max.
        ProgressBar progressBar = new ProgressBar(
                parent.getContext(),
                null,
                android.R.attr.progressBarStyleHorizontal
        );

        progressBar.setMinimumHeight(15);
        // max is set before progress because ProgressBar clamps progress to the current max. For
        // max 500 and progress 700 the bar is drawn full. For max 0 it stays empty.
        progressBar.setMax(max);

        // rightPadding is 32 for the bonus bars and 15 for the add-on bars. The 10 px top padding
        // separates the bar from the row above it.
        progressBar.setPadding(
                0,
                10,
                rightPadding,
                0
        );

        progressBar.setProgress(progress);

        progressBar.setProgressDrawable(drawable);

        progressBar.setBackgroundDrawable(
                getResources().getDrawable(
                        R.drawable.circle_shape
                )
        );

        return progressBar;
    }

    /**
     * Creates formatted package validity row, or null when the date cannot be formatted.
     */
    public final RelativeLayout createValidityRow(
            int gravity,
            Typeface typeface,
            View parent,
            String dateValue
    ) {

        // The text fills the row's width, so the gravity passed by the caller (START, END, LEFT or
        // RIGHT) decides where the date sits.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        RelativeLayout row = new RelativeLayout(parent.getContext());

        TextView textView = new TextView(parent.getContext());
        textView.setTypeface(typeface);

        // AppUtils.formatDateString reports failure by returning the string 'Greska'. The method
        // then returns null before anything is added to the row, and every caller checks for null
        // and skips the row.
        String formatted = AppUtils.formatDateString(dateValue);

        if (formatted.equals("Greska"))
            return null;

        // The text is the validno_do string, two spaces, then the formatted date.
        textView.setText(
                getResources().getString(R.string.validno_do)
                        + "  "
                        + formatted
        );

        textView.setTextSize(14);
        textView.setGravity(gravity);

        textView.setTextColor(
                AppUtils.resolveColor(
                        parent.getContext(),
                        R.attr.bht_gray
                )
        );

        row.addView(textView, params);

        return row;
    }

    /**
     * Binds UI references and renders dynamic package data.
     */
    public final void bindViews(View view) {

        // The meter views are found first. These lookups run even without a current account, so
        // the meter fields are set before the early return below.
        msisdnText = view.findViewById(R.id.msisdn);

        usedMinutesText = view.findViewById(R.id.iskoristene_min);
        minutesLimitText = view.findViewById(R.id.limit_min);
        minutesBar = view.findViewById(R.id.min);

        usedSmsText = view.findViewById(R.id.iskoristeni_sms);
        smsLimitText = view.findViewById(R.id.limit_sms);
        smsBar = view.findViewById(R.id.sms);

        usedDataText = view.findViewById(R.id.iskoristeni_mb);
        dataLimitText = view.findViewById(R.id.limit_mb);
        dataBar = view.findViewById(R.id.mb);

        overdueAmountText = view.findViewById(R.id.iznos_dospjelog_duga);

        currentUsageLayout = view.findViewById(R.id.trenutna_form);

        TextView currentUsageText = view.findViewById(R.id.trenutna_potrosnja);

        debtLayout = view.findViewById(R.id.dug);

        // With no current account, a RefreshRunnable built with this fragment and 1 is posted on
        // the main thread 200 ms later, and nothing else is bound in this call. The section click
        // listeners, detailsLayout and billsLayout stay unset.
        if (Client.currentAccount == null) {

            new Handler(Looper.getMainLooper())
                    .postDelayed(
                            new RefreshRunnable(
                                    this,
                                    1
                            ),
                            200
                    );

            return;
        }

        String msisdn = Client.currentAccount.name;

        // The header line is the formatted number, ' / ' and the package name. Names without
        // 'Extra' are shown in full.
        try {

            if (!DashboardFragment.packageSummary
                    .getPackageName()
                    .contains("Extra")) {

                msisdnText.setText(
                        AppUtils.formatPhoneWithSpaces(msisdn)
                                + " / "
                                + DashboardFragment.packageSummary.getPackageName()
                );

            } else {

                // For Extra packages whose name contains 'Opcija', 'SIM' or both, the name is cut
                // before the first ' - '. For example, 'A Extra - Opcija' shows 'A Extra', and all
                // three of these branches build the same text. If ' - ' is absent, indexOf gives
                // -1, substring throws, and the catch below leaves msisdnText as it was.
                if (DashboardFragment.packageSummary
                        .getPackageName()
                        .contains("Opcija")
                        &&
                        DashboardFragment.packageSummary
                                .getPackageName()
                                .contains("SIM")) {

                    msisdnText.setText(
                            AppUtils.formatPhoneWithSpaces(msisdn)
                                    + " / "
                                    + DashboardFragment.packageSummary
                                    .getPackageName()
                                    .substring(
                                            0,
                                            DashboardFragment.packageSummary
                                                    .getPackageName()
                                                    .indexOf(" - ")
                                    )
                    );

                } else if (DashboardFragment.packageSummary
                        .getPackageName()
                        .contains("Opcija")) {

                    msisdnText.setText(
                            AppUtils.formatPhoneWithSpaces(msisdn)
                                    + " / "
                                    + DashboardFragment.packageSummary
                                    .getPackageName()
                                    .substring(
                                            0,
                                            DashboardFragment.packageSummary
                                                    .getPackageName()
                                                    .indexOf(" - ")
                                    )
                    );

                } else if (DashboardFragment.packageSummary
                        .getPackageName()
                        .contains("SIM")) {

                    msisdnText.setText(
                            AppUtils.formatPhoneWithSpaces(msisdn)
                                    + " / "
                                    + DashboardFragment.packageSummary
                                    .getPackageName()
                                    .substring(
                                            0,
                                            DashboardFragment.packageSummary
                                                    .getPackageName()
                                                    .indexOf(" - ")
                                    )
                    );

                } else {

                    // Extra names with neither 'Opcija' nor 'SIM' are shown in full.
                    msisdnText.setText(
                            AppUtils.formatPhoneWithSpaces(msisdn)
                                    + " / "
                                    + DashboardFragment.packageSummary
                                    .getPackageName()
                    );
                }
            }

        } catch (Exception ignored) {

        }

        // Each meter follows the same steps. A present consumed string is parsed; a null or empty
        // one shows '0' and keeps progress 0. The limit is shown as ' /<limit> <unit>' and used as
        // the bar's max. A warning view appears when consumption is above the limit.
        int voiceConsumed = 0;

        if (DashboardFragment.packageSummary
                .getVoiceConsumption() != null
                &&
                !DashboardFragment.packageSummary
                        .getVoiceConsumption()
                        .equals("")) {

            // The raw string is shown as text while its int value drives the bar. For example,
            // '120' displays '120' and sets progress 120.
            voiceConsumed = new Integer(
                    DashboardFragment.packageSummary.getVoiceConsumption()
            );

            usedMinutesText.setText(
                    DashboardFragment.packageSummary.getVoiceConsumption()
            );

        } else {

            usedMinutesText.setText("0");
        }

        // The voice limit is concatenated as returned; a limit of 300 gives ' /300 Min'.
        minutesLimitText.setText(
                " /" +
                        DashboardFragment.packageSummary
                                .getVoiceUpperLimit() +
                        " Min"
        );

        // The limit goes through toString() and is parsed to an int for the bar's max. setMax runs
        // before setProgress, so the consumed value is clamped against this limit.
        minutesBar.setMax(
                new Integer(
                        DashboardFragment.packageSummary
                                .getVoiceUpperLimit()
                                .toString()
                )
        );

        minutesBar.setProgress(voiceConsumed);

        // The check is strictly greater. With a limit of 300, a consumption of 300 shows no
        // warning and 301 shows warn_min, while the bar is simply full. The warning view is only
        // ever made visible here, never hidden.
        if (new Integer(
                DashboardFragment.packageSummary
                        .getVoiceUpperLimit()
                        .toString()
        ) < voiceConsumed) {

            TextView warn =
                    view.findViewById(R.id.warn_min);

            warn.setVisibility(View.VISIBLE);
        }

        // The same steps for SMS, with ' SMS' as the unit and warn_sms as the warning.
        int smsConsumed = 0;

        if (DashboardFragment.packageSummary
                .getSmSConsumption() != null
                &&
                !DashboardFragment.packageSummary
                        .getSmSConsumption()
                        .equals("")) {

            smsConsumed = new Integer(
                    DashboardFragment.packageSummary.getSmSConsumption()
            );

            usedSmsText.setText(
                    DashboardFragment.packageSummary.getSmSConsumption()
            );

        } else {

            usedSmsText.setText("0");
        }

        smsLimitText.setText(
                " /" +
                        DashboardFragment.packageSummary
                                .getSmSUpperLimit() +
                        " SMS"
        );

        smsBar.setMax(
                new Integer(
                        DashboardFragment.packageSummary
                                .getSmSUpperLimit()
                                .toString()
                )
        );

        smsBar.setProgress(smsConsumed);

        if (new Integer(
                DashboardFragment.packageSummary
                        .getSmSUpperLimit()
                        .toString()
        ) < smsConsumed) {

            TextView warn =
                    view.findViewById(R.id.warn_sms);

            warn.setVisibility(View.VISIBLE);
        }

        // The same steps for data. Amounts and limits are labelled ' MB' and the warning is
        // warn_mb.
        int dataConsumed = 0;

        if (DashboardFragment.packageSummary
                .getDataConsumption() != null
                &&
                !DashboardFragment.packageSummary
                        .getDataConsumption()
                        .equals("")) {

            dataConsumed = new Integer(
                    DashboardFragment.packageSummary.getDataConsumption()
            );

            usedDataText.setText(
                    DashboardFragment.packageSummary.getDataConsumption()
            );

        } else {

            usedDataText.setText("0");
        }

        dataLimitText.setText(
                " /" +
                        DashboardFragment.packageSummary
                                .getDataUpperLimit() +
                        " MB"
        );

        dataBar.setMax(
                new Integer(
                        DashboardFragment.packageSummary
                                .getDataUpperLimit()
                                .toString()
                )
        );

        dataBar.setProgress(dataConsumed);

        if (new Integer(
                DashboardFragment.packageSummary
                        .getDataUpperLimit()
                        .toString()
        ) < dataConsumed) {

            TextView warn =
                    view.findViewById(R.id.warn_mb);

            warn.setVisibility(View.VISIBLE);
        }

        // The instant data traffic amount is multiplied by 1.17 and rounded to two decimals. For
        // example, '12.50' gives 14.625; times 100 is 1462.5, Math.round makes 1463, and divided
        // by 100 it is 14.63. A null or empty amount shows '0,00 KM' instead.
        if (DashboardFragment.packageSummary
                .getInstantDataTrafficMoneyAmount() != null
                &&
                !DashboardFragment.packageSummary
                        .getInstantDataTrafficMoneyAmount()
                        .equals("")) {

            double value =
                    Math.round(
                            (
                                    Double.parseDouble(
                                            DashboardFragment.packageSummary
                                                    .getInstantDataTrafficMoneyAmount()
                                    ) * 1.17
                            ) * 100.0
                    ) / 100.0;

            TextView amountText =
                    overdueAmountText;

            // TextFormatter.setFormattedText receives the '%.2f' pattern, the rounded value and
            // the ' KM' suffix for the overdue amount text.
            TextFormatter.setFormattedText(
                    "%.2f",
                    new Object[]{
                            value
                    },
                    " KM",
                    amountText
            );

        } else {

            overdueAmountText.setText("0,00 KM");
        }

        // Each section gets a MenuClickListener2 with this fragment and its own code: 1 for debt,
        // 2 for details, 3 for current usage and 4 for bills. onCreateView gives code 0 to the
        // bills icon.
        debtLayout.setOnClickListener(
                new MenuClickListener2(
                        this,
                        1
                )
        );

        // detailsLayout and billsLayout are looked up only here, after the account check, unlike
        // the sections found above it.
        detailsLayout =
                view.findViewById(R.id.rlahLayout);

        detailsLayout.setOnClickListener(
                new MenuClickListener2(
                        this,
                        2
                )
        );

        currentUsageLayout.setOnClickListener(
                new MenuClickListener2(
                        this,
                        3
                )
        );

        billsLayout =
                view.findViewById(R.id.racuni);

        // The bills section is always made visible here, so onStart's bills code finds it visible
        // whenever bindViews got this far.
        billsLayout.setVisibility(View.VISIBLE);

        TextView unpaidBillsText =
                view.findViewById(
                        R.id.iznos_neplacenih_racuna
                );

        billsLayout.setOnClickListener(
                new MenuClickListener2(
                        this,
                        4
                )
        );

        // Device installments are listed only when pendingList is non-null and has entries.
        // Otherwise the device container is left untouched and devicesLayout stays unassigned.
        if (DashboardFragment.pendingList != null &&
                !DashboardFragment.pendingList.isEmpty()) {

            devicesLayout =
                    view.findViewById(R.id.uredjaj);

            // A visible container already holds rows from an earlier bind, so those rows are
            // removed before fresh ones are added. Without this, a rebind would duplicate every
            // device.
            if (devicesLayout.getVisibility() == View.VISIBLE)
                devicesLayout.removeAllViews();

            devicesLayout.setVisibility(View.VISIBLE);

            Typeface typeface =
                    ResourcesCompat.getFont(
                            getContext(),
                            R.font.exo_regular
                    );

            for (int i = 0;
                 i < DashboardFragment.pendingList.size();
                 i++) {

                // Each device is built inside its own try, so an entry that throws is skipped
                // while the others still show.
                try {

                    LinearLayout deviceLayout =
                            new LinearLayout(view.getContext());

                    deviceLayout.setOrientation(
                            LinearLayout.VERTICAL
                    );

                    TextView deviceName =
                            new TextView(view.getContext());

                    deviceName.setTypeface(typeface);

                    deviceName.setText(
                            DashboardFragment.pendingList
                                    .get(i)
                                    .getDeviceName()
                    );

                    deviceName.setTextSize(32);

                    deviceName.setTextColor(
                            AppUtils.resolveColor(
                                    view.getContext(),
                                    R.attr.colorPrimaryDark
                            )
                    );

                    // 20 dp is converted to pixels for the current screen, giving for example 40
                    // px at a density of 2.0.
                    deviceName.setPadding(
                            0,
                            (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    20,
                                    getResources().getDisplayMetrics()
                            ),
                            0,
                            0
                    );

                    deviceLayout.addView(deviceName);

                    TextView monthlyRate =
                            new TextView(view.getContext());

                    monthlyRate.setPadding(
                            0,
                            25,
                            0,
                            0
                    );

                    monthlyRate.setTypeface(typeface);

                    // The mjesecna_rata text is followed by the amount inside a font color tag and
                    // ' KM', rendered through Html.fromHtml.
                    monthlyRate.setText(
                            Html.fromHtml(
                                    getString(
                                            R.string.mjesecna_rata
                                    )
                                            + "  <font color='#FE8300'>"
                                            + DashboardFragment.pendingList.get(i).getAmount()
                                            + "</font> KM"
                            )
                    );

                    monthlyRate.setTextColor(
                            AppUtils.resolveColor(
                                    view.getContext(),
                                    R.attr.bht_gray
                            )
                    );

                    monthlyRate.setTextSize(18);

                    deviceLayout.addView(monthlyRate);

                    TextView remainingRates =
                            new TextView(view.getContext());

                    remainingRates.setTypeface(typeface);

                    // Shows remaining over total installments after the preostale_rata text, e.g.
                    // '4/24'.
                    remainingRates.setText(
                            Html.fromHtml(
                                    getString(
                                            R.string.preostale_rata
                                    )
                                            + "  <font color='#FE8300'>"
                                            + DashboardFragment.pendingList.get(i).getRemainingInstallments()
                                            + "/"
                                            + DashboardFragment.pendingList.get(i).getNumberOfInstallments()
                            )
                    );

                    remainingRates.setTextColor(
                            AppUtils.resolveColor(
                                    view.getContext(),
                                    R.attr.bht_gray
                            )
                    );

                    remainingRates.setTextSize(16);

                    deviceLayout.addView(remainingRates);

                    devicesLayout.addView(deviceLayout);

                } catch (Exception ignored) {

                }
            }
        }

        // The bonus area holds up to two meters: the reserve1 bonus and the option voice bonus.
        // Either one makes bonusRenlazaLayout visible.
        LinearLayout bonusRenlazaLayout =
                view.findViewById(R.id.bonus_renlaza);

        LinearLayout bonusLayout =
                view.findViewById(R.id.bonus);

        // One LayoutParams object is reused for every limit row below. createLimitRow's
        // RelativeLayout converts it into a copy for each child, so rules never accumulate on it.
        LinearLayout.LayoutParams bonusParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                );

        Typeface lightFont =
                ResourcesCompat.getFont(
                        getContext(),
                        R.font.exo_light
                );

        Typeface boldFont =
                ResourcesCompat.getFont(
                        getContext(),
                        R.font.exo_bold
                );

        // When reserve1 is non-null, the bonus container is shown, cleared and filled with a
        // title, a row 'reserve1 / 500 MB' and a bar with max 500. removeAllViewsInLayout clears
        // without requesting a layout; the addView calls that follow request one.
        if (DashboardFragment.packageSummary
                .getReserve1() != null) {

            bonusRenlazaLayout.setVisibility(View.VISIBLE);

            bonusLayout.removeAllViewsInLayout();

            // A topPadding of -20 becomes 0 inside createTitleView, which adds 20.
            bonusLayout.addView(
                    createTitleView(
                            -20,
                            boldFont,
                            view,
                            getString(
                                    R.string.moj_izobr_bonus
                            )
                    )
            );

            bonusLayout.addView(
                    createLimitRow(
                            view,
                            bonusParams,
                            lightFont,
                            AppUtils.resolveColor(
                                    view.getContext(),
                                    R.attr.colorAccent
                            ),
                            DashboardFragment.packageSummary.getReserve1(),
                            "500 MB",
                            50
                    )
            );

            String reserve =
                    DashboardFragment.packageSummary.getReserve1();

            // A non-numeric reserve1 leaves the bar at 0 while the row still shows the raw string.
            // For example, 'abc' shows 'abc / 500 MB' over an empty bar. A value of 600 fills the
            // bar, because progress is clamped to 500.
            int reserveValue = 0;

            try {
                reserveValue =
                        Integer.parseInt(reserve);
            } catch (Exception ignored) {
            }

            bonusLayout.addView(
                    createProgressBar(
                            view,
                            reserveValue,
                            500,
                            ResourcesCompat.getDrawable(
                                    getResources(),
                                    R.drawable.progress_horizontal,
                                    null
                            ),
                            32
                    )
            );
        }

        // The option voice bonus shows only when its upper limit is non-null and not the string
        // '0'. If reserve1 was null, the container has not been opened yet, so it is shown,
        // cleared and titled here. Otherwise these rows are appended under the reserve1 rows.
        if (DashboardFragment.packageSummary
                .getOptionMyChoiceVoiceUpperLimit() != null
                &&
                !DashboardFragment.packageSummary
                        .getOptionMyChoiceVoiceUpperLimit()
                        .equals("0")) {

            if (DashboardFragment.packageSummary
                    .getReserve1() == null) {

                bonusRenlazaLayout.setVisibility(View.VISIBLE);

                bonusLayout.removeAllViewsInLayout();

                bonusLayout.addView(
                        createTitleView(
                                -20,
                                boldFont,
                                view,
                                getString(
                                        R.string.moj_izobr_bonus
                                )
                        )
                );
            }

            String consumptionValue =
                    DashboardFragment.packageSummary
                            .getOptionMyChoiceVoiceConsumption();

            // Unparsable consumption or limit strings fall back to 0. A non-numeric limit
            // therefore gives a row ending in '0 Min' and a bar with max 0.
            int consumptionInt = 0;

            try {
                consumptionInt =
                        Integer.parseInt(consumptionValue);
            } catch (Exception ignored) {
            }

            String upperLimitValue =
                    DashboardFragment.packageSummary
                            .getOptionMyChoiceVoiceUpperLimit();

            int upperLimitInt = 0;

            try {
                upperLimitInt =
                        Integer.parseInt(upperLimitValue);
            } catch (Exception ignored) {
            }

            bonusLayout.addView(
                    createLimitRow(
                            view,
                            bonusParams,
                            lightFont,
                            AppUtils.resolveColor(
                                    view.getContext(),
                                    R.attr.colorAccent
                            ),
                            consumptionInt + "",
                            upperLimitInt + " Min",
                            50
                    )
            );

            bonusLayout.addView(
                    createProgressBar(
                            view,
                            consumptionInt,
                            upperLimitInt,
                            ResourcesCompat.getDrawable(
                                    getResources(),
                                    R.drawable.progress_horizontal,
                                    null
                            ),
                            32
                    )
            );
        }

        // Hidden until the list below has add-ons: a refresh after the last one drops its rows.
        view.findViewById(R.id.aktivni_renlaza).setVisibility(View.GONE);
        ((ViewGroup) view.findViewById(R.id.renlaza)).removeAllViews();
        // Add-ons are drawn only when the first entry's name is non-null and does not contain
        // 'Nema aktivnih dokupa'. That first entry decides for the whole list.
        if (DashboardFragment.packageDescriptions != null
                &&
                DashboardFragment.packageDescriptions
                        .get(0)
                        .getName() != null
                &&
                !DashboardFragment.packageDescriptions
                        .get(0)
                        .getName()
                        .contains("Nema aktivnih dokupa")) {

            view.findViewById(R.id.aktivni_renlaza)
                    .setVisibility(View.VISIBLE);

            LinearLayout layout =
                    view.findViewById(R.id.renlaza);

            layout.removeAllViewsInLayout();

            // 20 dp in pixels, used as the top padding for add-on titles; createTitleView adds a
            // further 20 px.
            final int titlePadding =
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            getResources().getDisplayMetrics()
                    );

            // Holds the validity strings already drawn. The first entry with a given validity gets
            // a title and full block, and later entries with the same validity get only their
            // rows.
            ArrayList<String> processedNames =
                    new ArrayList<>();

            // Declared outside the loop but reset for each entry below, so a limit without digits
            // never inherits the previous entry's number.
            int value = 0;

            for (int i = 0;
                 i < DashboardFragment.packageDescriptions.size();
                 i++) {

                LinearLayout packageLayout =
                        new LinearLayout(view.getContext());

                packageLayout.setOrientation(
                        LinearLayout.VERTICAL
                );

                // State is the consumed amount as text. Surrounding spaces are trimmed before it
                // is parsed to an int.
                int used =
                        Integer.parseInt(
                                DashboardFragment.packageDescriptions
                                        .get(i)
                                        .getState()
                                        .trim()
                        );

                // The loop leaves value at the last run of digits in the limit text. For example,
                // '2 x 500 MB' matches 2 and then 500, leaving 500, while a limit without digits
                // leaves 0.
                Matcher matcher =
                        Pattern.compile("\\d+")
                                .matcher(
                                        DashboardFragment.packageDescriptions
                                                .get(i)
                                                .getLimit()
                                );

                value = 0;
                while (matcher.find())
                    value =
                            Integer.parseInt(
                                    matcher.group(0)
                            );

                // Entries are grouped by exact string comparison of getValidity(), so two add-ons
                // with the same validity string share one header.
                if (!processedNames.contains(
                        DashboardFragment.packageDescriptions
                                .get(i)
                                .getValidity()
                )) {

                    RelativeLayout titleContainer =
                            new RelativeLayout(view.getContext());

                    String packageName =
                            DashboardFragment.packageDescriptions
                                    .get(i)
                                    .getName();

                    // Roaming add-ons get the roming_dokup title and a description line. Whether a
                    // meter follows depends on the promo name below.
                    if (packageName.contains("Roaming")) {

                        titleContainer.addView(
                                createTitleView(
                                        titlePadding,
                                        boldFont,
                                        view,
                                        getString(
                                                R.string.roming_dokup
                                        )
                                )
                        );

                        packageLayout.addView(titleContainer);

                        TextView description =
                                new TextView(view.getContext());

                        description.setTypeface(lightFont);

                        // language is assigned in onCreateView() before bindViews runs; any value other than
                        // "en" shows the text untranslated.
                        if (language.equals("en")) {

                            // 'dana' is replaced before 'dan', so '7 dana' becomes '7 days'; the
                            // reverse order would give '7 daya'. Only the first match of each word
                            // is replaced, and both spellings of 'mjesecno' map to 'monthly'.
                            description.setText(
                                    DashboardFragment.packageDescriptions
                                            .get(i)
                                            .getPromoName()
                                            .replaceFirst("dana", "days")
                                            .replaceFirst("mjesecno", "monthly")
                                            .replaceFirst("mjesečno", "monthly")
                                            .replaceFirst("dan", "day")
                            );

                        } else {

                            description.setText(
                                    DashboardFragment.packageDescriptions
                                            .get(i)
                                            .getPromoName()
                            );
                        }

                        description.setTextSize(14);

                        description.setGravity(
                                Gravity.START
                        );

                        description.setPadding(
                                0,
                                40,
                                0,
                                0
                        );

                        description.setTextColor(
                                AppUtils.resolveColor(
                                        view.getContext(),
                                        R.attr.bht_gray
                                )
                        );

                        // Promo names containing 'mix' in any case get the description, a
                        // start-aligned validity and one action link. Other roaming promos get a
                        // meter block instead.
                        if (DashboardFragment.packageDescriptions
                                .get(i)
                                .getPromoName()
                                .toLowerCase()
                                .contains("mix")) {

                            packageLayout.addView(description);

                            RelativeLayout validityRow =
                                    createValidityRow(
                                            Gravity.START,
                                            lightFont,
                                            view,
                                            DashboardFragment.packageDescriptions
                                                    .get(i)
                                                    .getValidity()
                                    );

                            if (validityRow != null)
                                packageLayout.addView(validityRow);

                            // The more-info view is created for every mix entry but added only
                            // when delName is empty.
                            View moreInfo =
                                    DialogUtils.createTextView(
                                            view.getContext(),
                                            lightFont,
                                            getString(
                                                    R.string.vise_informacija
                                            ),
                                            13,
                                            20,
                                            30,
                                            -1,
                                            Gravity.END
                                    );

                            // A non-empty delName adds an upper-case vise link with
                            // PackageOptionClickListener mode 2. An empty delName adds the
                            // more-info link with mode 1. Both pass i, so the listener receives
                            // this entry's index.
                            if (!DashboardFragment.packageDescriptions
                                    .get(i)
                                    .getDelName()
                                    .isEmpty()) {

                                TextView removeOption =
                                        new TextView(view.getContext());

                                removeOption.setTypeface(lightFont);

                                removeOption.setText(
                                        getString(
                                                R.string.vise
                                        ).toUpperCase()
                                );

                                removeOption.setTextSize(16);

                                removeOption.setPadding(
                                        40,
                                        20,
                                        40,
                                        0
                                );

                                removeOption.setGravity(
                                        Gravity.END
                                );

                                removeOption.setTextColor(
                                        AppUtils.resolveColor(
                                                view.getContext(),
                                                R.attr.colorAccent
                                        )
                                );

                                removeOption.setOnClickListener(
                                        new PackageOptionClickListener(
                                                this,
                                                i,
                                                2
                                        )
                                );

                                packageLayout.addView(removeOption);

                            } else {

                                moreInfo.setOnClickListener(
                                        new PackageOptionClickListener(
                                                this,
                                                i,
                                                1
                                        )
                                );

                                packageLayout.addView(moreInfo);
                            }

                        } else {

                            // A bottom padding of 40 is added here to space the description from
                            // the meter row, whose own top margin is only 10.
                            description.setPadding(
                                    0,
                                    40,
                                    0,
                                    40
                            );

                            packageLayout.addView(description);

                            // The limit text is intToString of the last number, a space, then the
                            // limit with every digit removed and trimmed. '10 GB' gives value 10
                            // and the unit part 'GB'. '2 x 500 MB' gives value 500 and the unit
                            // part 'x  MB'.
                            packageLayout.addView(
                                    createLimitRow(
                                            view,
                                            bonusParams,
                                            lightFont,
                                            AppUtils.resolveColor(
                                                    view.getContext(),
                                                    R.attr.colorAccent
                                            ),
                                            AppUtils.intToString(used),
                                            AppUtils.intToString(value)
                                                    + " "
                                                    + DashboardFragment.packageDescriptions
                                                    .get(i)
                                                    .getLimit()
                                                    .replaceAll("\\d", "")
                                                    .trim(),
                                            10
                                    )
                            );

                            packageLayout.addView(
                                    createProgressBar(
                                            view,
                                            used,
                                            value,
                                            ResourcesCompat.getDrawable(
                                                    getResources(),
                                                    R.drawable.progress_horizontal,
                                                    null
                                            ),
                                            15
                                    )
                            );

                            RelativeLayout validityRow =
                                    createValidityRow(
                                            Gravity.END,
                                            lightFont,
                                            view,
                                            DashboardFragment.packageDescriptions
                                                    .get(i)
                                                    .getValidity()
                                    );

                            if (validityRow != null)
                                packageLayout.addView(validityRow);
                        }

                    } else {

                        TextView headerText;

                        // Names containing 'trajni' or 'travel' in any case become the title
                        // themselves, and createTitleView swaps the exact name 'Trajni dokup' for
                        // its resource. All other groups get the aktivni_renlaza title.
                        if (packageName.toLowerCase().contains("trajni")
                                ||
                                packageName.toLowerCase().contains("travel")) {

                            headerText =
                                    createTitleView(
                                            titlePadding,
                                            boldFont,
                                            view,
                                            packageName
                                    );

                        } else {

                            headerText =
                                    createTitleView(
                                            titlePadding,
                                            boldFont,
                                            view,
                                            getString(
                                                    R.string.aktivni_renlaza
                                            )
                                    );
                        }

                        titleContainer.addView(headerText);

                        packageLayout.addView(titleContainer);

                        // Then come the meter row with a 50 px top margin, a bar with max value,
                        // the right-aligned validity and, when delName is set, the more link.
                        packageLayout.addView(
                                createLimitRow(
                                        view,
                                        bonusParams,
                                        lightFont,
                                        AppUtils.resolveColor(
                                                view.getContext(),
                                                R.attr.colorAccent
                                        ),
                                        AppUtils.intToString(used),
                                        AppUtils.intToString(value)
                                                + " "
                                                + DashboardFragment.packageDescriptions
                                                .get(i)
                                                .getLimit()
                                                .replaceAll("\\d", "")
                                                .trim(),
                                        50
                                )
                        );

                        packageLayout.addView(
                                createProgressBar(
                                        view,
                                        used,
                                        value,
                                        ResourcesCompat.getDrawable(
                                                getResources(),
                                                R.drawable.progress_horizontal,
                                                null
                                        ),
                                        15
                                )
                        );

                        RelativeLayout validityRow =
                                createValidityRow(
                                        Gravity.RIGHT,
                                        lightFont,
                                        view,
                                        DashboardFragment.packageDescriptions
                                                .get(i)
                                                .getValidity()
                                );

                        if (validityRow != null)
                            packageLayout.addView(validityRow);

                        // Entries with an empty delName get no link.
                        if (!DashboardFragment.packageDescriptions
                                .get(i)
                                .getDelName()
                                .equals("")) {

                            packageLayout.addView(
                                    createMoreLink(
                                            view,
                                            lightFont,
                                            i
                                    )
                            );
                        }
                    }

                    // The validity is recorded only after the block is built, so the next entry
                    // with the same validity takes the else branch.
                    processedNames.add(
                            DashboardFragment.packageDescriptions
                                    .get(i)
                                    .getValidity()
                    );

                } else {

                    // A repeated validity adds no title. A roaming entry then gets only its
                    // left-aligned validity row. Any other entry gets the meter, validity and
                    // optional more link, like a first entry without its title.
                    if (DashboardFragment.packageDescriptions
                            .get(i)
                            .getName()
                            .contains("Roaming")) {

                        RelativeLayout roamingValidityRow =
                                createValidityRow(
                                        Gravity.LEFT,
                                        lightFont,
                                        view,
                                        DashboardFragment.packageDescriptions
                                                .get(i)
                                                .getValidity()
                                );

                        if (roamingValidityRow != null)
                            packageLayout.addView(roamingValidityRow);

                    } else {

                        packageLayout.addView(
                                createLimitRow(
                                        view,
                                        bonusParams,
                                        lightFont,
                                        AppUtils.resolveColor(
                                                view.getContext(),
                                                R.attr.colorAccent
                                        ),
                                        AppUtils.intToString(used),
                                        AppUtils.intToString(value)
                                                + " "
                                                + DashboardFragment.packageDescriptions
                                                .get(i)
                                                .getLimit()
                                                .replaceAll("\\d", "")
                                                .trim(),
                                        50
                                )
                        );

                        packageLayout.addView(
                                createProgressBar(
                                        view,
                                        used,
                                        value,
                                        ResourcesCompat.getDrawable(
                                                getResources(),
                                                R.drawable.progress_horizontal,
                                                null
                                        ),
                                        15
                                )
                        );

                        RelativeLayout standardValidityRow =
                                createValidityRow(
                                        Gravity.RIGHT,
                                        lightFont,
                                        view,
                                        DashboardFragment.packageDescriptions
                                                .get(i)
                                                .getValidity()
                                );

                        if (standardValidityRow != null)
                            packageLayout.addView(standardValidityRow);

                        if (!DashboardFragment.packageDescriptions
                                .get(i)
                                .getDelName()
                                .equals("")) {

                            packageLayout.addView(
                                    createMoreLink(
                                            view,
                                            lightFont,
                                            i
                                    )
                            );
                        }
                    }
                }

                // Every entry, grouped or not, becomes its own vertical block appended in list
                // order. Grouping compares against all earlier validity strings, so grouped
                // entries need not be adjacent.
                layout.addView(packageLayout);
            }
        }
    }

    /**
     * Creates the "more" link that opens the options of the package at the given index.
     */
    public final TextView createMoreLink(
            View parent,
            Typeface typeface,
            int index
    ) {

        // Uses mode 0 with the entry index, while the mix roaming links use modes 1 and 2.
        // bindViews adds this link only when the entry's delName is not empty.
        TextView moreOption =
                new TextView(parent.getContext());

        moreOption.setTypeface(typeface);

        moreOption.setText(
                getString(
                        R.string.vise
                ).toUpperCase()
        );

        moreOption.setTextSize(16);

        moreOption.setPadding(
                0,
                20,
                0,
                0
        );

        moreOption.setGravity(
                Gravity.END
        );

        moreOption.setTextColor(
                AppUtils.resolveColor(
                        parent.getContext(),
                        R.attr.colorAccent
                )
        );

        moreOption.setOnClickListener(
                new PackageOptionClickListener(
                        this,
                        index,
                        0
                )
        );

        return moreOption;
    }

    /**
     * Inflates without attaching to container, then binds the data before the refresh layout is
     * wired.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView =
                inflater.inflate(
                        R.layout.activity_postpaid_nolimit_extra,
                        container,
                        false
                );

        // language must be read before bindViews, which compares it with 'en' for roaming
        // descriptions. The 'izbor_jezik' preference defaults to 'bs'.
        language =
                AppUtils.getPrefString(
                        requireActivity(),
                        "izbor_jezik",
                        "bs"
                );

        bindViews(rootView);

        refreshLayout =
                rootView.findViewById(R.id.refresh);
        // The same refresh view is also kept in swipeRefreshLayout.
        swipeRefreshLayout = refreshLayout;

        refreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorAccent
        );

        // RefreshListener receives code 18 and this fragment.
        refreshLayout.setOnRefreshListener(
                new RefreshListener(18, this)
        );

        // A progress dialog left open by MainActivity is dismissed once the screen is built.
        if (MainActivity.progressDialog != null)
            MainActivity.progressDialog.dismiss();

        ImageView billsIcon =
                rootView.findViewById(R.id.racuni_izbor);

        // Code 0 for the bills icon, alongside codes 1 to 4 set on the sections in bindViews.
        billsIcon.setOnClickListener(
                new MenuClickListener2(
                        this,
                        0
                )
        );

        return rootView;
    }

    /** The refresh layout under the name RefreshRunnable reads (set with refreshLayout). */
    public SwipeRefreshLayout swipeRefreshLayout;

    /** bindViews under the name RefreshRunnable calls. */
    public final void populateView(View view) {
        // Rebinding reads every static source again. The add-on container is always cleared, the
        // device container when it is visible, and the bonus container when a bonus is shown, so
        // those rows are rebuilt rather than doubled.
        bindViews(view);
    }
}
