/*
 * Inflates a layout and fills it from the shared AppState subscriber data and the account in
 * Client.currentAccount: a phone-number line, an amount, device instalment rows, bonus limit rows
 * with progress bars, and a list of active add-on subscriptions. onCreateView calls populateView,
 * which looks up and stores the section views in the public fields, and onStart later reads those
 * fields. onStart consumes a pending code from AppUtils.retryCount by clicking the matching
 * section. Clicks go to HomeNavClickListener with section indices 0 to 4, "more" links go to
 * DeactivatePackageClickListener, and swipe-to-refresh goes to RefreshListener.
 */
package app.postpaid;

import androidx.core.content.res.ResourcesCompat;
import android.os.Bundle;
import android.accounts.Account;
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

import callbacks.RefreshListener;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.model.DeviceRow;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import text.TextFormatter;
import app.telecom.util.AppUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The layout fields below are assigned only while populateView and onCreateView run, so each one
 * stays null until that code has reached it.
 */
public class PostpaidFragment extends Fragment
{
    /**
     * Receives the amount text that populateView computes from the subscriber's data traffic
     * amount, or "0,00 KM" when there is none.
     */
    public TextView debtAmountView;
    /**
     * devicesLayout is assigned in both device branches of populateView. invoicesLayout is
     * assigned only after the null-account check, so it is null if populateView returned early.
     */
    public LinearLayout invoicesLayout, currentFormLayout, devicesLayout;
    public LinearLayout debtLayout;
    public TextView phoneNumberView;
    /**
     * Assigned after the null-account check in populateView, so an early return leaves it null.
     */
    public LinearLayout rlahLayout;
    /**
     * Set in onCreateView after populateView has run, and wired to RefreshListener there.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Holds the inflated root that onCreateView also passes to populateView.
     */
    public View rootView;

    /**
     * Runs after onCreateView in the fragment lifecycle, so the section fields filled by
     * populateView are normally set by the time it reads them.
     */
    @Override
    public final void onStart()
    {
        super.onStart();
        // Every exception is swallowed. If populateView returned early because the account was
        // null, rlahLayout and invoicesLayout are still null, so codes -27 and -19 throw before
        // the reset line and stay pending.
        try
        {
            // Replays a pending navigation request by clicking the matching section
            int pending = AppUtils.retryCount;
            // Only these four codes are consumed. Any other value stays in AppUtils.retryCount
            // for a later call.
            switch(pending)
            {
                // Each handled code resets retryCount to 0 even when its section is hidden. In
                // that case the request is dropped rather than clicked.
                case -27:
                    if(rlahLayout.getVisibility() == View.VISIBLE)
                        rlahLayout.performClick();
                    AppUtils.retryCount = 0;
                    return;
                case -26:
                    if(debtLayout.getVisibility() == View.VISIBLE)
                        debtLayout.performClick();
                    AppUtils.retryCount = 0;
                    return;
                case -25:
                    if(currentFormLayout.getVisibility() == View.VISIBLE)
                        currentFormLayout.performClick();
                    AppUtils.retryCount = 0;
                    return;
                case -19:
                    if(invoicesLayout.getVisibility() == View.VISIBLE)
                        invoicesLayout.performClick();
                    AppUtils.retryCount = 0;
                    return;
                default:
                    return;
            }
        }
        catch(Exception e) {}
    }

    /**
     * Builds one bottom-aligned row inside a new RelativeLayout: a large value s in the given
     * color, a "/" separator, then s1 in gray. The RIGHT_OF rules chain the three views left to
     * right.
     */
    public final RelativeLayout createLimitRow(View view, LinearLayout.LayoutParams params, Typeface typeface, int color, String s, String s1){
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The top margin of 50 px separates this row from whatever was added above it in the
        // parent LinearLayout.
        params1.setMargins(0,50,0,0);
        RelativeLayout relativeLayout = new RelativeLayout(view.getContext());
        relativeLayout.setLayoutParams(params1);
        //Ova(e) rikna(e)
        TextView limit1 = new TextView(view.getContext());
        limit1.setTypeface(typeface);
        limit1.setText(s);
        // This id is the anchor for the slash's RIGHT_OF rule. Every row is its own
        // RelativeLayout, so reusing the id across rows does not clash.
        limit1.setId(R.id.limitRenlazaId);
        limit1.setTextSize(32);
        limit1.setTextColor(color);
        limit1.setPadding(0,0,0,-10);
        // The same LinearLayout params object is passed for the first and third views.
        // RelativeLayout converts params it does not accept into its own
        // RelativeLayout.LayoutParams, so each child gets a separate copy, and the casts below
        // succeed.
        relativeLayout.addView(limit1, params);
        //znak /
        TextView limit2 = new TextView(view.getContext());
        limit2.setId(R.id.limitRenlazaSlash);
        limit2.setTextSize(18);
        limit2.setText("/");
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
        );
        params2.setMargins(3,0,3,0);
        limit2.setLayoutParams(params2);
        relativeLayout.addView(limit2, params2);
        //koliko rikna(e)
        TextView limit3 = new TextView(view.getContext());
        limit3.setTypeface(typeface);
        // When s1 contains a small tag, it is rendered as HTML at a slightly smaller size.
        // Otherwise it is shown as plain text.
        if(s1.contains("<small>")) {
            limit3.setTextSize(17);
            limit3.setText(Html.fromHtml(s1));
        }
        else {
            limit3.setTextSize(18);
            limit3.setText(s1);
        }
        limit3.setTextColor(getResources().getColor(R.color.bht_gray));
        limit3.setPadding(0,0,0,0);
        limit3.setSingleLine(true);
        // A marquee scrolls only while the view is selected, so setSelected(true) is needed. A
        // repeat limit of -1 makes the scrolling repeat without end.
        limit3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        limit3.setMarqueeRepeatLimit(-1);
        limit3.setSelected(true);
        relativeLayout.addView(limit3, params);
        //align
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) limit1.getLayoutParams();
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout.LayoutParams midParams = (RelativeLayout.LayoutParams) limit2.getLayoutParams();
        midParams.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaId);
        midParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) limit3.getLayoutParams();
        rightParams.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaSlash);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return relativeLayout;
    }
    /**
     * Returns a horizontal bar whose fill is progress out of max. The ProgressBar clamps progress
     * into 0..max, so a value above max shows as full.
     */
    public final ProgressBar createProgressBar(View view, int progress, int max, Drawable drawable){
        ProgressBar irebar = new ProgressBar(view.getContext(),null,
                android.R.attr.progressBarStyleHorizontal);
        irebar.setMinimumHeight(15);
        irebar.setMax(max);
        irebar.setPadding(0,10,15,0);
        irebar.setProgress(progress);
        irebar.setProgressDrawable(drawable);
        // The fill drawable passed in by the caller is drawn over this fixed background shape.
        irebar.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));
        return irebar;
    }
    /**
     * Builds a full-width gray heading in the given typeface at size 19.
     */
    public final TextView createSectionTitle(View view, Typeface typeface, String heading){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        TextView textView = new TextView(view.getContext());
        textView.setTypeface(typeface);
        textView.setText(heading);
        textView.setPadding(0,0,0,0);
        textView.setTextSize(19);
        textView.setTextColor(getResources().getColor(R.color.bht_gray));
        // The right-arrow drawable is added only when the heading exactly equals this literal. Any
        // other text gets no arrow.
        if (heading.equals("Potrošnja u paketu"))
            textView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
        textView.setLayoutParams(layoutParams);
        textView.setCompoundDrawablePadding(20);
        return textView;
    }

    /**
     * Rebuilds every dynamic section from AppState on each call. Sections are cleared before they
     * are refilled, so calling it again on the same view, as a refresh may, replaces rows instead
     * of duplicating them.
     */
    public final void populateView(View view)
    {
        phoneNumberView = view.findViewById(R.id.msisdn);
        debtAmountView = view.findViewById(R.id.iznos_dospjelog_duga);
        currentFormLayout = view.findViewById(R.id.trenutna_form);
        TextView trenutnaPotrosnja = view.findViewById(R.id.trenutna_potrosnja);
        debtLayout = view.findViewById(R.id.dug);
        // populateView needs a current account. Without one, only the first few views have been
        // looked up when it returns.
        Account client = Client.currentAccount;

        if (client == null)
        {
            // Retries after 200 ms on the main thread through RefreshOrRestartRunnable with code
            // 1, and builds nothing now.
            new Handler(Looper.getMainLooper()).postDelayed(new RefreshOrRestartRunnable(1, this), 200);
            return;
        }
        // AppState.subscriberInfo must be non-null from this point on. Every section below reads
        // it without a null check.
        phoneNumberView.setText(AppUtils.formatMsisdn(client.name) + " / " + AppState.subscriberInfo.getPackageName());

        // A null or empty amount takes the fallback text. Any other value must parse as a double;
        // otherwise the NumberFormatException leaves populateView here.
        if(AppState.subscriberInfo.getInstantDataTrafficMoneyAmount() != null && !AppState.subscriberInfo.getInstantDataTrafficMoneyAmount().equals(""))
        {
            // The amount is multiplied by 1.17 and rounded to two decimals. For example, "10"
            // gives 11.7, times 100 gives 1170 after rounding, and divided by 100 gives 11.70.
            double grossAmount = Math.round((Double.parseDouble(AppState.subscriberInfo.getInstantDataTrafficMoneyAmount()) *1.17) * 100d) / 100d;

            TextFormatter.setFormattedText("%.2f", new Object[] { grossAmount }, " KM", debtAmountView);
        }
        else
        {
            // This fallback is written literally with a decimal comma, while the computed value
            // goes through the "%.2f" pattern in TextFormatter.
            debtAmountView.setText("0,00" + " KM");
        }
        // Each section gets its own index for HomeNavClickListener, and the invoice chooser wired
        // in onCreateView takes 0.
        debtLayout.setOnClickListener(new HomeNavClickListener(this, 1));
        // rlahLayout is looked up only here, after the null-account return, which is why onStart
        // can find it null.
        rlahLayout = view.findViewById(R.id.rlahLayout);
        rlahLayout.setOnClickListener(new HomeNavClickListener(this, 2));
        currentFormLayout.setOnClickListener(new HomeNavClickListener(this, 3));
        invoicesLayout = view.findViewById(R.id.racuni);
        // The invoices section is forced visible on every fill, whatever the layout's initial
        // visibility is.
        invoicesLayout.setVisibility(View.VISIBLE);
        TextView unpaidView = view.findViewById(R.id.iznos_neplacenih_racuna);

        invoicesLayout.setOnClickListener(new HomeNavClickListener(this, 4));
        // A non-empty device list rebuilds the device section. A null or empty list hides it.
        if(AppState.deviceRows != null && !AppState.deviceRows.isEmpty())
        {

            devicesLayout = view.findViewById(R.id.uredjaj);
            // Old rows are removed before new ones are added. When the section was hidden, the
            // else branch below has already emptied it.
            if(devicesLayout.getVisibility() == View.VISIBLE)
                devicesLayout.removeAllViews();

            devicesLayout.setVisibility(View.VISIBLE);

            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // All device rows share this regular font. Each row below has its own try, so a row
            // that throws is skipped and the loop continues with the next device.
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.exo_regular);

            for(int i = 0; i < AppState.deviceRows.size(); i++)
            {
                try
                {
                    LinearLayout device = new LinearLayout(view.getContext());
                    device.setOrientation(LinearLayout.VERTICAL);
                    TextView deviceName = new TextView(view.getContext());
                    deviceName.setTypeface(typeface);
                    deviceName.setText(AppState.deviceRows.get(i).getDeviceName());
                    deviceName.setTextSize(32);
                    deviceName.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    deviceName.setPadding(0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, getResources().getDisplayMetrics()), 0, 0);
                    device.addView(deviceName);
                    TextView effectRate = new TextView(view.getContext());
                    effectRate.setPadding(0, 25, 0, 0);
                    effectRate.setTypeface(typeface);
                    // The monthly instalment amount is wrapped in an orange font tag so that only
                    // the number is colored. It is followed by "KM".
                    effectRate.setText(Html.fromHtml(getString(R.string.mjesecna_rata) + "  <font color='#FE8300'>" + AppState.deviceRows.get(i).getAmount() + "</font> KM"));
                    effectRate.setTextColor(getResources().getColor(R.color.bht_gray));
                    effectRate.setTextSize(18);
                    device.addView(effectRate);
                    TextView remainRate = new TextView(view.getContext());
                    remainRate.setTypeface(typeface);
                    // Shows remaining over total instalments, for example 3 remaining of 24 gives
                    // "3/24".
                    remainRate.setText(Html.fromHtml(getString(R.string.preostale_rata) + "  <font color='#FE8300'>" + AppState.deviceRows.get(i).getRemainingInstallments() + "/" + AppState.deviceRows.get(i).getNumberOfInstallments()));
                    remainRate.setTextColor(getResources().getColor(R.color.bht_gray));
                    remainRate.setTextSize(16);
                    device.addView(remainRate);
                    devicesLayout.addView(device);
                }
                catch(Exception e){}
            }
        }
        else
        {
            // With no devices, the separator with id line2 is hidden as well.
            view.findViewById(R.id.line2).setVisibility(View.GONE);
            devicesLayout = view.findViewById(R.id.uredjaj);
            // Rows from a previous fill are removed and the section is hidden.
            if(devicesLayout.getVisibility() == View.VISIBLE)
                devicesLayout.removeAllViews();
            devicesLayout.setVisibility(View.GONE);
        }
        // These weight-1 params are reused for every value view added to a RelativeLayout below.
        // Each addView converts them into a separate RelativeLayout copy.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
        );

        LinearLayout bonus = view.findViewById(R.id.bonus_renlaza);
        LinearLayout renlaza = view.findViewById(R.id.bonus);
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.exo_light);
        Typeface bold = ResourcesCompat.getFont(getContext(), R.font.exo_bold);

        // A non-null reserve1 value shows the bonus section with a data row measured against a
        // fixed 500 MB. If neither this nor the voice option below applies, the section keeps its
        // current visibility and content.
        if(AppState.subscriberInfo.getReserve1() != null)
        {
            bonus.setVisibility(View.VISIBLE);
            // Clearing before the title is added keeps repeated fills from stacking titles and
            // rows.
            renlaza.removeAllViewsInLayout();
            renlaza.addView(createSectionTitle(view, bold, getString(R.string.moj_izobr_bonus)));

            int k = getResources().getColor(R.color.colorAccent);
            // The raw reserve1 string is displayed as the value, even when it does not parse as an
            // integer.
            renlaza.addView(createLimitRow(view, layoutParams, font, k, AppState.subscriberInfo.getReserve1(),"500 MB"));

            int consumed, fallback = 0;
            try{
                // A non-numeric reserve1 draws the progress bar at 0. For example, "120" fills 120
                // of 500.
                consumed = Integer.parseInt(AppState.subscriberInfo.getReserve1());
            }catch (Exception e){
                consumed = fallback;
            }
            // The bar maximum is fixed at 500 to match the "500 MB" label.
            renlaza.addView(createProgressBar(view, consumed, 500,getResources().getDrawable(R.drawable.progress_horizontal)));
        }

        // A voice limit that is present and not "0" adds a minutes row. These rows are appended
        // after the data row when that one exists.
        if(AppState.subscriberInfo.getOptionMyChoiceVoiceUpperLimit() != null && !AppState.subscriberInfo.getOptionMyChoiceVoiceUpperLimit().equals("0"))
        {
            // The section is shown, cleared and titled here only when the reserve1 block has not
            // already done so.
            if(AppState.subscriberInfo.getReserve1() == null) {
                bonus.setVisibility(View.VISIBLE);
                renlaza.removeAllViewsInLayout();
                renlaza.addView(createSectionTitle(view, bold, getString(R.string.moj_izobr_bonus)));
            }

            int consumed,upperLimit = 0;
            try{
                // A consumption value that does not parse falls back to 0, because upperLimit
                // still holds 0 at this point.
                consumed = Integer.parseInt(AppState.subscriberInfo.getOptionMyChoiceVoiceConsumption());
            }catch (Exception e){
                consumed = upperLimit;
            }
            int k = getResources().getColor(R.color.colorAccent);

            try{
                // An unparsable upper limit becomes 0, which gives a bar with maximum 0 and a
                // label of "0 Min".
                upperLimit = Integer.parseInt(AppState.subscriberInfo.getOptionMyChoiceVoiceUpperLimit());
            }catch (Exception e){
                upperLimit = 0;
            }
            // Both numbers are shown after parsing. For example, consumption "40" and limit "100"
            // give "40" and "/100 Min".
            renlaza.addView(createLimitRow(view, layoutParams, font, k,consumed+ "",upperLimit + " Min"));

            renlaza.addView(createProgressBar(view, consumed, upperLimit,getResources().getDrawable(R.drawable.progress_horizontal)));
        }

        // Hidden until the list below has add-ons: a refresh after the last one drops its rows.
        view.findViewById(R.id.aktivni_renlaza).setVisibility(View.GONE);
        ((ViewGroup) view.findViewById(R.id.renlaza)).removeAllViews();
        // The list must have at least one entry, and that first entry must have a non-null name. A
        // first name containing "Nema aktivnih dokupa" means there is nothing to list, and the
        // section stays hidden.
        if(AppState.packageSubscriptions != null && AppState.packageSubscriptions.get(0).getName() != null && !AppState.packageSubscriptions.get(0).getName().contains("Nema aktivnih dokupa"))
        {
            ((LinearLayout)view.findViewById(R.id.aktivni_renlaza)).setVisibility(View.VISIBLE);
            LinearLayout renlazaLayout = view.findViewById(R.id.renlaza);
            renlazaLayout.removeAllViewsInLayout();
            int topPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, getResources().getDisplayMetrics());
            // The empty start value means the first entry normally takes the new-heading branch
            // below. Only consecutive entries with identical validity share a heading.
            String prevValidObj = "";
            // limitValue and state persist across iterations. A limit string with no digits
            // therefore keeps the previous entry's limit.
            int limitValue = 0;
            int state = 0;
            int i = 0;
            // Each entry is rendered in one of four ways: grouped or new heading, each with a
            // roaming and a non-roaming form.
            while (i < AppState.packageSubscriptions.size())
            {
                // Entries sharing the previous validity are grouped under the same heading
                if (prevValidObj.equals(AppState.packageSubscriptions.get(i).getValidity()))
                {
                    // Names containing "Roaming" get only a validity line here, with no value row,
                    // bar or link.
                    if (!AppState.packageSubscriptions.get(i).getName().contains("Roaming"))
                    {
                        prevValidObj = AppState.packageSubscriptions.get(i).getValidity();

                        RelativeLayout relativeLayout = new RelativeLayout(view.getContext());
                        // The state must be an integer after trimming. A NumberFormatException
                        // here is not caught and ends populateView.
                        state = Integer.parseInt(AppState.packageSubscriptions.get(i).getState().trim());

                        // The matcher keeps the last run of digits. For example, "1x500 MB" gives
                        // 500.
                        Matcher matcher = Pattern.compile("\\d+").matcher(AppState.packageSubscriptions.get(i).getLimit());

                        while(matcher.find())
                            limitValue = Integer.parseInt(matcher.group(0));

                        TextView textView = new TextView(view.getContext());
                        textView.setTypeface(font);
                        textView.setText(String.valueOf(state));
                        textView.setId(R.id.limit);
                        textView.setTextSize(32);
                        textView.setTextColor(getResources().getColor(R.color.colorAccent));
                        textView.setPadding(0, 5, 0, 0);
                        relativeLayout.addView(textView, layoutParams);
                        TextView textView1 = new TextView(view.getContext());
                        textView1.setTypeface(font);
                        // The label strips every digit from the limit and keeps the rest as the
                        // unit. For example, "500 MB" gives "/500MB", and "1x500 MB" gives
                        // "/500xMB".
                        textView1.setText('/' + String.valueOf(limitValue) + AppState.packageSubscriptions.get(i).getLimit().replaceAll("\\d", "").trim());
                        textView1.setTextSize(18);
                        textView1.setTextColor(getResources().getColor(R.color.bht_gray));
                        textView1.setPadding(0, 0, 0, 20);
                        relativeLayout.addView(textView1, layoutParams);
                        // These casts rely on RelativeLayout having converted the shared
                        // LinearLayout params when the views were added.
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)textView.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)textView1.getLayoutParams();
                        layoutParams3.addRule(RelativeLayout.RIGHT_OF, R.id.limit);
                        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        ProgressBar progressBar = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        progressBar.setMinimumHeight(15);
                        // The bar is filled by state out of the parsed limit, for example 120 of
                        // 500.
                        progressBar.setMax(limitValue);
                        progressBar.setProgress(state);
                        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal));
                        progressBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        RelativeLayout relativeLayout1 = new RelativeLayout(view.getContext());
                        // Validity must have at least 18 characters, or substring throws.
                        // Characters 9-10, 6-7 and 1-4 are joined with dots in that order,
                        // followed by ". u " and characters 12-17.
                        String string = AppState.packageSubscriptions.get(i).getValidity().substring(0, 11);
                        String string3 = String.valueOf(new StringBuilder()
                                .append(string, 9, 11).append('.')
                                .append(string, 6, 8).append('.')
                                .append(string, 1, 5).append(". u ")
                                .append(AppState.packageSubscriptions.get(i).getValidity().substring(12, 18)));
                        TextView joke = new TextView(view.getContext());
                        joke.setText(TextFormatter.builderWithTypeface(joke, font).append(getResources().getString(R.string.validno_do)).append("  ").append(string3).toString());
                        joke.setTextSize(14);
                        joke.setGravity(Gravity.END);
                        joke.setTextColor(getResources().getColor(R.color.bht_gray));
                        relativeLayout1.addView(joke, layoutParams1);
                        renlazaLayout.addView(relativeLayout);
                        renlazaLayout.addView(progressBar);
                        renlazaLayout.addView(relativeLayout1);
                        // Within a group, the "more" link appears only when the delete name is
                        // exactly "odjava". The heading branch below uses a looser test.
                        if (AppState.packageSubscriptions.get(i).getDelName().equals("odjava"))
                        {
                            TextView moreLink = new TextView(view.getContext());
                            moreLink.setTypeface(font);
                            String moreText = getString(R.string.vise).toUpperCase();
                            moreLink.setText(moreText);
                            moreLink.setTextSize(16.0f);
                            moreLink.setPadding(0, 20, 0, 0);
                            moreLink.setGravity(Gravity.END);
                            moreLink.setTextColor(getResources().getColor(R.color.colorAccent));
                            // Mode 0 marks a link created for an entry grouped under an existing
                            // heading. i is the entry's index in AppState.packageSubscriptions.
                            moreLink.setOnClickListener(new DeactivatePackageClickListener(this, i, 0));
                            renlazaLayout.addView(moreLink);
                        }
                    }
                    else
                    {
                        // A roaming entry in the same group adds only its left-aligned validity
                        // line.
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        RelativeLayout relativeLayout4 = new RelativeLayout(view.getContext());
                        String string2 =  AppState.packageSubscriptions.get(i).getValidity().substring(0, 11);
                        String string5 = new StringBuilder()
                                .append(string2, 9, 11).append('.')
                                .append(string2, 6, 8).append('.')
                                .append(string2, 1, 5).append(". u ")
                                .append(AppState.packageSubscriptions.get(i).getValidity().substring(12, 18)).toString();

                        TextView joke2 = new TextView(view.getContext());
                        joke2.setText(TextFormatter.builderWithTypeface(joke2, font).append(getResources().getString(R.string.validno_do)).append("  ").append(string5).toString());
                        joke2.setTextSize(14.0f);
                        joke2.setGravity(Gravity.LEFT);
                        // The extra top padding separates this validity line from the previous
                        // entry's rows, because no value row precedes it.
                        joke2.setPadding(0, (topPadding + 20), 0, 0);
                        joke2.setTextColor(getResources().getColor(R.color.bht_gray));
                        relativeLayout4.addView(joke2, linearLayoutParams);
                        renlazaLayout.addView(relativeLayout4);
                    }
                }
                else
                {
                    // A validity that differs from the previous entry starts a new block with its
                    // own heading.
                    RelativeLayout relativeLayout2 = new RelativeLayout(view.getContext());
                    String name = AppState.packageSubscriptions.get(i).getName();
                    if (!name.contains("Roaming"))
                    {
                        state = Integer.parseInt(AppState.packageSubscriptions.get(i).getState().trim());
                        Matcher limitMatcher = Pattern.compile("\\d+").matcher(AppState.packageSubscriptions.get(i).getLimit());
                        while(limitMatcher.find())
                            limitValue = Integer.parseInt(limitMatcher.group(0));

                        // Only non-roaming entries update prevValidObj. A roaming entry therefore
                        // never starts or changes a group for the entries that follow it.
                        prevValidObj = AppState.packageSubscriptions.get(i).getValidity();
                        TextView headingView = new TextView(view.getContext());
                        headingView.setTypeface(bold);
                        // The entry's own name is used as the heading only when it contains
                        // "trajni" or "travel", ignoring case. Every other name gets the generic
                        // active add-ons heading.
                        if (!name.toLowerCase().contains("trajni") && !name.toLowerCase().contains("travel"))
                            name = getString(R.string.aktivni_renlaza);
                        else
                            name = AppState.packageSubscriptions.get(i).getName();

                        headingView.setText(name);
                        headingView.setPadding(0, (topPadding + 40), 0, 0);
                        headingView.setTextSize(19);
                        headingView.setTextColor(getResources().getColor(R.color.bht_gray));
                        relativeLayout2.addView(headingView);
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        RelativeLayout relativeLayout3 = new RelativeLayout(view.getContext());
                        // The 100 px top margin together with the 140 px paddings below places the
                        // value row beneath the heading inside the same RelativeLayout.
                        params3.setMargins(0, 100, 0, 0);
                        relativeLayout3.setLayoutParams(params3);
                        TextView tvLimit = new TextView(view.getContext());
                        tvLimit.setTypeface(font);
                        tvLimit.setText(String.valueOf(state));
                        tvLimit.setId(R.id.limit);
                        tvLimit.setTextSize(32);
                        tvLimit.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvLimit.setPadding(0, 140, 0, -10);
                        relativeLayout3.addView(tvLimit, layoutParams);
                        TextView tvSlash = new TextView(view.getContext());
                        tvSlash.setTypeface(font);
                        tvSlash.setText("/" + String.valueOf(limitValue) + AppState.packageSubscriptions.get(i).getLimit().replaceAll("\\d", "").trim());
                        tvSlash.setTextSize(18);
                        tvSlash.setTextColor(getResources().getColor(R.color.bht_gray));
                        tvSlash.setPadding(0, 140, 0, 0);
                        relativeLayout3.addView(tvSlash, layoutParams);
                        relativeLayout2.addView(relativeLayout3);
                        renlazaLayout.addView(relativeLayout2);
                        // The rules are added after both views are in the tree, and they still
                        // take effect at the next layout pass.
                        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)tvLimit.getLayoutParams();
                        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams)tvSlash.getLayoutParams();
                        layoutParams5.addRule(RelativeLayout.RIGHT_OF, R.id.limit);
                        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        ProgressBar progressBar2 = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        progressBar2.setMinimumHeight(15);
                        progressBar2.setMax(limitValue);
                        progressBar2.setProgress(state);
                        progressBar2.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal));
                        progressBar2.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));
                        LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        RelativeLayout relativeLayout5 = new RelativeLayout(view.getContext());
                        String validityDate = AppState.packageSubscriptions.get(i).getValidity().substring(0, 11);
                        String validUntil = new StringBuilder().append(validityDate, 9, 11)
                                .append('.')
                                .append(validityDate, 6, 8)
                                .append('.')
                                .append(validityDate, 1, 5)
                                .append(". u ")
                                .append(AppState.packageSubscriptions.get(i).getValidity().substring(12, 18)).toString();

                        TextView joke3 = new TextView(view.getContext());
                        joke3.setText(TextFormatter.builderWithTypeface(joke3, font).append(getResources().getString(R.string.validno_do)).append("  ").append(validUntil).toString());
                        joke3.setTextSize(14.0f);
                        joke3.setGravity(Gravity.END);
                        joke3.setTextColor(getResources().getColor(R.color.bht_gray));
                        relativeLayout5.addView(joke3, params10);
                        renlazaLayout.addView(progressBar2);
                        renlazaLayout.addView(relativeLayout5);
                        // Any non-empty delete name adds a "more" link in this branch. A null
                        // delete name would throw here.
                        if (!AppState.packageSubscriptions.get(i).getDelName().equals(""))
                        {
                            TextView moreView = new TextView(view.getContext());
                            moreView.setTypeface(font);
                            moreView.setText(getString(R.string.vise).toUpperCase());
                            moreView.setTextSize(16);
                            moreView.setPadding(0, 20, 0, 0);
                            moreView.setGravity(Gravity.END);
                            moreView.setTextColor(getResources().getColor(R.color.colorAccent));
                            // Mode 1 marks a link created for an entry that starts its own heading
                            // block.
                            moreView.setOnClickListener(new DeactivatePackageClickListener(this, i, 1));
                            renlazaLayout.addView(moreView);
                        }
                    }
                    else
                    {
                        // A roaming entry that starts a block shows a bold roaming title, its
                        // promo name and a validity line. It draws no bar and does not update
                        // prevValidObj.
                        LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        new RelativeLayout(view.getContext());
                        TextView tvTitle = new TextView(view.getContext());
                        tvTitle.setTypeface(bold);
                        tvTitle.setText(getString(R.string.roming_dokup));
                        tvTitle.setTextSize(15.0f);
                        linearLayoutParams1.setMargins(0, 80, 0, 0);
                        // The 80 px top margin applies to the title's container when it is added
                        // to the outer LinearLayout.
                        relativeLayout2.setLayoutParams(linearLayoutParams1);
                        relativeLayout2.addView(tvTitle);
                        LinearLayout relativeLayout3 = new LinearLayout(view.getContext());
                        String s21 =  AppState.packageSubscriptions.get(i).getValidity().substring(0, 11);
                        String s22 = new StringBuilder().append(s21, 9, 11)
                                .append('.')
                                .append(s21, 6, 8)
                                .append('.')
                                .append(s21, 1, 5)
                                .append(". u ")
                                .append(AppState.packageSubscriptions.get(i).getValidity().substring(12, 18)).toString();
                        tvTitle = new TextView(view.getContext());
                        tvTitle.setTypeface(font);
                        // The same variable is reused for the promo-name view after the title has
                        // been attached to its container.
                        tvTitle.setText(AppState.packageSubscriptions.get(i).getPromoName());
                        tvTitle.setTextSize(14.0f);
                        tvTitle.setGravity(Gravity.LEFT);
                        tvTitle.setPadding(0, 40, 0, 0);
                        tvTitle.setTextColor(getResources().getColor(R.color.bht_gray));
                        relativeLayout3.addView(tvTitle);
                        LinearLayout linearLayout2 = new LinearLayout(view.getContext());
                        TextView term = new TextView(view.getContext());
                        term.setText(TextFormatter.builderWithTypeface(term, font).append(getResources().getString(R.string.validno_do)).append("  ").append(s22).toString());
                        term.setTextSize(14.0f);
                        term.setGravity(Gravity.LEFT);
                        term.setTextColor(getResources().getColor(R.color.bht_gray));
                        linearLayout2.addView(term);
                        // The order of these three adds fixes the order on screen: title, promo
                        // name, then validity.
                        renlazaLayout.addView(relativeLayout2);
                        renlazaLayout.addView(relativeLayout3);
                        renlazaLayout.addView(linearLayout2);
                    }
                }
                i++;
            }
        }
    }

    /**
     * Inflates the layout and fills it right away, before the refresh control is wired. A swipe
     * therefore always acts on an already-filled view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View inflate = inflater.inflate(R.layout.activity_postpaid_sluzbeni, container, false);
        rootView = inflate;

        // When the account is missing, populateView returns early and schedules its own retry. The
        // code below still runs.
        populateView(inflate);

        refreshLayout = inflate.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);
        // Swipe-to-refresh is handed to RefreshListener with code 19 and this fragment.
        refreshLayout.setOnRefreshListener(new RefreshListener(19, this));
        // A progress dialog left open by MainActivity is dismissed once this view exists.
        if (MainActivity.progressDialog != null)
            MainActivity.progressDialog.dismiss();
        ((ImageView)rootView.findViewById(R.id.racuni_izbor)).setOnClickListener(new HomeNavClickListener(this, 0));
        return inflate;
    }
}
