/*
 * Builds the postpaid account screen from shared state: a grouped number and package line, a
 * balance, data and voice usage with over-limit warnings, device installment rows, a bonus section
 * and one block per active add-on package. onCreateView inflates the layout and calls
 * populateViews, which reads Client.currentAccount and the AppState fields and fills or generates
 * views. The create* helpers build the repeated pieces (section header, limit row, progress bar,
 * validity row, details link) that populateViews stacks into containers. The bonus and add-on
 * containers are emptied before being refilled, so a repeated call on the same root does not
 * duplicate them. onStart later replays a click on one of three sections when AppUtils.retryCount
 * holds a matching code.
 */
package app.postpaid;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.graphics.Color;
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.telecom.util.AppUtils;
import listeners.RefreshListener;
import text.TextFormatter;
import dialogs.DialogUtils;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The public view fields are filled by populateViews and read by onStart; they stay null when
 * populateViews returns early because no account is loaded.
 */
public class PostpaidTopupFragment extends Fragment {
    public View rootView;
    public TextView msisdnView;
    public TextView balanceView;
    public ProgressBar dataProgressBar;
    public ProgressBar voiceProgressBar;
    public TextView usedDataView;
    public TextView dataLimitView;
    public TextView voiceLimitView;
    public TextView usedVoiceView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set in onCreateView from the stored preference, with "bs" as the default; only the value
     * "en" changes output, by translating roaming promo names.
     */
    public String language;
    public LinearLayout invoicesLayout;
    public LinearLayout summaryLayout;
    public LinearLayout currentFormLayout;

    public LinearLayout devicesLayout;

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // A shared pending-navigation code: only the three values tested below act, and each
            // is reset to 0 after handling so the click is replayed once; any other value is left
            // in place.
            int navDelay = AppUtils.retryCount;

            if (navDelay == -27) {
                // The visibility check keeps a hidden section from being clicked. If populateViews
                // returned early, summaryLayout and invoicesLayout are null, the exception is
                // swallowed below and the code survives for a later start.
                if (summaryLayout.getVisibility() == View.VISIBLE) {
                    summaryLayout.performClick();
                }
                AppUtils.retryCount = 0;
            } else if (navDelay == -25) {
                if (currentFormLayout.getVisibility() == View.VISIBLE) {
                    currentFormLayout.performClick();
                }
                AppUtils.retryCount = 0;
            } else if (navDelay == -19) {
                if (invoicesLayout.getVisibility() == View.VISIBLE) {
                    invoicesLayout.performClick();
                }
                AppUtils.retryCount = 0;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.activity_postpaid_toptim, container, false);

        this.language = AppUtils.getPrefString(this.requireActivity(), "izbor_jezik", "bs");

        // Fills every section from current state; with no account loaded it binds only two views
        // and defers.
        this.populateViews(this.rootView);
        this.refreshLayout = this.rootView.findViewById(R.id.refresh);
        this.refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);

        //setup listener-a za osvjezavanje
        this.refreshLayout.setOnRefreshListener(new RefreshListener(20, this));

        // The static dialog on MainActivity is closed once this view exists; the null check covers
        // the case where none is open.
        if (MainActivity.progressDialog != null) {
            MainActivity.progressDialog.dismiss();
        }

        final ImageView scissorsLottieView = rootView.findViewById(R.id.racuni_izbor);

        // Each navigation target gets an AccountNavClickListener built with this fragment and its
        // own index: 0 here, 1 for invoices, 2 for the summary and 3 for the current form.
        scissorsLottieView.setOnClickListener(new AccountNavClickListener(this, 0));

        return this.rootView;
    }

    /**
     * Writes every section in a fixed order from Client.currentAccount and AppState. Data limit,
     * voice limit, voice consumption and each package's state are parsed without a try block, so
     * non-numeric text in them throws out of this method.
     */
    public final void populateViews(View rootView) {
        msisdnView = rootView.findViewById(R.id.msisdn);
        currentFormLayout = rootView.findViewById(R.id.trenutna_form);
        // Without an account only msisdnView and currentFormLayout are bound; a DeferredAction for
        // this fragment is posted to the main looper 200 ms later, and all other fields keep their
        // previous values, null on the first call.
        if (Client.currentAccount == null) {
            Handler h = new Handler(Looper.getMainLooper());
            h.postDelayed(new DeferredAction(this, 0), 200);
            return;
        }

        String msisdn = Client.currentAccount.name;
        TextView txt = msisdnView;

        // Groups the account name as +AAA BB CCC rest, e.g. "38761234567" gives "+387 61 234 567",
        // then appends " / " and the package name; the name needs at least 8 characters or the
        // substring bounds throw.
        StringBuilder sb = new StringBuilder();
        sb.append("+");
        sb.append(msisdn, 0, 3);
        sb.append(" ");
        sb.append(msisdn, 3, 5);
        sb.append(" ");
        sb.append(msisdn, 5, 8);
        sb.append(" ");
        sb.append(msisdn, 8, msisdn.length());
        sb.append(" / ");
        sb.append(AppState.subscriberInfo.getPackageName());
        txt.setText(sb.toString());
        invoicesLayout = rootView.findViewById(R.id.racuni);
        invoicesLayout.setOnClickListener(new AccountNavClickListener(this, 1));
        this.balanceView = rootView.findViewById(R.id.trenutno_stanje);
        usedDataView = rootView.findViewById(R.id.iskoristeni_mb);
        dataLimitView = rootView.findViewById(R.id.limit_mb);
        dataProgressBar = rootView.findViewById(R.id.mb);
        this.usedVoiceView = rootView.findViewById(R.id.iskoristene_min);
        voiceLimitView = rootView.findViewById(R.id.limit_min);
        voiceProgressBar = rootView.findViewById(R.id.min);

        if (AppState.subscriberInfo.getInstantDataTrafficMoneyAmount() != null && !AppState.subscriberInfo.getInstantDataTrafficMoneyAmount().equals("0") && !AppState.subscriberInfo.getInstantDataTrafficMoneyAmount().isEmpty()) {
            // The amount is scaled by 1.17 and rounded to two decimals, e.g. "10" gives 11.70.
            // Null, "0" or "" shows a fixed zero instead; any other non-numeric text throws
            // NumberFormatException.
            TextFormatter.setFormattedText("%.2f", new Object[]{Math.round(Double.parseDouble(AppState.subscriberInfo.getInstantDataTrafficMoneyAmount().toString()) * 1.17 * 100.0) / 100.0}, " KM", this.balanceView);
        } else {
            this.balanceView.setText("0,00 KM");
        }
        int dataConsumption;
        // With a data limit the used/limit pair and a bar are shown, and null or empty consumption
        // counts as 0.
        if (AppState.subscriberInfo.getDataUpperLimit() != null) {
            this.usedDataView = rootView.findViewById(R.id.iskoristeni_mb);
            dataLimitView = rootView.findViewById(R.id.limit_mb);
            dataProgressBar = rootView.findViewById(R.id.mb);

            dataLimitView.setText(" /" + AppState.subscriberInfo.getDataUpperLimit() + " MB");
            // The limit must be a decimal integer string. setMax runs before setProgress so that
            // consumption above the default maximum of 100 is not clamped.
            dataProgressBar.setMax(new Integer(AppState.subscriberInfo.getDataUpperLimit().toString()));

            if (AppState.subscriberInfo.getDataConsumption() == null || AppState.subscriberInfo.getDataConsumption().equals("")) {
                usedDataView.setText("0");
                dataConsumption = 0;
            } else {
                dataConsumption = new Integer(AppState.subscriberInfo.getDataConsumption().toString());
                usedDataView.setText(AppState.subscriberInfo.getDataConsumption());
            }

            dataProgressBar.setProgress(dataConsumption);
            // Over-limit warning: limit 1000 with 1200 used makes warn_mb visible, while equal
            // values do not.
            if (Integer.valueOf(AppState.subscriberInfo.getDataUpperLimit().toString()) < dataConsumption) {
                TextView view = rootView.findViewById(R.id.warn_mb);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a limit only the raw consumption with an MB suffix remains, e.g. "250" shows
            // "250 MB".
            dataLimitView.setVisibility(View.GONE);
            dataProgressBar.setVisibility(View.GONE);
            if (AppState.subscriberInfo.getDataConsumption() == null || AppState.subscriberInfo.getDataConsumption().equals("")) {
                usedDataView.setText("0 MB");
            } else {
                usedDataView.setText(AppState.subscriberInfo.getDataConsumption() + " MB");
            }
        }


        int voiceConsumption;
        // Voice has no null check on its limit, so getVoiceUpperLimit must be set; empty or null
        // consumption counts as 0.
        if (AppState.subscriberInfo.getVoiceConsumption() == null || AppState.subscriberInfo.getVoiceConsumption().equals("")) {
            voiceConsumption = 0;
            usedVoiceView.setText("0");
        } else {
            voiceConsumption = new Integer(AppState.subscriberInfo.getVoiceConsumption());
            usedVoiceView.setText(AppState.subscriberInfo.getVoiceConsumption());
        }

        voiceLimitView.setText(" /" + AppState.subscriberInfo.getVoiceUpperLimit() + " Min");
        voiceProgressBar.setMax(new Integer(AppState.subscriberInfo.getVoiceUpperLimit().toString()));
        voiceProgressBar.setProgress(voiceConsumption);

        // Same rule as data: a limit of 100 with 130 minutes used reveals warn_min.
        if (Integer.valueOf(AppState.subscriberInfo.getVoiceUpperLimit().toString()) < voiceConsumption) {
            TextView view = rootView.findViewById(R.id.warn_min);
            view.setVisibility(View.VISIBLE);
        }

        summaryLayout = rootView.findViewById(R.id.rlahLayout);

        summaryLayout.setOnClickListener(new AccountNavClickListener(this, 2));

        currentFormLayout.setOnClickListener(new AccountNavClickListener(this, 3));

        // Device rows are rebuilt only when the list has entries; an already visible container is
        // emptied first so a repeat call does not append a second copy.
        if (!AppState.deviceRows.isEmpty()) {
            devicesLayout = rootView.findViewById(R.id.uredjaj);
            if(devicesLayout.getVisibility() == View.VISIBLE)
                devicesLayout.removeAllViews();
            devicesLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParamsDevice = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < AppState.deviceRows.size(); i++) {
                LinearLayout linearLayout = new LinearLayout(rootView.getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                Typeface exoRegularTf = ResourcesCompat.getFont(this.getContext(), R.font.exo_regular);

                TextView deviceNameTV = new TextView(rootView.getContext());
                deviceNameTV.setTypeface(exoRegularTf);
                deviceNameTV.setText(AppState.deviceRows.get(i).getDeviceName());
                deviceNameTV.setTextSize(32);
                deviceNameTV.setTextColor(this.getResources().getColor(R.color.colorPrimaryDark));
                // 20 dp converted to pixels for the screen density, e.g. 60 px at density 3.0.
                deviceNameTV.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics()), 0, 0);

                linearLayout.addView(deviceNameTV);

                TextView amountTV = new TextView(rootView.getContext());

                amountTV.setPadding(0, 25, 0, 0);

                // The built string is HTML: the amount sits inside a colored font tag, and
                // Html.fromHtml turns the markup into styled text.
                StringBuilder boldText = TextFormatter.styledBuilder(amountTV, exoRegularTf)
                        .append(this.getString(R.string.mjesecna_rata))
                        .append("  <font color='#FE8300'>")
                        .append(AppState.deviceRows.get(i).getAmount())
                        .append("</font> KM");

                amountTV.setText(Html.fromHtml(
                        boldText.toString()));
                amountTV.setTextColor(this.getResources().getColor(R.color.bht_gray));
                amountTV.setTextSize(18);
                linearLayout.addView(amountTV);

                TextView installTV = new TextView(rootView.getContext());

                // Shows remaining over total installments, e.g. 4 and 12 give "4/12".
                boldText = TextFormatter.styledBuilder(installTV, exoRegularTf)
                        .append(this.getString(R.string.preostale_rata))
                        .append("  <font color='#FE8300'>")
                        .append(AppState.deviceRows.get(i).getRemainingInstallments())
                        .append("/")
                        .append(AppState.deviceRows.get(i).getNumberOfInstallments());

                installTV.setText(Html.fromHtml(
                        boldText.toString()));
                installTV.setTextColor(this.getResources().getColor(R.color.bht_gray));
                installTV.setTextSize(16);
                linearLayout.addView(installTV);

                devicesLayout.addView(linearLayout);
            }
        }


        /* BONUS DIO ---- START */

        LinearLayout renlaza_bonus = rootView.findViewById(R.id.bonus_renlaza);
        LinearLayout bonusLL = rootView.findViewById(R.id.bonus);

        LinearLayout.LayoutParams leftAlignedTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        Typeface europeLight = ResourcesCompat.getFont(this.getContext(), R.font.exo_light);
        Typeface europeBold = ResourcesCompat.getFont(this.getContext(), R.font.exo_bold);

        // Hidden until one of the bonus values below is present: a refresh after both are gone
        // drops the old rows.
        renlaza_bonus.setVisibility(View.GONE);
        bonusLL.removeAllViews();

        // reserve1 is shown as consumption against a fixed 500 MB cap. Its text appears as is in
        // the row, while the bar uses the parsed value and falls back to 0 when it is not an
        // integer; e.g. "120" fills 120 of 500.
        if (AppState.subscriberInfo.getReserve1() != null) {
            renlaza_bonus.setVisibility(View.VISIBLE);
            bonusLL.removeAllViewsInLayout();

            // A margin of -20 cancels the helper's extra 20 px, so this header gets no top
            // padding.
            bonusLL.addView(createSectionHeader(-20, europeBold, rootView, this.getString(R.string.moj_izobr_bonus)));

            bonusLL.addView(createLimitRow(rootView, leftAlignedTextParams, europeLight, this.getResources().getColor(R.color.colorAccent), "" + AppState.subscriberInfo.getReserve1(), "500 MB", 50));
            int inumberOfSmsConsumed = 0;
            try {
                inumberOfSmsConsumed = Integer.parseInt(AppState.subscriberInfo.getReserve1());
            } catch (Exception ignored) {
            }
            int inumberOfSmsLimit = 500;
            bonusLL.addView(createProgressBar(rootView, inumberOfSmsConsumed, inumberOfSmsLimit, this.getResources().getDrawable(R.drawable.progress_horizontal)));
        }
        // A second bonus, shown when its limit is present and not "0". The header is added here
        // only if the reserve1 block did not already add one, so the section gets one header.
        if (AppState.subscriberInfo.getOptionMyChoiceVoiceUpperLimit() != null && !AppState.subscriberInfo.getOptionMyChoiceVoiceUpperLimit().equals("0")) {
            if (AppState.subscriberInfo.getReserve1() == null) {
                renlaza_bonus.setVisibility(View.VISIBLE);
                bonusLL.removeAllViewsInLayout();

                bonusLL.addView(createSectionHeader(-20, europeBold, rootView, this.getString(R.string.moj_izobr_bonus)));
            }


            // A null or unparseable consumption or limit falls back to 0; a limit text like "abc"
            // therefore shows "0 Min" and a bar with max 0.
            int voiceConsumed = 0;
            try {
                voiceConsumed = Integer.parseInt(AppState.subscriberInfo.getOptionMyChoiceVoiceConsumption());
            } catch (Exception ignored) {
            }
            int voiceLimitt = 0;
            try {
                voiceLimitt = Integer.parseInt(AppState.subscriberInfo.getOptionMyChoiceVoiceUpperLimit());
            } catch (Exception ignored) {
            }

            bonusLL.addView(createLimitRow(rootView, leftAlignedTextParams, europeLight, this.getResources().getColor(R.color.colorAccent), voiceConsumed + "", voiceLimitt + " Min", 50));
            bonusLL.addView(createProgressBar(rootView, voiceConsumed, voiceLimitt, this.getResources().getDrawable(R.drawable.progress_horizontal)));
        }

        /* BONUS DIO ---- END */

        // Hidden until the list below has add-ons: a refresh after the last one drops its rows.
        rootView.findViewById(R.id.aktivni_renlaza).setVisibility(View.GONE);
        ((ViewGroup) rootView.findViewById(R.id.renlaza)).removeAllViews();
        // Add-ons are listed unless the first entry's name contains the "Nema aktivnih dokupa"
        // marker; a non-null list must hold at least one entry, since get(0) is read first.
        if (AppState.packageSubscriptions != null && AppState.packageSubscriptions.get(0).getName() != null && !AppState.packageSubscriptions.get(0).getName().contains("Nema aktivnih dokupa")) {

            LinearLayout aktivni_renlaza = rootView.findViewById(R.id.aktivni_renlaza);

            aktivni_renlaza.setVisibility(View.VISIBLE);


            LinearLayout renlaza = rootView.findViewById(R.id.renlaza);

            renlaza.removeAllViewsInLayout();

            // 20 dp in pixels, used as the base top padding for every add-on header.
            int margin16DP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());

            // Validities that already have a header. A later package with the same validity is
            // drawn in its own block but without a header.
            ArrayList<String> activePackageValidities = new ArrayList<>();

            int currentLimit = 0;

            for (int i = 0; i < AppState.packageSubscriptions.size(); i++) {
                LinearLayout singleActivePackageLayout = new LinearLayout(rootView.getContext());       //layout koji sadrzi sve informacije za jedan paket

                singleActivePackageLayout.setOrientation(LinearLayout.VERTICAL);

                // The trimmed state text is the amount used and is parsed without a try. It
                // becomes the row's consumption and the bar's progress.
                int intCurrentLimit = Integer.parseInt(AppState.packageSubscriptions.get(i).getState().trim());
                Pattern p = Pattern.compile("\\d+");

                Matcher m = p.matcher(AppState.packageSubscriptions.get(i).getLimit());

                // Keeps the last run of digits in the limit text, e.g. "5000 MB" gives 5000 and
                // "2x1000 MB" gives 1000. The unit shown later is the same text with every digit
                // removed, so "5000 MB" yields "MB". A limit with no digits gives 0.
                currentLimit = 0;
                while (m.find()) {

                    currentLimit = Integer.parseInt(m.group(0));
                }
                // The first package with a given validity gets a header; later ones take one of
                // the two branches below.
                if (!activePackageValidities.contains(AppState.packageSubscriptions.get(i).getValidity())) {

                    //kada paket nije ponovljen onda ima smisla ubaciti naziv paketa primarno a ako je dopaket on neka stoji ispod
                    RelativeLayout parentRelativeLayout = new RelativeLayout(rootView.getContext());

                    String packageName = AppState.packageSubscriptions.get(i).getName();
                    // Roaming add-ons use a fixed roaming header and show the promo name instead
                    // of usage, unless the non-mix branch below applies.
                    if (packageName.contains("Roaming")) {
                        parentRelativeLayout.addView(createSectionHeader(margin16DP, europeBold, rootView, this.getString(R.string.roming_dokup)));
                        singleActivePackageLayout.addView(parentRelativeLayout);
                        TextView packageNameTextView = new TextView(rootView.getContext());
                        packageNameTextView.setTypeface(europeLight);
                        packageNameTextView.setText(AppState.packageSubscriptions.get(i).getPromoName());
                        if (language.equals("en")) {
                            // "dana" is replaced before "dan", otherwise "7 dana" would become "7
                            // daya"; with this order it becomes "7 days", and "1 dan" becomes "1
                            // day". Each replaceFirst changes only the first match.
                            packageNameTextView.setText((AppState.packageSubscriptions.get(i).getPromoName()).replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly").replaceFirst("mjesečno", "monthly").replaceFirst("dan", "day"));
                        }
                        packageNameTextView.setTextSize(14);
                        packageNameTextView.setGravity(Gravity.LEFT);
                        packageNameTextView.setPadding(0, 40, 0, 0);
                        packageNameTextView.setTextColor(this.getResources().getColor(R.color.bht_gray));

                        // Mix promos show no usage bar: they show the name, a left-aligned
                        // validity and a details link whose listener type is 0 when delName is
                        // empty and 1 otherwise.
                        if (AppState.packageSubscriptions.get(i).getPromoName().toLowerCase().contains("mix")) {
                            singleActivePackageLayout.addView(packageNameTextView);
                            RelativeLayout validityLayout = createValidityRow(Gravity.LEFT, europeLight, rootView, AppState.packageSubscriptions.get(i).getValidity());
                            if (validityLayout != null) {
                                singleActivePackageLayout.addView(validityLayout);
                            }
                            View visePaketaInfo = DialogUtils.createLabel(rootView.getContext(), europeLight, this.getString(R.string.vise_informacija), 13, 20, 30, Color.WHITE, Gravity.END);

                            if (AppState.packageSubscriptions.get(i).getDelName().isEmpty()) {
                                visePaketaInfo.setOnClickListener(new PackageInfoClickListener(this, i, 0));
                                singleActivePackageLayout.addView(visePaketaInfo);
                            } else {
                                TextView visePaketaInfo2 = new TextView(rootView.getContext());
                                visePaketaInfo2.setTypeface(europeLight);
                                visePaketaInfo2.setText(this.getString(R.string.vise).toUpperCase());
                                visePaketaInfo2.setTextSize(16);
                                visePaketaInfo2.setPadding(40, 20, 40, 0);
                                visePaketaInfo2.setGravity(Gravity.END);
                                visePaketaInfo2.setTextColor(AppUtils.resolveColor(rootView.getContext(), R.attr.colorAccent));

                                visePaketaInfo2.setOnClickListener(new PackageInfoClickListener(this, i, 1));
                                singleActivePackageLayout.addView(visePaketaInfo2);
                            }


                        } else {
                            // Other roaming add-ons get extra bottom padding, a limit row 10 px
                            // below, a bar and a right-aligned validity.
                            packageNameTextView.setPadding(0, 40, 0, 40);
                            singleActivePackageLayout.addView(packageNameTextView);
                            int colorAccentColor = AppUtils.resolveColor(rootView.getContext(), R.attr.colorAccent);
                            String currentConsumptionString = AppUtils.intToString(intCurrentLimit);
                            String packageLimitString = AppUtils.intToString(currentLimit) + " " + (AppState.packageSubscriptions.get(i).getLimit()).replaceAll("\\d", "").trim();
                            singleActivePackageLayout.addView(createLimitRow(rootView, leftAlignedTextParams, europeLight, colorAccentColor, currentConsumptionString, packageLimitString, 10));
                            Drawable horizontalDrawabe = ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress_horizontal, null);
                            singleActivePackageLayout.addView(createProgressBar(rootView, intCurrentLimit, currentLimit, horizontalDrawabe));
                            RelativeLayout validityRowLayout = createValidityRow(Gravity.RIGHT, europeLight, rootView, AppState.packageSubscriptions.get(i).getValidity());
                            if (validityRowLayout != null) {
                                singleActivePackageLayout.addView(validityRowLayout);
                            }
                        }
                    } else {
                        // Names containing "trajni" or "travel" in any case become the header text
                        // themselves, and createSectionHeader may swap them for a resource; other
                        // add-ons share the generic header.
                        if (packageName.toLowerCase().contains("trajni") || packageName.toLowerCase().contains("travel")) {
                            parentRelativeLayout.addView(createSectionHeader(margin16DP, europeBold, rootView, packageName));
                        } else {
                            parentRelativeLayout.addView(createSectionHeader(margin16DP, europeBold, rootView, this.getString(R.string.aktivni_renlaza)));
                        }
                        singleActivePackageLayout.addView(parentRelativeLayout);
                        int colorAccentColor = this.getResources().getColor(R.color.colorAccent);
                        String currentConsumptionString = AppUtils.intToString(intCurrentLimit);
                        String packageLimitString = AppUtils.intToString(currentLimit) + " " + (AppState.packageSubscriptions.get(i).getLimit()).replaceAll("\\d", "").trim();
                        singleActivePackageLayout.addView(createLimitRow(rootView, leftAlignedTextParams, europeLight, colorAccentColor, currentConsumptionString, packageLimitString, 50));
                        Drawable horizontalDrawabe = ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress_horizontal, null);
                        singleActivePackageLayout.addView(createProgressBar(rootView, intCurrentLimit, currentLimit, horizontalDrawabe));
                        RelativeLayout validityRowLayout = createValidityRow(Gravity.RIGHT, europeLight, rootView, AppState.packageSubscriptions.get(i).getValidity());
                        if (validityRowLayout != null) {
                            singleActivePackageLayout.addView(validityRowLayout);
                        }
                        // A details link with listener type 2 is added only when delName is
                        // non-empty.
                        if (!AppState.packageSubscriptions.get(i).getDelName().equals("")) {
                            TextView paketInfo = createDetailsLink(rootView, europeLight, i);
                            singleActivePackageLayout.addView(paketInfo);
                        }
                    }
                    // Recorded after the block is built, so later packages with this validity skip
                    // the header branch.
                    activePackageValidities.add(AppState.packageSubscriptions.get(i).getValidity());
                } else if ((AppState.packageSubscriptions.get(i).getName()).contains("Roaming")) {
                    RelativeLayout validityLayout = createValidityRow(Gravity.LEFT, europeLight, rootView, AppState.packageSubscriptions.get(i).getValidity());
                    if (validityLayout != null) {
                        singleActivePackageLayout.addView(validityLayout);
                    }

                } else {
                    int colorAccentColor = this.getResources().getColor(R.color.colorAccent);
                    String currentConsumptionString = AppUtils.intToString(intCurrentLimit);
                    String packageLimitString = AppUtils.intToString(currentLimit) + " " + (AppState.packageSubscriptions.get(i).getLimit()).replaceAll("\\d", "").trim();
                    singleActivePackageLayout.addView(createLimitRow(rootView, leftAlignedTextParams, europeLight, colorAccentColor, currentConsumptionString, packageLimitString, 50));

                    Drawable horizontalDrawabe = this.getResources().getDrawable(R.drawable.progress_horizontal);
                    singleActivePackageLayout.addView(createProgressBar(rootView, intCurrentLimit, currentLimit, horizontalDrawabe));
                    // 5 is the value of Gravity.RIGHT, matching the right-aligned validity of the
                    // other branches.
                    RelativeLayout validityRowLayout = createValidityRow(5, europeLight, rootView, AppState.packageSubscriptions.get(i).getValidity());
                    if (validityRowLayout != null) {
                        singleActivePackageLayout.addView(validityRowLayout);
                    }
                    if (!AppState.packageSubscriptions.get(i).getDelName().equals("")) {
                        TextView paketInfo = createDetailsLink(rootView, europeLight, i);
                        singleActivePackageLayout.addView(paketInfo);
                    }
                }
                // Every package block is appended, even one that holds nothing because its only
                // validity row came back null.
                renlaza.addView(singleActivePackageLayout);
            }

        }
    }

    /**
     * Top padding is margin16DP plus 20 px, e.g. 0 for the bonus call with -20. Two literal names
     * are replaced by string resources, and only "Potrošnja u paketu" also gets a trailing arrow
     * icon.
     */
    public final TextView createSectionHeader(final int margin16DP, final Typeface europeBold, final View rootView, final String packageName) {
        final LinearLayout.LayoutParams leftAlignedTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final TextView headerTextView = new TextView(rootView.getContext());
        headerTextView.setTypeface(europeBold);
        headerTextView.setText(packageName);
        headerTextView.setPadding(0, margin16DP + 20, 0, 0);
        headerTextView.setTextSize(19);
        headerTextView.setTextColor(this.getResources().getColor(R.color.bht_gray));
        if (packageName.equals("Potrošnja u paketu")) {
            headerTextView.setText(R.string.trenutna_potrosnja);
            headerTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
        }
        if (packageName.equals("Trajni dokup")) {
            headerTextView.setText(R.string.trajni_dokup);
        }
        headerTextView.setLayoutParams(leftAlignedTextParams);
        headerTextView.setCompoundDrawablePadding(20);
        return headerTextView;
    }

    /**
     * Returns null when AppUtils.formatDateString yields the "Greska" marker, and every caller
     * checks for null before adding. Otherwise it returns a RelativeLayout holding the label
     * string, two spaces and the formatted date, aligned by the given gravity.
     */
    public final RelativeLayout createValidityRow(final int gravity, final Typeface europeLight, final View rootView, final String activePackageValidity) {
        final LinearLayout.LayoutParams leftAlignedTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final RelativeLayout singleActivePackageValidityLayout = new RelativeLayout(rootView.getContext());
        final TextView validityTextView = new TextView(rootView.getContext());
        validityTextView.setTypeface(europeLight);
        final String validityString = AppUtils.formatDateString(activePackageValidity);
        if (validityString.equals("Greska")) {
            return null;
        }
        validityTextView.setText(this.getResources().getString(R.string.validno_do) + "  " + validityString);
        validityTextView.setTextSize(14);

        validityTextView.setGravity(gravity);
        validityTextView.setTextColor(this.getResources().getColor(R.color.bht_gray));
        singleActivePackageValidityLayout.addView(validityTextView, leftAlignedTextParams);
        return singleActivePackageValidityLayout;
    }

    /**
     * A horizontal bar with the limit as max and the consumption as progress. setMax precedes
     * setProgress because ProgressBar clamps progress to the current max, so 250 of 500 would
     * otherwise become 100. Consumption above the limit fills the bar, and a limit of 0 leaves it
     * empty.
     */
    public final ProgressBar createProgressBar(final View rootView, final int MBConsumed, final int MBLimit, final Drawable horizontalDrawable) {
        final ProgressBar progressMB = new ProgressBar(rootView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressMB.setMinimumHeight(15);
        progressMB.setMax(MBLimit);

        progressMB.setPadding(0, 10, 15, 0);
        progressMB.setProgress(MBConsumed);

        progressMB.setProgressDrawable(horizontalDrawable);
        progressMB.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.circle_shape));
        return progressMB;
    }

    /**
     * Places consumption, a slash and the limit side by side, all aligned to the parent bottom so
     * the 32 sp number and the smaller limit text share a bottom edge; marginTop sets the gap
     * above the row.
     */
    public final RelativeLayout createLimitRow(final View rootView, final LinearLayout.LayoutParams leftAlignedTextParams, final Typeface europeLight, final int colorAccentColor, final String consumption, final String limit, final int marginTop) {
        final LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setMargins(0, marginTop, 0, 0);
        final RelativeLayout relativeLayout = new RelativeLayout(rootView.getContext());
        relativeLayout.setLayoutParams(ll);
        final TextView packageConsumed = new TextView(rootView.getContext());
        packageConsumed.setTypeface(europeLight);
        packageConsumed.setText(consumption);
        // The same fixed ids are reused in every row; RIGHT_OF resolves only among siblings of one
        // RelativeLayout, so rows do not interfere.
        packageConsumed.setId(R.id.limitRenlazaId);
        packageConsumed.setTextSize(32);
        packageConsumed.setTextColor(colorAccentColor);
        packageConsumed.setPadding(0, 0, 0, -10);
        // RelativeLayout converts the LinearLayout params into its own type for each added child.
        // That is why the casts below succeed, and why the shared leftAlignedTextParams object
        // ends up as separate copies whose rules do not cross.
        relativeLayout.addView(packageConsumed, leftAlignedTextParams);


        final TextView slash = new TextView(rootView.getContext());                //dodati slash izmedju
        slash.setId(R.id.limitRenlazaSlash);
        slash.setTextSize(18);
        slash.setText("/");
        final LinearLayout.LayoutParams slashParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        slashParams.setMargins(3, 0, 3, 0);
        slash.setLayoutParams(slashParams);
        relativeLayout.addView(slash, slashParams);


        final TextView packageLimit = new TextView(rootView.getContext());
        packageLimit.setTypeface(europeLight);

        if (limit.contains("<small>")) {                                                  //ako sadrzi <small> oznake, tekst se tumaci kao HTML
            packageLimit.setTextSize(17);
            packageLimit.setText(Html.fromHtml(limit));

        } else {
            packageLimit.setTextSize(18);
            packageLimit.setText(limit);
        }

        packageLimit.setTextColor(this.getResources().getColor(R.color.bht_gray));
        packageLimit.setPadding(0, 0, 0, 0);

        // One line with endless marquee scrolling; setSelected(true) lets the marquee run without
        // the view having focus.
        packageLimit.setSingleLine(true);
        packageLimit.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        packageLimit.setMarqueeRepeatLimit(-1);
        packageLimit.setSelected(true);
        relativeLayout.addView(packageLimit, leftAlignedTextParams);


        // The rules are added after addView; they apply at the row's first layout pass, before
        // which nothing is measured.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) packageConsumed.getLayoutParams();
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        final RelativeLayout.LayoutParams rl2 = (RelativeLayout.LayoutParams) slash.getLayoutParams();
        rl2.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaId);
        rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        final RelativeLayout.LayoutParams rl3 = (RelativeLayout.LayoutParams) packageLimit.getLayoutParams();
        rl3.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaSlash);
        rl3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return relativeLayout;
    }

    /**
     * A right-aligned uppercase link whose PackageInfoClickListener carries the package index and
     * type 2, which sets it apart from the two mix-promo links of types 0 and 1.
     */
    public final TextView createDetailsLink(final View rootView, final Typeface europeLight, final int index) {
        final TextView paketInfo2 = new TextView(rootView.getContext());
        paketInfo2.setTypeface(europeLight);
        paketInfo2.setText(this.getString(R.string.vise).toUpperCase());
        paketInfo2.setTextSize(16);
        paketInfo2.setPadding(0, 20, 0, 0);
        paketInfo2.setGravity(Gravity.END);
        paketInfo2.setTextColor(this.getResources().getColor(R.color.colorAccent));
        paketInfo2.setOnClickListener(new PackageInfoClickListener(this, index, 2));
        return paketInfo2;
    }
}
