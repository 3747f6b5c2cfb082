/*
 * Builds a postpaid account screen as a fragment from shared static state: onCreateView inflates
 * the layout, reads the language preference and passes the root to bindViews. bindViews reads
 * AppState.postpaidInfo, AppState.devices, AppState.packageSubscriptions and Client.account. From
 * them it fills a header, the money and data usage with progress bars and over-limit warnings, the
 * debt and transferred amounts, a device installment list, a bonus block and a grouped list of
 * add-ons. The dynamic rows come from the helpers createLimitRow, createProgressBar,
 * createSectionTitle and createValidityRow. Clicks go to listener objects that receive this
 * fragment and an index. onStart replays a click on one section chosen by the static
 * AppUtils.retryCount, so it depends on bindViews having already assigned those layout fields.
 */
package postpaid;

import androidx.core.content.res.ResourcesCompat;
import android.os.Bundle;
import app.postpaid.AppState;
import app.postpaid.DashboardFragment;
import app.postpaid.OpenUsageClickListener;
import app.postpaid.PromoClickListener;
import app.postpaid.ReceiptNavClickListener;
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

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import app.dispatch.RefreshListener;
import text.TextFormatter;
import dialogs.DialogUtils;
import app.telecom.util.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the views it fills in public fields so that onStart and the listener objects handed this
 * fragment can reach them. bindViews assigns most of these fields. devicesLayout is assigned only
 * when AppState.devices is non-empty, and refreshLayout is assigned in onCreateView.
 */
public class PackagesFragment2 extends Fragment
{
    public TextView msisdnView;
    public TextView usedMoneyView;
    public TextView moneyLimitView;
    public TextView usedDataView;
    public TextView dataLimitView;
    public TextView debtView;
    public TextView transferredView;
    public ProgressBar moneyProgress;
    public ProgressBar dataProgress;
    public LinearLayout devicesLayout;
    public LinearLayout invoicesLayout;
    public LinearLayout debtLayout;
    public LinearLayout currentUsageLayout;
    public LinearLayout consumptionLayout;
    /**
     * Read from the izbor_jezik preference with "bs" as the default. Only the value "en" changes
     * any output, and only in roaming add-on names.
     */
    public String language;
    public ViewGroup rootView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onStart()
    {
        super.onStart();
        // An exception from a replayed click is swallowed so onStart still returns normally. In
        // that case the reset line after the click is skipped and the counter keeps its value.
        try {

            // reopen the section the user was in before coming back to this screen
            switch(AppUtils.retryCount)
            {
                case -26:
                    if (debtLayout.getVisibility() == View.VISIBLE)
                    {
                        debtLayout.performClick();
                    }
                    AppUtils.retryCount = 0;
                    break;

                case -19:
                    if(invoicesLayout.getVisibility() == View.VISIBLE)
                    {
                        invoicesLayout.performClick();
                    }
                    AppUtils.retryCount = 0;
                    break;

                case -25:
                    if(currentUsageLayout.getVisibility() == View.VISIBLE)
                    {
                        currentUsageLayout.performClick();
                    }
                    AppUtils.retryCount = 0;
                    break;

                case -27:
                    if(consumptionLayout.getVisibility() == View.VISIBLE)
                    {
                        consumptionLayout.performClick();
                    }
                    AppUtils.retryCount = 0;
                    break;
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = (ViewGroup)inflater.inflate(R.layout.activity_postpaid_m, container, false);

        this.language = AppUtils.getPrefString(requireActivity(), "izbor_jezik", "bs");

        bindViews(this.rootView);

        refreshLayout = (SwipeRefreshLayout)this.rootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);
        // The refresh listener receives code 11 together with this fragment. The color scheme
        // cycles accent, primary, accent while the spinner turns.
        refreshLayout.setOnRefreshListener(new RefreshListener(11, this));

        if(MainActivity.progressDialog != null)
        {
            MainActivity.progressDialog.dismiss();
        }

        ImageView invoicesImg = (ImageView) this.rootView.findViewById(R.id.racuni_izbor);
        // OpenUsageClickListener uses index 0 here, 1 for the debt layout and 2 for the
        // current-usage layout.
        invoicesImg.setOnClickListener(new OpenUsageClickListener(this, 0));

        return rootView;
    }

    /**
     * Fills the layout from static state in one pass. If it runs again on the same view, the
     * device, bonus and add-on containers are cleared before rows are added, so rows are not
     * stacked twice. It requires Client.account and AppState.postpaidInfo to be set, and language
     * to be set beforehand.
     */
    public final void bindViews(View view)
    {
        this.msisdnView = (TextView) view.findViewById(R.id.msisdn);
        this.usedMoneyView = (TextView) view.findViewById(R.id.iskoristeni_KM);
        this.moneyLimitView = (TextView) view.findViewById(R.id.limit_KM);
        this.moneyProgress = (ProgressBar) view.findViewById(R.id.KM);
        this.usedDataView = (TextView) view.findViewById(R.id.iskoristeni_mb);
        this.dataLimitView = (TextView) view.findViewById(R.id.limit_mb);
        this.dataProgress = (ProgressBar) view.findViewById(R.id.mb);
        TextView currentUsageView = (TextView) view.findViewById(R.id.trenutna_potrosnja);
        this.debtView = (TextView) view.findViewById(R.id.iznos_dospjelog_duga);
        this.transferredView = (TextView) view.findViewById(R.id.preneseni_iznos);
        this.debtLayout = (LinearLayout)view.findViewById(R.id.dug);


        // Splits the account name at fixed offsets 3, 5 and 8, then appends the package name. For
        // example, "123456789012" becomes "+123 45 678 9012 / " followed by the package. A name
        // shorter than 8 characters makes substring throw.
        String msisdnFormatirani = Client.account.name;

        StringBuilder sb1 = new StringBuilder();
        sb1.append("+");
        sb1.append(msisdnFormatirani
                .substring(0,3));
        sb1.append(" ");
        sb1.append(msisdnFormatirani
                .substring(3,5));
        sb1.append(" ");
        sb1.append(msisdnFormatirani
                .substring(5,8));
        sb1.append(" ");
        sb1.append(msisdnFormatirani.substring(8,msisdnFormatirani.length()));
        sb1.append(" / ");
        sb1.append(AppState.postpaidInfo.getPackageName());
        String result = sb1.toString();

        this.msisdnView.setText(result);

        this.currentUsageLayout =(LinearLayout)view.findViewById(R.id.trenutna_form);

        // Both amounts are parsed from their string form. Displayed values are rounded to cents
        // and then multiplied by 1.17, while the bar and the warning use the unmultiplied values.
        // Example: used 45.678 rounds to 45.68, times 1.17 is 53.4456, and %.2f shows 53.45.
        double moneyUpperLimit = Double.parseDouble(AppState.postpaidInfo.getMoneyUpperLimit().toString());
        double moneyUsed = 0;
        // A null consumption shows "0" and counts as zero for the bar, the warning and the debt
        // branch.
        if (AppState.postpaidInfo.getMoneyConsumptionAmount() == null)
        {
            moneyUsed = Double.parseDouble("0.00");
            this.usedMoneyView.setText("0");
        }
        else
        {
            moneyUsed = Double.parseDouble(AppState.postpaidInfo.getMoneyConsumptionAmount().toString());
            TextFormatter.setFormattedText("%.2f", new Object[] {(Math.round(moneyUsed * 100.0) / 100.0) * 1.17 }, "", this.usedMoneyView);
        }

        this.moneyLimitView.setText(" /" + String.format("%.2f", Math.round(moneyUpperLimit * 100.0) / 100.0 * 1.17) + " KM");
        // ProgressBar works in ints, so both values are truncated. Max is set before progress so
        // the progress is clamped against the new max and not the default of 100. A used amount
        // above the limit only fills the bar, which is why a separate warning view exists.
        this.moneyProgress.setMax((int)moneyUpperLimit);
        this.moneyProgress.setProgress((int)moneyUsed);

        // Compares truncated values. A limit of 50.9 and usage of 50.99 both become 50, so no
        // warning appears. Usage of 51.2 becomes 51, which is above 50, and shows the warning.
        if((int)moneyUpperLimit < (int)moneyUsed)
        {
            TextView warnMoney = (TextView) view.findViewById(R.id.warn_km);
            warnMoney.setVisibility(View.VISIBLE);
        }


        // The limit label shows the raw text, but the bar parses it with Integer.valueOf. The
        // limit must therefore be a whole-number string, and a decimal such as "1.5" throws
        // NumberFormatException.
        this.dataLimitView.setText(" /" + AppState.postpaidInfo.getDataUpperLimit() + " MB");
        this.dataProgress.setMax(Integer.valueOf(AppState.postpaidInfo.getDataUpperLimit().toString()));
        int dataUsed = 0;
        if(AppState.postpaidInfo.getDataConsumption() == null)
        {
            this.usedDataView.setText("0");
        }
        else
        {
            // Parsed as an int for the bar and the warning, while the label below shows the
            // original string unchanged.
            dataUsed = Integer.valueOf(AppState.postpaidInfo.getDataConsumption().toString());
            this.usedDataView.setText(AppState.postpaidInfo.getDataConsumption());
        }
        this.dataProgress.setProgress(dataUsed);

        if(Integer.valueOf(AppState.postpaidInfo.getDataUpperLimit().toString()) < dataUsed)
        {
            TextView warnMb = (TextView) view.findViewById(R.id.warn_mb);
            warnMb.setVisibility(View.VISIBLE);
        }


        //dug
        if(AppState.postpaidInfo.getInstantDataTrafficMoneyAmount() != null && !AppState.postpaidInfo.getInstantDataTrafficMoneyAmount().equals("0") && !AppState.postpaidInfo.getInstantDataTrafficMoneyAmount().isEmpty())
        {
            // The null check comes first, so equals and isEmpty never run on null; "0" or an empty
            // value shows the fixed zero text instead. Above the limit, the instant amount is
            // reduced by the limit; otherwise it is reduced by the used amount. With instant 70,
            // limit 50 and used 60, the result is 20, shown as 23.40. With used 40, the result is
            // 30, shown as 35.10.
            if(moneyUsed > moneyUpperLimit)
            {
                double debtSum = Double.parseDouble(AppState.postpaidInfo.getInstantDataTrafficMoneyAmount().toString()) - moneyUpperLimit;
                TextFormatter.setFormattedText("%.2f", new Object[] {(Math.round(debtSum * 100.0) / 100.0) * 1.17 }, " KM", this.debtView);
            }

            else
            {
                double debtSum = Double.parseDouble(AppState.postpaidInfo.getInstantDataTrafficMoneyAmount().toString()) - moneyUsed;
                TextFormatter.setFormattedText("%.2f", new Object[] {(Math.round(debtSum * 100.0) / 100.0) * 1.17 }, " KM", this.debtView);
            }

        }
        else
        {
            this.debtView.setText("0,00 KM");
        }

        this.debtLayout.setOnClickListener(new OpenUsageClickListener(this, 1));

        /*
         * Trenutna potrosnja
        */
        this.consumptionLayout = (LinearLayout) view.findViewById(R.id.rlahLayout);
        // ReceiptNavClickListener uses index 0 here and index 1 for the invoices layout. These are
        // distinct from the OpenUsageClickListener indexes used on other views.
        this.consumptionLayout.setOnClickListener(new ReceiptNavClickListener(this, 0));

        currentUsageLayout.setOnClickListener(new OpenUsageClickListener(this, 2));

        // Only null and the exact string "0" fall back to the zero text. Any other value,
        // including "0.00", is shown as received with " KM" appended.
        if (AppState.postpaidInfo.getMoneyConsumptionTransferredAmount() != null
                && !AppState.postpaidInfo.getMoneyConsumptionTransferredAmount().equals("0"))
        {
            this.transferredView.setText(AppState.postpaidInfo.getMoneyConsumptionTransferredAmount().toString() + " KM");
        }
        else
        {
            this.transferredView.setText("0,00 KM");
        }

        this.invoicesLayout = (LinearLayout) view.findViewById(R.id.racuni);

        // Forced visible on every bind, so the visibility check in onStart for the invoices
        // section passes.
        this.invoicesLayout.setVisibility(View.VISIBLE);

        TextView neplaceniRacuniTextView = (TextView) view.findViewById(R.id.iznos_neplacenih_racuna);

        this.invoicesLayout.setOnClickListener(new ReceiptNavClickListener(this, 1));

        // When the list is empty, the device layout keeps its inflated state and the field stays
        // unassigned. Otherwise existing rows are removed if the layout is already visible, and
        // one vertical block per device is added.
        boolean listaUredjaja = AppState.devices.isEmpty();
        if(!listaUredjaja)
        {
            this.devicesLayout = (LinearLayout) view.findViewById(R.id.uredjaj);
            if(devicesLayout.getVisibility() == View.VISIBLE)
            {
                this.devicesLayout.removeAllViews();
            }
            this.devicesLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams lp_wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

            for(int a=0; a < AppState.devices.size(); a++)
            {
                LinearLayout deviceContainer = new LinearLayout(view.getContext());
                deviceContainer.setOrientation(LinearLayout.VERTICAL);

                TextView naziv = new TextView(view.getContext());
                Typeface font = ResourcesCompat.getFont(getContext(), R.font.exo_regular);
                naziv.setTypeface(font);
                naziv.setText(AppState.devices.get(a).getDeviceName());
                naziv.setTextSize(32);
                naziv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // setPadding takes pixels, so 20dp is converted with the display metrics; at a
                // density of 2.0 this gives 40px. setTextSize values are in sp.
                int i11 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
                naziv.setPadding(0,i11,0,0);
                deviceContainer.addView(naziv);

                TextView mjesecna_rata = new TextView(view.getContext());
                mjesecna_rata.setPadding(0,25,0,0);
                // applyTypeface starts a chain that the label, the opening font tag, the amount
                // and the closing text are appended to. Html.fromHtml then turns the font tag into
                // colored amount text.
                mjesecna_rata.setText(Html.fromHtml(TextFormatter.applyTypeface(mjesecna_rata, font)
                        .append(getString(R.string.mjesecna_rata))
                        .append("  <font color='#FE8300'>")
                        .append(AppState.devices.get(a).getAmount())
                        .append("</font> KM").toString()));
                mjesecna_rata.setTextColor(getResources().getColor(R.color.bht_gray));
                mjesecna_rata.setTextSize(18);
                deviceContainer.addView(mjesecna_rata);

                TextView preostale_rate = new TextView(view.getContext());
                // Shows the label, then remaining and total installments separated by a slash. For
                // example, 4 remaining of 24 is rendered as "4/24" in the tagged color.
                preostale_rate.setText(Html.fromHtml(TextFormatter.applyTypeface(preostale_rate, font)
                        .append(getString(R.string.preostale_rata))
                        .append("  <font color='#FE8300'>")
                        .append(AppState.devices.get(a).getRemainingInstallments())
                        .append("/")
                        .append(AppState.devices.get(a).getNumberOfInstallments()).toString()));
                preostale_rate.setTextColor(getResources().getColor(R.color.bht_gray));
                preostale_rate.setTextSize(16);
                deviceContainer.addView(preostale_rate);
                this.devicesLayout.addView(deviceContainer);
            }
        }

        // The reserve1 block and the voice-option block share one container and one title.
        // Whichever runs first clears the container and adds the title. When reserve1 is set, the
        // voice block skips that step and appends below it.
        LinearLayout bonusRenlazaLayout = (LinearLayout)view.findViewById(R.id.bonus_renlaza);
        // Shared by many rows. RelativeLayout.addView replaces these LinearLayout params with a
        // new RelativeLayout.LayoutParams built from them, so rules added to a child never reach
        // this object or other rows.
        LinearLayout.LayoutParams lp_wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        LinearLayout bonusRenlazaContainer = (LinearLayout)view.findViewById(R.id.bonus);
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.exo_light);
        Typeface exo_bold = ResourcesCompat.getFont(getContext(), R.font.exo_bold);

        if(AppState.postpaidInfo.getReserve1() != null)
        {
            bonusRenlazaLayout.setVisibility(View.VISIBLE);
            bonusRenlazaContainer.removeAllViewsInLayout();

            bonusRenlazaContainer.addView(createSectionTitle(-20, exo_bold, view, getString(R.string.moj_izobr_bonus)));
            // reserve1 is shown as the used text against a fixed "500 MB" label and a bar maximum
            // of 500. A value that does not parse as an int leaves the bar at 0 while the text
            // still shows the raw value.
            bonusRenlazaContainer.addView(createLimitRow(view, lp_wrap, font, getResources().getColor(R.color.colorAccent), AppState.postpaidInfo.getReserve1(), "500 MB", 50));
            int bonusUsed = 0;
            try
            {
                bonusUsed = Integer.parseInt(AppState.postpaidInfo.getReserve1());
            }
            catch (Exception e){}
            bonusRenlazaContainer.addView(createProgressBar(view, bonusUsed, 500, getResources().getDrawable(R.drawable.progress_horizontal)));
        }

        // Shown unless the voice limit is null or "0". Parse failures of used or limit default to
        // 0. Example: used "30" with limit "100" gives 30 / 100 Min and a bar at 30 of 100.
        if(AppState.postpaidInfo.getOptionMyChoiceVoiceUpperLimit() != null && !AppState.postpaidInfo.getOptionMyChoiceVoiceUpperLimit().equals("0"))
        {
            if(AppState.postpaidInfo.getReserve1() == null)
            {
                bonusRenlazaLayout.setVisibility(View.VISIBLE);
                bonusRenlazaContainer.removeAllViewsInLayout();
                bonusRenlazaContainer.addView(createSectionTitle(-20, exo_bold, view, getString(R.string.moj_izobr_bonus)));
            }
            int voiceUsedInt = 0;
            int voiceMaxInt = 0;
            try
            {
                voiceUsedInt = Integer.parseInt(AppState.postpaidInfo.getOptionMyChoiceVoiceConsumption());
            }
            catch (Exception e){}
            try
            {
                voiceMaxInt = Integer.parseInt(AppState.postpaidInfo.getOptionMyChoiceVoiceUpperLimit());
            }
            catch (Exception e){}

            bonusRenlazaContainer.addView(createLimitRow(view, lp_wrap, font, getResources().getColor(R.color.colorAccent),
                    voiceUsedInt+"",
                    voiceMaxInt + " Min", 50));
            bonusRenlazaContainer.addView(createProgressBar(view, voiceUsedInt, voiceMaxInt, getResources().getDrawable(R.drawable.progress_horizontal)));
        }

        // Hidden until the list below has add-ons: a refresh after the last one drops its rows.
        view.findViewById(R.id.aktivni_renlaza).setVisibility(View.GONE);
        ((ViewGroup) view.findViewById(R.id.renlaza)).removeAllViews();
        // A non-null list needs at least one entry, since get(0) is read before the loop. The list
        // is built unless the first entry's name is null or contains "Nema aktivnih dokupa".
        if (AppState.packageSubscriptions != null && AppState.packageSubscriptions.get(0).getName() != null && !AppState.packageSubscriptions.get(0).getName().contains("Nema aktivnih dokupa"))
        {
            LinearLayout layoutNaslov = (LinearLayout) view.findViewById(R.id.aktivni_renlaza);
            layoutNaslov.setVisibility(View.VISIBLE);

            LinearLayout renlazaLinearLayout = (LinearLayout) view.findViewById(R.id.renlaza);
            renlazaLinearLayout.removeAllViewsInLayout();
            // Drives grouping. An entry whose validity equals this value continues the current
            // group without a title, and any other entry starts a new group. Only the non-roaming
            // branches assign it, each time with the current entry's validity. A roaming group
            // head therefore never becomes the value later entries are compared with.
            String itemValidityPrev = "";
            // Shared across iterations and overwritten by each non-roaming or non-mix entry before
            // its bar and label use it.
            int maxLimit = 0;
            // Converted to pixels like the device padding. It is added to title and validity
            // paddings further down.
            int dp_xs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

            for(int a=0; a < AppState.packageSubscriptions.size(); a++)
            {
                if(itemValidityPrev.equals(AppState.packageSubscriptions.get(a).getValidity()))
                {
                    if(!AppState.packageSubscriptions.get(a).getName().contains("Roaming"))
                    {
                        itemValidityPrev = AppState.packageSubscriptions.get(a).getValidity();
                        RelativeLayout relative = new RelativeLayout(view.getContext());

                        // The state must be an integer string once trimmed, otherwise parseInt
                        // throws out of bindViews.
                        int usedInt = Integer.parseInt(AppState.packageSubscriptions.get(a).getState().trim());
                        // The loop keeps the last run of digits, so "1000 MB" gives 1000 and
                        // "2x500 MB" gives 500. The unit label strips every digit and trims the
                        // rest, so "1000 MB" becomes "MB" and the label reads "/1000MB".
                        Matcher m2 = Pattern.compile("\\d+").matcher(AppState.packageSubscriptions.get(a).getLimit());
                        while (m2.find())
                        {
                            maxLimit=Integer.parseInt(m2.group(0));
                        }

                        TextView iskoristenaJedinična = new TextView(view.getContext());
                        iskoristenaJedinična.setTypeface(font);
                        iskoristenaJedinična.setText(String.valueOf(usedInt));
                        // The second label is placed RIGHT_OF this id. The id only needs to be
                        // unique inside each row's own RelativeLayout, so reusing it for every row
                        // is fine.
                        iskoristenaJedinična.setId(R.id.limit);
                        iskoristenaJedinična.setTextSize(32);
                        iskoristenaJedinična.setTextColor(getResources().getColor(R.color.colorAccent));
                        iskoristenaJedinična.setPadding(0,5,0,0);
                        relative.addView(iskoristenaJedinična, lp_wrap);
                        TextView ukupnaJedinična = new TextView(view.getContext());
                        ukupnaJedinična.setTypeface(font);
                        ukupnaJedinična.setText("/"+String.valueOf(maxLimit) + AppState.packageSubscriptions.get(a).getLimit().replaceAll("\\d", "").trim());
                        ukupnaJedinična.setTextSize(18);
                        ukupnaJedinična.setTextColor(getResources().getColor(R.color.bht_gray));
                        ukupnaJedinična.setPadding(0,0,0,20);
                        relative.addView(ukupnaJedinična, lp_wrap);

                        // These casts succeed because addView replaced lp_wrap with
                        // RelativeLayout.LayoutParams. Aligning both labels to the parent bottom
                        // puts the small unit text on the same bottom edge as the large number.
                        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams)
                                iskoristenaJedinična.getLayoutParams();
                        lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)
                                ukupnaJedinična.getLayoutParams();
                        lp2.addRule(RelativeLayout.RIGHT_OF, R.id.limit);
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        ProgressBar progress = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        progress.setMinimumHeight(15);
                        progress.setMax(maxLimit);
                        progress.setProgress(usedInt);
                        progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal));
                        progress.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));

                        LinearLayout.LayoutParams lp_popunjen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

                        RelativeLayout dodatno = new RelativeLayout(view.getContext());

                        // Reads fixed character positions of the validity string. Characters 9–10,
                        // 6–7 and 1–4 are joined with dots, then ". u " and characters 12–17
                        // follow. The string needs at least 18 characters or substring throws.
                        String targetTime = AppState.packageSubscriptions.get(a).getValidity().substring(0, 11);
                        StringBuilder formatiranoVrijeme = new StringBuilder();
                        formatiranoVrijeme.append(targetTime.substring(9,11));
                        formatiranoVrijeme.append(".");
                        formatiranoVrijeme.append(targetTime.substring(6,8));
                        formatiranoVrijeme.append(".");
                        formatiranoVrijeme.append(targetTime.substring(1,5));
                        formatiranoVrijeme.append(". u ");
                        targetTime = AppState.packageSubscriptions.get(a).getValidity().substring(12,18);
                        formatiranoVrijeme.append(targetTime);

                        TextView text = new TextView(view.getContext());
                        String vl = TextFormatter.applyTypeface(text, font)
                                .append(getResources().getString(R.string.validno_do) + "  ")
                                .append(formatiranoVrijeme).toString();
                        text.setText(vl);
                        text.setTextSize(14);
                        text.setGravity(Gravity.END);
                        text.setTextColor(getResources().getColor(R.color.bht_gray));
                        dodatno.addView(text, lp_popunjen);

                        renlazaLinearLayout.addView(relative);
                        renlazaLinearLayout.addView(progress);
                        renlazaLinearLayout.addView(dodatno);

                        // PromoClickListener receives the entry index and a mode. The mode is 0
                        // here, 1 for a non-roaming group head, and 3 or 2 for mix roaming entries
                        // with or without a del name.
                        if(!AppState.packageSubscriptions.get(a).getDelName().equals(""))
                        {
                            TextView vise = new TextView(view.getContext());
                            vise.setTypeface(font);
                            vise.setText(getString(R.string.vise).toUpperCase());
                            vise.setTextSize(16);
                            vise.setPadding(0,20,0,0);
                            vise.setGravity(Gravity.END);
                            vise.setTextColor(getResources().getColor(R.color.colorAccent));
                            vise.setOnClickListener(new PromoClickListener(this, a, 0));

                            renlazaLinearLayout.addView(vise);
                        }
                    }
                    else
                    {
                        // A roaming entry that continues a group adds only its validity line. That
                        // line is left-aligned and pushed down by dp_xs plus 20px, and it has no
                        // bar or link.
                        LinearLayout.LayoutParams lp_popunjen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

                        RelativeLayout dodatno = new RelativeLayout(view.getContext());
                        // Same fixed-position date layout as the continuation row above, so the
                        // same 18-character minimum applies.
                        String targetTime = AppState.packageSubscriptions.get(a).getValidity().substring(0, 11);
                        StringBuilder formatiranoVrijeme = new StringBuilder();
                        formatiranoVrijeme.append(targetTime.substring(9,11));
                        formatiranoVrijeme.append(".");
                        formatiranoVrijeme.append(targetTime.substring(6,8));
                        formatiranoVrijeme.append(".");
                        formatiranoVrijeme.append(targetTime.substring(1,5));
                        formatiranoVrijeme.append(". u ");
                        targetTime = AppState.packageSubscriptions.get(a).getValidity().substring(12,18);
                        formatiranoVrijeme.append(targetTime);

                        TextView text = new TextView(view.getContext());
                        String vl = TextFormatter.applyTypeface(text, font)
                                .append(getResources().getString(R.string.validno_do) + "  ")
                                .append(formatiranoVrijeme).toString();
                        text.setText(vl);
                        text.setTextSize(14);
                        text.setGravity(Gravity.LEFT);
                        text.setPadding(0,dp_xs+20,0,0);
                        text.setTextColor(getResources().getColor(R.color.bht_gray));
                        dodatno.addView(text, lp_popunjen);

                        renlazaLinearLayout.addView(dodatno);
                    }
                }
                else
                {
                    // Starts a new group. relative1 holds the title and a nested row with the
                    // numbers, followed by the bar, the validity line and an optional link.
                    RelativeLayout relative1 = new RelativeLayout(view.getContext());
                    String naziv = AppState.packageSubscriptions.get(a).getName();
                    if(!AppState.packageSubscriptions.get(a).getName().contains("Roaming"))
                    {
                        int usedInt = Integer.parseInt(AppState.packageSubscriptions.get(a).getState().trim());
                        Matcher m2 = Pattern.compile("\\d+").matcher(AppState.packageSubscriptions.get(a).getLimit());
                        while (m2.find())
                        {
                            maxLimit=Integer.parseInt(m2.group(0));
                        }
                        itemValidityPrev = AppState.packageSubscriptions.get(a).getValidity();

                        TextView naslov = new TextView(view.getContext());
                        naslov.setTypeface(exo_bold);

                        // Names containing "trajni" or "travel" in any letter case become their
                        // own title. All other names get the generic add-on title string.
                        if (naziv.toLowerCase().contains("trajni") || naziv.toLowerCase().contains("travel"))
                            naslov.setText(naziv);
                        else
                            naslov.setText(getString(R.string.aktivni_renlaza));


                        naslov.setPadding(0,dp_xs+40,0,0);
                        naslov.setTextSize(19);
                        naslov.setTextColor(getResources().getColor(R.color.bht_gray));
                        relative1.addView(naslov);


                        LinearLayout.LayoutParams lp_norm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        RelativeLayout relative = new RelativeLayout(view.getContext());
                        // relative1 has no positioning rules, so its children would overlap at the
                        // top-left. The 100px margin and the 140px label padding push the numbers
                        // below the title instead.
                        lp_norm.setMargins(0,100,0,0);
                        relative.setLayoutParams(lp_norm);

                        TextView iskoristenaJedinična = new TextView(view.getContext());
                        iskoristenaJedinična.setTypeface(font);
                        iskoristenaJedinična.setText(String.valueOf(usedInt));
                        iskoristenaJedinična.setId(R.id.limit);
                        iskoristenaJedinična.setTextSize(32);
                        iskoristenaJedinična.setTextColor(getResources().getColor(R.color.colorAccent));
                        iskoristenaJedinična.setPadding(0,140,0,-10);
                        relative.addView(iskoristenaJedinična, lp_wrap);
                        TextView ukupnaJedinična = new TextView(view.getContext());
                        ukupnaJedinična.setTypeface(font);
                        ukupnaJedinična.setText("/"+String.valueOf(maxLimit) + AppState.packageSubscriptions.get(a).getLimit().replaceAll("\\d", "").trim());
                        ukupnaJedinična.setTextSize(18);
                        ukupnaJedinična.setTextColor(getResources().getColor(R.color.bht_gray));
                        ukupnaJedinična.setPadding(0,140,0,0);
                        relative.addView(ukupnaJedinična, lp_wrap);

                        relative1.addView(relative);
                        // Added before the bar and validity line, keeping the order title,
                        // numbers, bar, validity, optional link.
                        renlazaLinearLayout.addView(relative1);

                        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams)
                                iskoristenaJedinična.getLayoutParams();
                        lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)
                                ukupnaJedinična.getLayoutParams();
                        lp2.addRule(RelativeLayout.RIGHT_OF, R.id.limit);
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        ProgressBar progress = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                        progress.setMinimumHeight(15);
                        progress.setMax(maxLimit);
                        progress.setProgress(usedInt);
                        progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal));
                        progress.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));


                        LinearLayout.LayoutParams lp_popunjen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

                        RelativeLayout dodatno = new RelativeLayout(view.getContext());

                        // Same fixed-position formatting as above, so the validity string needs at
                        // least 18 characters.
                        String targetTime = AppState.packageSubscriptions.get(a).getValidity().substring(0, 11);
                        StringBuilder formatiranoVrijeme = new StringBuilder();
                        formatiranoVrijeme.append(targetTime.substring(9,11));
                        formatiranoVrijeme.append(".");
                        formatiranoVrijeme.append(targetTime.substring(6,8));
                        formatiranoVrijeme.append(".");
                        formatiranoVrijeme.append(targetTime.substring(1,5));
                        formatiranoVrijeme.append(". u ");
                        targetTime = AppState.packageSubscriptions.get(a).getValidity().substring(12,18);
                        formatiranoVrijeme.append(targetTime);


                        TextView text = new TextView(view.getContext());
                        String vl = TextFormatter.applyTypeface(text, font)
                                .append(getResources().getString(R.string.validno_do) + "  ")
                                .append(formatiranoVrijeme).toString();
                        text.setText(vl);
                        text.setTextSize(14);
                        text.setGravity(Gravity.END);
                        text.setTextColor(getResources().getColor(R.color.bht_gray));
                        dodatno.addView(text, lp_popunjen);

                        renlazaLinearLayout.addView(progress);
                        renlazaLinearLayout.addView(dodatno);

                        if(!AppState.packageSubscriptions.get(a).getDelName().equals(""))
                        {
                            TextView vise = new TextView(view.getContext());
                            vise.setTypeface(font);
                            vise.setText(getString(R.string.vise).toUpperCase());
                            vise.setTextSize(16);
                            vise.setPadding(0,20,0,0);
                            vise.setGravity(Gravity.END);
                            vise.setTextColor(getResources().getColor(R.color.colorAccent));
                            vise.setOnClickListener(new PromoClickListener(this, a, 1));

                            renlazaLinearLayout.addView(vise);
                        }
                    }
                    else
                    {
                        // Each roaming head gets a vertical block with a section title and its
                        // promo name. It then shows either the mix layout or a usage layout.
                        LinearLayout naslov = new LinearLayout(view.getContext());
                        naslov.setOrientation(LinearLayout.VERTICAL);

                        RelativeLayout roming = new RelativeLayout(view.getContext());
                        TextView naslovRoming = createSectionTitle(dp_xs, exo_bold, view, getString(R.string.roming_dokup));
                        roming.addView(naslovRoming);
                        naslov.addView(roming);

                        TextView naziv_dokupa = new TextView(view.getContext());
                        naziv_dokupa.setTypeface(font);
                        naziv_dokupa.setText(AppState.packageSubscriptions.get(a).getPromoName());
                        if(language.equals("en"))
                        {
                            // Replacement order matters. "dana" is replaced before "dan", so "7
                            // dana" becomes "7 days" and not "7 daya". Both spellings of the
                            // monthly word map to "monthly". Each replaceFirst changes only the
                            // first occurrence.
                            naziv_dokupa.setText(
                                    AppState.packageSubscriptions
                                            .get(a)
                                            .getPromoName()
                                            .replaceFirst("dana", "days")
                                            .replaceFirst("mjesecno", "monthly")
                                            .replaceFirst("mjesečno", "monthly")
                                            .replaceFirst("dan", "day")
                            );
                        }
                        naziv_dokupa.setTextSize(14);
                        naziv_dokupa.setGravity(Gravity.START);
                        naziv_dokupa.setPadding(0,40,0,0);
                        naziv_dokupa.setTextColor(AppUtils.resolveColor(view.getContext(), R.attr.bht_gray));

                        // Entries whose promo name contains "mix" in any letter case show name,
                        // validity and a link only, with no numbers or bar.
                        if(AppState.packageSubscriptions.get(a).getPromoName().toLowerCase().contains("mix"))
                        {
                            naslov.addView(naziv_dokupa);

                            RelativeLayout vrijediDo = createValidityRow(Gravity.START, font, view, AppState.packageSubscriptions.get(a).getValidity());
                            if(vrijediDo != null)
                            {
                                naslov.addView(vrijediDo);
                            }

                            // Created in both cases but added only when the entry has no del name.
                            // In that case it takes the click with mode 2 in place of the "više"
                            // link.
                            View vise_info = DialogUtils.createTextView(view.getContext(), font, getString(R.string.vise_informacija), 13, 20, 30, -1, Gravity.END);

                            if(!AppState.packageSubscriptions.get(a).getDelName().isEmpty())
                            {
                                TextView vise = new TextView(view.getContext());
                                vise.setTypeface(font);
                                vise.setText(getString(R.string.vise).toUpperCase());
                                vise.setTextSize(16);
                                vise.setPadding(40,20,40,0);
                                vise.setGravity(Gravity.END);
                                vise.setTextColor(AppUtils.resolveColor(view.getContext(), R.attr.colorAccent));
                                vise.setOnClickListener(new PromoClickListener(this, a, 3));
                                naslov.addView(vise);
                            }
                            else
                            {
                                vise_info.setOnClickListener(new PromoClickListener(this, a, 2));
                                naslov.addView(vise_info);
                            }
                        }
                        else
                        {

                            // Same state parsing and last-digit-run limit extraction as the
                            // non-roaming rows. The name gets 40px bottom padding here to leave
                            // room before the numbers.
                            int usedInt = Integer.parseInt(AppState.packageSubscriptions.get(a).getState().trim());
                            Matcher m2 = Pattern.compile("\\d+").matcher(AppState.packageSubscriptions.get(a).getLimit());

                            while (m2.find())
                            {
                                maxLimit=Integer.parseInt(m2.group(0));
                            }
                            naziv_dokupa.setPadding(0,40,0,40);
                            naslov.addView(naziv_dokupa);

                            // Unlike the non-roaming rows, a space separates the number and the
                            // unit. A limit of "1000 MB" gives the max text "1000 MB".
                            naslov.addView(createLimitRow(view, lp_wrap, font,
                                    AppUtils.resolveColor(view.getContext(), R.attr.colorAccent),
                                    AppUtils.intToString(usedInt),
                                    AppUtils.intToString(maxLimit) + " " +
                                    AppState.packageSubscriptions.get(a).getLimit().replaceAll("\\d", "").trim(), 10));

                            Drawable progressDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_horizontal, null);

                            naslov.addView(createProgressBar(view, usedInt, maxLimit, progressDrawable));

                            // createValidityRow returns null when the date cannot be formatted, so
                            // the line is simply left out.
                            RelativeLayout vrijediDo = createValidityRow(Gravity.END, font, view, AppState.packageSubscriptions.get(a).getValidity());
                            if(vrijediDo != null)
                            {
                                naslov.addView(vrijediDo);
                            }
                        }
                        renlazaLinearLayout.addView(naslov);
                    }
                }
            }
        }
    }

    /**
     * Builds a bottom-aligned row reading used / max. The used text has id limitRenlazaId, the
     * slash is RIGHT_OF it, and the max text is RIGHT_OF the slash's id. These ids resolve within
     * each returned RelativeLayout, so many rows can reuse them. marginTop is in pixels.
     */
    public final RelativeLayout createLimitRow(View view, LinearLayout.LayoutParams lp_wrap, Typeface font, int color, String used, String max, int marginTop)
    {
        LinearLayout.LayoutParams lp_norm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_norm.setMargins(0,marginTop,0,0);
        RelativeLayout linearLayout = new RelativeLayout(view.getContext());
        linearLayout.setLayoutParams(lp_norm);

        TextView usedTextView = new TextView(view.getContext());
        usedTextView.setTypeface(font);
        usedTextView.setText(used);
        usedTextView.setId(R.id.limitRenlazaId);
        usedTextView.setTextSize(32);
        usedTextView.setTextColor(color);
        // The negative bottom padding lets the 32sp number drop slightly so it lines up with the
        // smaller slash and max texts on the bottom edge.
        usedTextView.setPadding(0,0,0,-10);
        linearLayout.addView(usedTextView, lp_wrap);

        TextView slash = new TextView(view.getContext());
        slash.setId(R.id.limitRenlazaSlash);
        slash.setTextSize(18);
        slash.setText("/");
        LinearLayout.LayoutParams lp_w = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        lp_w.setMargins(3,0,3,0);
        slash.setLayoutParams(lp_w);
        linearLayout.addView(slash, lp_w);

        TextView maxTextView = new TextView(view.getContext());
        maxTextView.setTypeface(font);
        // A max string containing "<small>" is rendered as HTML one sp smaller. Plain strings such
        // as "500 MB" are set as given.
        if(max.contains("<small>"))
        {
            maxTextView.setTextSize(17);
            maxTextView.setText(Html.fromHtml(max));
        }
        else
        {
            maxTextView.setTextSize(18);
            maxTextView.setText(max);
        }
        maxTextView.setTextColor(getResources().getColor(R.color.bht_gray));
        maxTextView.setPadding(0,0,0,0);
        // A single line with MARQUEE ellipsizing scrolls long max texts. A repeat limit of -1
        // repeats forever. setSelected(true) is needed because a marquee runs only on a selected
        // or focused view.
        maxTextView.setSingleLine(true);
        maxTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        maxTextView.setMarqueeRepeatLimit(-1);
        maxTextView.setSelected(true);
        linearLayout.addView(maxTextView, lp_wrap);

        // The casts work because addView converted each child's params into
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) usedTextView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) slash.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaId);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) maxTextView.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaSlash);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        return linearLayout;
    }

    /**
     * Sets max before progress so the value is clamped against the given max and not the default
     * 100. For example, used 300 with max 500 shows at 60%, and used 600 fills the bar. Padding is
     * in pixels.
     */
    public final ProgressBar createProgressBar(View view, int used, int max, Drawable progressDrawable)
    {
        ProgressBar progress = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progress.setMinimumHeight(15);
        progress.setMax(max);
        progress.setPadding(0,10,15,0);
        progress.setProgress(used);
        progress.setProgressDrawable(progressDrawable);
        progress.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));
        return progress;
    }

    /**
     * The top padding is dp_xs plus 20px, so the bonus title passes -20 to get no top padding. The
     * arrow icon appears only when the text equals "Potrošnja u paketu" exactly, which depends on
     * the resource text passed in.
     */
    public final TextView createSectionTitle(int dp_xs, Typeface font, View view, String text)
    {
        LinearLayout.LayoutParams lp_wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView naslov = new TextView(view.getContext());
        naslov.setTypeface(font);
        naslov.setText(text);
        naslov.setPadding(0,dp_xs+20,0,0);
        naslov.setTextSize(19);
        naslov.setTextColor(getResources().getColor(R.color.bht_gray));
        if(text.equals("Potrošnja u paketu"))
        {
            naslov.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_keyboard_arrow_right_black_24dp,0);
        }
        naslov.setLayoutParams(lp_wrap);
        naslov.setCompoundDrawablePadding(20);

        return naslov;
    }

    /**
     * Formats the validity through AppUtils.fromPaketiDateToStringDate and prefixes the validno_do
     * string and two spaces. It returns null when formatting fails, and every caller in this class
     * checks for that.
     */
    public final RelativeLayout createValidityRow(int gravity, Typeface font, View v, String s)
    {
        LinearLayout.LayoutParams lp_popunjen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout dodatno = new RelativeLayout(v.getContext());

        TextView text = new TextView(v.getContext());
        text.setTypeface(font);
        String formatiranoVrijeme = AppUtils.fromPaketiDateToStringDate(s);

        // "Greska" is the failure result of the formatter. Returning before the text is set means
        // no partly built row is ever returned.
        if (formatiranoVrijeme.equals("Greska"))
            return null;

        String outputString = getResources().getString(R.string.validno_do) + "  " + formatiranoVrijeme;
        text.setText(outputString);

        text.setTextSize(14);
        text.setGravity(gravity);
        text.setTextColor(AppUtils.resolveColor(v.getContext(), R.attr.bht_gray));

        dodatno.addView(text, lp_popunjen);

        return dodatno;
    }
}
