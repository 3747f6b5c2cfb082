/*
 * Builds the home screen for the current account by hand: it inflates a layout, fills in the
 * number, balance and validity text from AppState.currentAccount, and then builds package sections
 * from AppState.packageDescriptions. populateViews does the work and relies on the small builder
 * methods for dividers, limit rows, progress bars, section headers, validity rows and "more"
 * links. onCreateView must read the language preference and inflate topUpButton before it calls
 * populateViews. Descriptions whose names contain "Aktivni", "Roaming" or "BONUS" are shown one
 * per item under deduplicated headers; the rest are grouped by name, and each entry in a group
 * gets a limit row and a progress bar. Clicks go to BillingNavClickListener or
 * ActivateDokupClickListener with integer codes, and onStart replays a pending code held in
 * AppUtils.retryCount.
 */
package home;

import androidx.core.content.res.ResourcesCompat;
import android.os.Bundle;
import app.postpaid.AppState;
import app.postpaid.DashboardFragment;
import app.postpaid.ActivateDokupClickListener;
import app.postpaid.BillingNavClickListener;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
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
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import crash.CrashReporter;
import app.telecom.util.AppUtils;
import views.ViewFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most fields are public and are filled by populateViews. usageFound is only ever set to true, by
 * createSectionHeader, and nothing here resets it, so once a usage group has been seen the details
 * section stays hidden whenever the view is rebuilt.
 */
public class HomeFragment extends Fragment {
    public View rootView;
    public LinearLayout detailsLayout;
    public LinearLayout usageLayout;
    public LinearLayout billsLayout;
    public TextView balanceView;
    public TextView msisdnView;
    public SwipeRefreshLayout refreshLayout;
    public TextView validityView;
    public String customerType = "";
    public boolean usageFound, mojIzborFound;
    /**
     * Language code from the "izbor_jezik" preference, defaulting to "bs". It must be set before
     * populateViews runs, because the header, limit and roaming code all call language.equals on
     * it.
     */
    public String language;

    public final View createDivider(View rootView) {
        LinearLayout.LayoutParams renlazaAktivniParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
        renlazaAktivniParams.setMargins(10, 100, 10, 0);
        View divider = new View(rootView.getContext());
        divider.setBackground(getResources().getDrawable(R.color.line2_color));
        divider.setLayoutParams(renlazaAktivniParams);

        return divider;
    }

    /**
     * Builds a bottom-aligned row that reads "state / limit". The state is large and tinted with
     * the given colour, and the limit is smaller, gray and single-line. Callers pass the state
     * text as toonLabel and the limit text as dokuponLabel; a null return never happens here, as
     * only the callers drop rows.
     */
    public final RelativeLayout createLimitRow(View rootView, LinearLayout.LayoutParams layoutParams, Typeface lightFont, int color, String toonLabel, String dokuponLabel) {
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.setMargins(0, 50, 0, 0);
        RelativeLayout limitRow = new RelativeLayout(rootView.getContext());
        limitRow.setLayoutParams(rowLayoutParams);

        TextView renlaza = new TextView(rootView.getContext());
        renlaza.setTypeface(lightFont);
        renlaza.setText(toonLabel);
        renlaza.setId(R.id.limitRenlazaId);
        renlaza.setTextSize(32);
        renlaza.setTextColor(color);
        renlaza.setPadding(0, 0, 0, -10);
        limitRow.addView(renlaza, layoutParams);

        TextView slash = new TextView(rootView.getContext());
        slash.setId(R.id.limitRenlazaSlash);
        slash.setTextSize(18);
        slash.setText("/");
        slash.setTextColor(AppUtils.resolveColor(getContext(),R.attr.bht_gray));
        LinearLayout.LayoutParams slashLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        slashLayoutParams.setMargins(3, 0, 3, 0);
        slash.setLayoutParams(slashLayoutParams);

        limitRow.addView(slash, slashLayoutParams);

        TextView trenutno = new TextView(rootView.getContext());
        trenutno.setTypeface(lightFont);
        // Limit text that callers have wrapped in <small> tags is parsed as HTML and set one size
        // smaller, so a long unit description shrinks instead of pushing the row wider.
        if(dokuponLabel.contains("<small>")) {
            trenutno.setTextSize(17);
            trenutno.setText(Html.fromHtml(dokuponLabel));
        } else {
            trenutno.setTextSize(18);
            trenutno.setText(dokuponLabel);
        }

        trenutno.setTextColor(AppUtils.resolveColor(getContext(),R.attr.bht_gray));
        trenutno.setPadding(0, 0, 0, 0);
        trenutno.setSingleLine(true);
        // A marquee only scrolls while the view is selected, so setSelected(true) is needed; a
        // repeat limit of -1 makes it scroll indefinitely.
        trenutno.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        trenutno.setMarqueeRepeatLimit(-1);
        trenutno.setSelected(true);
        limitRow.addView(trenutno, layoutParams);

        // The LinearLayout params passed to addView are not RelativeLayout params, so
        // RelativeLayout converted each one into its own RelativeLayout.LayoutParams. That makes
        // these casts valid, and the rules added below stay on each child rather than on the
        // shared object the caller reuses for every row.
        RelativeLayout.LayoutParams renlazaId = (RelativeLayout.LayoutParams) renlaza.getLayoutParams();

        renlazaId.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams slashId = (RelativeLayout.LayoutParams) slash.getLayoutParams();
        // RIGHT_OF needs only ids that are unique inside this one RelativeLayout. Every row can
        // therefore reuse the same two resource ids.
        slashId.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaId);
        slashId.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams toonId = (RelativeLayout.LayoutParams) trenutno.getLayoutParams();
        toonId.addRule(RelativeLayout.RIGHT_OF, R.id.limitRenlazaSlash);
        toonId.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        return limitRow;
    }

    /**
     * Passing progressBarStyleHorizontal as the default style attribute gives a horizontal bar
     * rather than a spinner. Progress and max must be in the same unit, so callers pass the raw
     * state and limit numbers, e.g. 250 of 1000.
     */
    public final ProgressBar createProgressBar(View rootView, int progress, int max, Drawable progressDrawable) {
        ProgressBar progressBar = new ProgressBar(rootView.getContext(),null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMinimumHeight(15);
        progressBar.setMax(max);
        progressBar.setPadding(0, 10, 15, 0);
        progressBar.setProgress(progress);

        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape));
        return progressBar;
    }

    /**
     * Makes a bold gray header whose top padding is 20 px plus paddingTemp. In English three known
     * literal names are swapped for string resources, and two further literals get their own
     * resource text whatever the language.
     */
    public final TextView createSectionHeader(int paddingTemp, Typeface boldFont, View rootView, String s) {
        LinearLayout.LayoutParams renlazaTitleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView type = new TextView(rootView.getContext());
        type.setTypeface(boldFont);
        if(language.equals("en")) {
            if(s.equalsIgnoreCase("akcijski bonus"))
                s = getString(R.string.akcijski_bonus);

            if(s.equalsIgnoreCase("Poklon gige za potrošnju u BiH"))
                s = getString(R.string.poklon_gige_za_potrosnju);

            if(s.equalsIgnoreCase("Poklon"))
                s = getString(R.string.poklon);
        }
        type.setText(s);
        type.setPadding(0, 20 + paddingTemp, 0, 0);
        type.setTextSize(19);
        type.setTextColor(AppUtils.resolveColor(getContext(),R.attr.bht_gray));

        // This check runs on s after translation, which only affects other literals, so the usage
        // header is still found in English. It also sets usageFound and adds a right arrow, which
        // mark the group as tappable.
        if(s.equals("Potrošnja u paketu")) {
            type.setText(R.string.trenutna_potrosnja);
            usageFound = true;
            type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
        }

        if(s.equals("Moj Izbor bonus")) {
            type.setText(R.string.moj_izobr_bonus);
        }

        type.setLayoutParams(renlazaTitleLayoutParams);
        type.setCompoundDrawablePadding(20);
        return type;
    }

    /**
     * Returns a right-aligned "valid until" row, or null when AppUtils.formatDateString gives
     * "Greska" for the date. Every caller checks for null before adding the row.
     */
    public final RelativeLayout createValidityRow(View rootView, Typeface lightFont, String date) {
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout dateRow = new RelativeLayout(rootView.getContext());
        TextView rightText = new TextView(rootView.getContext());
        rightText.setTypeface(lightFont);
        String dateText = AppUtils.formatDateString(date);
        if(!dateText.equals("Greska")) {
            rightText.setText(getResources().getString(R.string.validno_do) + "  " + dateText);
            rightText.setTextSize(14);
            rightText.setGravity(Gravity.END);
            rightText.setTextColor(AppUtils.resolveColor(getContext(), R.attr.bht_gray));
            dateRow.addView(rightText, rowLayoutParams);
            return dateRow;
        }
        return null;
    }

    /**
     * Fills the whole screen from AppState. The inflated ids must exist in the layout and
     * topUpButton must already be inflated. Exceptions that escape are swallowed by onCreateView,
     * so a failure part way leaves the screen only partly filled.
     */
    public final void populateViews(View rootView) {
        msisdnView = rootView.findViewById(R.id.msisdn);
        balanceView = rootView.findViewById(R.id.iznos_kredita);
        validityView = rootView.findViewById(R.id.vrijednost_kredita);
        customerType = AppUtils.getPrefString(getContext(),"tip_korisnika", "");
        TextView usage = rootView.findViewById(R.id.potrosnja);
        detailsLayout = rootView.findViewById(R.id.detaljni);
        usageLayout = rootView.findViewById(R.id.rlahLayout03);
        billsLayout = rootView.findViewById(R.id.racuni);
        LinearLayout tarifniPaket = rootView.findViewById(R.id.tarifni_paket);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The click codes 1 to 6 passed to BillingNavClickListener here and below each pick a
        // different destination inside that listener.
        billsLayout.setOnClickListener(new BillingNavClickListener(this, 1));

        // The number is split at fixed offsets 3, 5 and 8, so it must have at least 8 digits; e.g.
        // "38712345678" becomes "+387 12 345 678".
        String msisdn = Client.profile.name;
        // Teen packages show the operator name after the number. Other packages show the package
        // name with its first four characters cut off.
        if(AppState.currentAccount.getPackage().contains("Teen")) {
            msisdnView.setText("+" + msisdn.substring(0, 3) + " " + msisdn.substring(3, 5) + " " + msisdn.substring(5, 8) + " " + msisdn.substring(8, msisdn.length()) + " / " + AppUtils.getOperatorName());
        }else {
            msisdnView.setText("+" + msisdn.substring(0, 3) + " " + msisdn.substring(3, 5) + " " + msisdn.substring(5, 8) + " " + msisdn.substring(8, msisdn.length()) + " / " + AppState.currentAccount.getPackage().substring(4, AppState.currentAccount.getPackage().length()));
        }

        if (AppState.currentAccount.getBalance() != null && !AppState.currentAccount.getBalance().equals("0")) {

            // The balance is held in hundredths as a string, so "1250" becomes 12.5 and is
            // formatted with the device locale. A missing balance or "0" skips parsing and shows
            // "0 KM".
            double balance = Double.parseDouble(AppState.currentAccount.getBalance()) / 100;
            String balanceText;
            try {
                // Drops a zero fraction, e.g. "5,00" becomes "5"
                balanceText = String.format(Locale.getDefault(), "%.2f", balance).replaceAll(".00$", "");
            } catch (Exception e) {
                balanceText = "Greška";
            }
            balanceView.setText(new StringBuilder().append(balanceText).append(" KM").toString());
        } else {
            balanceView.setText(new StringBuilder().append(0).append(" KM").toString());
        }

        String status = AppState.currentAccount.getStatus();

        // Validity is read by fixed positions: year 0-4, month 5-7, day 8-10 and hours:minutes
        // 11-16. It is rebuilt as day.month.year hh:mm, so the string must be at least 16
        // characters long.
        String datum = AppState.currentAccount.getValidity().substring(8, 10) + "." + AppState.currentAccount.getValidity().substring(5, 7) + "." + AppState.currentAccount.getValidity().substring(0, 4) + " " + AppState.currentAccount.getValidity().substring(11, 16);
        if (status.equals("Active")) {
            validityView.setText(new StringBuilder().append(getString(R.string.vrijednost_kredita_istice)).append(" " + datum).toString());

        } else if (status.equals("PostGrace")) {
            // For PostGrace the shown deadline is the validity date plus 180 days, rebuilt in
            // day.month.year form. The time of day is still taken from the original validity
            // string.
            String curdate = AppState.currentAccount.getValidity().substring(0, 10);
            String resultdate = null;
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(curdate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, 180);
                date = calendar.getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                resultdate = formatter.format(date);
            } catch (ParseException e) {
                CrashReporter.getInstance().logException(e);
            }

            String validityDate = resultdate.substring(8, 10) + "." + resultdate.substring(5, 7) + "." + resultdate.substring(0, 4);

            validityView.setText(new StringBuilder().append("Omogućen samo prijem poziva i poruka. \n Za aktivaciju dopunite kredit do \n ").append(validityDate).append(". u ").append(AppState.currentAccount.getValidity().substring(11, 16)).append(".").toString());
        } else if (status.equals("Grace")) {
            // Grace uses the same computation as PostGrace but adds 90 days.
            String curdate = AppState.currentAccount.getValidity().substring(0, 10);
            String resultdate = null;
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(curdate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, 90);
                date = calendar.getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                resultdate = formatter.format(date);
            } catch (ParseException e) {
                CrashReporter.getInstance().logException(e);
            }

            String validityDate = resultdate.substring(8, 10) + "." + resultdate.substring(5, 7) + "." + resultdate.substring(0, 4);

            validityView.setText(new StringBuilder().append("Omogućen samo prijem poziva i poruka. \n Za aktivaciju dopunite kredit do  \n ").append(validityDate).append(". u ").append(AppState.currentAccount.getValidity().substring(11, 16)).append(".").toString());
        } else if (status.equals("Preactive")) {
            validityView.setText(new StringBuilder().append("Za više informacija pozovite kontakt centar Primjer Mobila na 0000.").toString());
        } else if (status.equals("Deactive")) {
            validityView.setText(new StringBuilder().append("Za više informacija pozovite kontakt centar Primjer Mobila na 0000.").toString());
        } else if (status.equals("Recycled")) {
            validityView.setText(new StringBuilder().append("Za više informacija pozovite kontakt centar Primjer Mobila na 0000.").toString());
        } else if (status.equals("Locked")) {
            validityView.setText(new StringBuilder().append("Za više informacija pozovite kontakt centar Primjer Mobila na 0000.").toString());
        }

        detailsLayout.setOnClickListener(new BillingNavClickListener(this, 2));
        usageLayout.setOnClickListener(new BillingNavClickListener(this, 3));

        // String.matches needs the whole string to match, so only the exact values "hibrid" or
        // "prepaid" make the bills section visible.
        if (customerType.matches("(hibrid|prepaid)"))
            billsLayout.setVisibility(View.VISIBLE);

        tarifniPaket.setOnClickListener(new BillingNavClickListener(this, 4));

        // topUpButton belongs to this fragment, not to the layout. The child check keeps it from
        // being added twice when populateViews runs again on the same view.
        if (tarifniPaket.indexOfChild(topUpButton) == -1) {
            LinearLayout.LayoutParams topUpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topUpParams.setMargins(0, 70, 60, 0);
            topUpButton.setLayoutParams(topUpParams);
            tarifniPaket.addView(topUpButton);
            topUpButton.setOnClickListener(new BillingNavClickListener(this, 5));
        }

        final LinearLayout activeRenlaza = rootView.findViewById(R.id.aktivni_renlaza);
        final LinearLayout.LayoutParams activeRenlazaLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        LinearLayout renlaza = rootView.findViewById(R.id.renlaza);
        // Clears any sections from an earlier run, so a refresh rebuilds them instead of appending
        // duplicates.
        renlaza.removeAllViewsInLayout();

        // 20 dp is turned into pixels for the current screen; at density 2 this is 40, so headers
        // get 60 px of top padding.
        int paddingTemp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
                        .getDisplayMetrics()
        );

        Typeface lightFont = ResourcesCompat.getFont(requireContext(), R.font.exo_light);
        Typeface boldFont = ResourcesCompat.getFont(requireContext(), R.font.exo_bold);

        List<PackageSubscriptionDescription> activeDokupovi = new ArrayList<>();
        List<PackageSubscriptionDescription> drugiRenlaza = new ArrayList<>();

        // The whole section-building block is skipped when there are no descriptions or when the
        // first one is the "Nema aktivnih dokupa" placeholder. The active list then stays empty,
        // so nothing further is drawn.
        if (AppState.packageDescriptions != null && !AppState.packageDescriptions.isEmpty() && !AppState.packageDescriptions.get(0).getName().contains("Nema aktivnih dokupa")) {
            activeRenlaza.setVisibility(View.VISIBLE);

            for (PackageSubscriptionDescription object : AppState.packageDescriptions) {
                // Names are checked case-sensitively. Any name holding one of the three markers
                // goes to the individually listed section, and everything else is grouped.
                if (object.getName().contains("Aktivni") || object.getName().contains("Roaming") || object.getName().contains("BONUS"))
                    activeDokupovi.add(object);
                else
                    drugiRenlaza.add(object);

                if (!mojIzborFound && object.getName() != null && object.getName().toLowerCase().contains("moj izbor")) {
                    mojIzborFound = true;
                }
            }

            // LinkedHashMap keeps groups in the order their names first appear in the
            // descriptions, and that order becomes the display order.
            Map<String, ArrayList<PackageSubscriptionDescription>> map = new LinkedHashMap<>();

            for (PackageSubscriptionDescription description : drugiRenlaza) {

                if (map.containsKey(description.getName())) {

                    // Append the value
                    ArrayList<PackageSubscriptionDescription> value = map.get(description.getName());
                    value.add(description);
                    map.put(description.getName(), value);
                }
                else {

                    // Add the value
                    ArrayList<PackageSubscriptionDescription> value = new ArrayList<>();
                    value.add(description);
                    map.put(description.getName(), value);
                }
            }

            // i counts the groups already drawn. It is used to put a divider before every group
            // but the first, and later to decide on a trailing divider.
            int i = 0;
            for (Map.Entry<String, ArrayList<PackageSubscriptionDescription>> entry : map.entrySet()) {
                if(i > 0)
                    renlaza.addView(createDivider(rootView));

                LinearLayout dokupTemp = new LinearLayout(rootView.getContext());
                dokupTemp.setOrientation(LinearLayout.VERTICAL);

                RelativeLayout layout = new RelativeLayout(rootView.getContext());
                TextView type = createSectionHeader(paddingTemp, boldFont, rootView, entry.getKey());
                layout.addView(type);
                dokupTemp.addView(layout);

                List<PackageSubscriptionDescription> list = entry.getValue();
                // Collections.sort is stable, so after these three passes the list is ordered
                // mainly by comparator key 13, then 12, with key 14 breaking any remaining ties.
                Collections.sort(list, new comparators.BillComparator(14));
                Collections.sort(list, new comparators.BillComparator(12));
                Collections.sort(list, new comparators.BillComparator(13));

                for (PackageSubscriptionDescription description : list) {
                    RelativeLayout limitRow;
                    Drawable progressDrawable;
                    // Limits containing " KM" are money amounts in hundredths. Both the state and
                    // the limit are divided by 100 for display, and the row gets the color_06 tint
                    // and the second progress drawable.
                    if (description.getLimit().contains(" KM")) {

                        String stanje = "";
                        try {
                            // A state of "250" becomes 2.5 and is shown as "2,50" or "2.50"
                            // depending on the locale. A whole number such as "500" becomes "5".
                            float toon = Integer.parseInt(description.getState()) / 100f;
                            stanje = String.format(Locale.getDefault(), "%.2f", toon).replaceAll(".00$", "");

                        } catch (Exception e) {
                            stanje = "Greška";
                        }

                        String limit = description.getLimit();
                        try {
                            // All non-digits are stripped from the limit before parsing, so "1000
                            // KM" gives 10. If parsing fails, the raw limit text is kept as the
                            // number part.
                            float limitValue = Integer.parseInt(description.getLimit().replaceAll("[^0-9]", "").trim()) / 100f;
                            limit = String.format(Locale.getDefault(), "%.2f", limitValue).replaceAll(".00$", "");

                        } catch (Exception e) {
                        }

                        limit += " ";

                        try {
                            // The unit part is the limit with its digits removed. If the limit is
                            // longer than 15 characters, the first word of the unit stays normal
                            // size and the rest is wrapped in <small> for createLimitRow; e.g.
                            // "1000 KM" simply becomes "10 KM".
                            if (description.getLimit().length() > 15)
                                if(description.getLimit().replaceAll("[0-9]", "").trim().contains(" ")) {
                                    String string = description.getLimit().replaceAll("[0-9]", "").trim();
                                    limit += string.split(" ", 2)[0] + " <small>" + string.split(" ", 2)[1] + "</small>";
                                } else {
                                    limit += "<small>" + description.getLimit().replaceAll("[0-9]", "").trim() + "</small>";
                                }
                            else
                                limit += description.getLimit().replaceAll("[0-9]", "").trim();
                        } catch (Exception e) {
                            limit += "Greška";
                        }

                        if (language.equals("en")) {
                            limit = limit.replaceFirst("bonus iz prethodnog mjeseca", "bonus from previous month");
                        }

                        limitRow = createLimitRow(rootView, activeRenlazaLayoutParams, lightFont, AppUtils.resolveColor(getContext(),R.attr.color_06), stanje, limit);
                        // A bonus carried over from the previous month is hidden once it is used up
                        if (description.getLimit().contains("hodnog mjeseca")) {
                            try {
                                if (Integer.parseInt(description.getState()) >= Integer.parseInt(description.getLimit().replaceAll("[^0-9]", "").trim()))
                                    limitRow = null;
                            } catch (Exception e) {
                            }
                        }
                        progressDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_horizontal_2, null);
                    } else {
                        // Non-money limits are shown as they are. Limits longer than 15 characters
                        // are split so that only the first word stays full size; "prema
                        // najbrojevima" limits keep their first two words full size instead.
                        String stanje = description.getState();
                        String limit = description.getLimit().trim();

                        try {
                            if (limit.length() > 15)
                                if (limit.contains("prema najbrojevima"))
                                    limit = limit.split(" ", 3)[0] + " " + limit.split(" ", 3)[1] + " <small>" + limit.split(" ", 3)[2] + "</small>";
                                else if (limit.contains(" "))
                                    limit = limit.split(" ", 2)[0] + " <small>" + limit.split(" ", 2)[1] + "</small>";
                                else
                                    limit = "<small>" + limit + "</small>";
                        } catch (Exception e) {

                        }

                        if (language.equals("en")) {
                            limit = limit.replaceFirst("prema najbrojevima", "to F'n'F numbers");
                        }

                        limitRow = createLimitRow(rootView, activeRenlazaLayoutParams, lightFont, AppUtils.resolveColor(getContext(),R.attr.colorAccent), stanje, limit);

                        progressDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_horizontal, null);
                    }

                    if (limitRow != null) {
                        dokupTemp.addView(limitRow);

                        // The progress maximum is the limit text up to its first space, e.g. 1000
                        // for "1000 KM". A non-numeric first token gives 0, and a non-numeric
                        // state also falls back to 0.
                        String replaced = description.getLimit().substring(0, description.getLimit().indexOf(" "));
                        try {
                            Integer.parseInt(replaced);
                        } catch (Exception e) {
                            replaced = "0";
                        }

                        String stanje = description.getState();
                        try {
                            Integer.parseInt(stanje);
                        } catch (Exception e) {
                            stanje = "0";
                        }

                        dokupTemp.addView(createProgressBar(rootView, Integer.parseInt(stanje), Integer.parseInt(replaced), progressDrawable));
                    }

                    // Entries whose promo name contains "_PERIODICNI" get no validity row.
                    if (!description.getPromoName().contains("_PERIODICNI")) {
                        RelativeLayout rightRow = createValidityRow(rootView, lightFont, description.getValidity());

                        if (rightRow != null)
                            dokupTemp.addView(rightRow);
                    }
                }

                // Only the "Potrošnja u paketu" group gets a background and its own click target.
                // This matches the arrow added by createSectionHeader.
                if (entry.getKey().equals("Potrošnja u paketu")) {
                    dokupTemp.setBackground(getResources().getDrawable(R.drawable.bg_01));
                    dokupTemp.setOnClickListener(new BillingNavClickListener(this, 6));
                }
                renlaza.addView(dokupTemp);
                i++;
            }

            // Separates the last grouped section from the individually listed items that follow,
            // but only when both exist.
            if(i > 0 && activeDokupovi.size() > 0)
                renlaza.addView(createDivider(rootView));

            // When a usage group was drawn, the separate details section and its line are hidden.
            if (usageFound) {
                detailsLayout.setVisibility(View.GONE);
                rootView.findViewById(R.id.line3).setVisibility(View.GONE);
            }
        }

        // Sorted by comparator key 15 before listing, so header deduplication below sees the items
        // in that order.
        Collections.sort(activeDokupovi, new comparators.BillComparator(15));

        List<String> jedinstveni = new ArrayList<>();

        if (activeDokupovi.size() > 0) {
            List<String> validnost = new ArrayList<>();
            // ukupno and stanje are declared outside the loop and are reassigned for each item.
            int ukupno = 0, stanje;

            for (PackageSubscriptionDescription object : activeDokupovi) {
                LinearLayout dokupTemp;
                try{
                    dokupTemp = new LinearLayout(rootView.getContext());
                    dokupTemp.setOrientation(LinearLayout.VERTICAL);

                    // The state is parsed as a double and truncated, so "12.7" shows as 12.
                    stanje = (int) Double.parseDouble(object.getState().trim());

                    // The loop keeps the last integer found in the limit, so "10 GB" gives 10 and
                    // a limit with several numbers uses only the final one.
                    Pattern integerPattern = Pattern.compile("\\d+");
                    Matcher matcher = integerPattern.matcher(object.getLimit());

                    while (matcher.find()) {
                        ukupno = Integer.parseInt(matcher.group(0));
                    }

                    // A header is considered only for a validity not seen before. The validity is
                    // recorded only when a header is actually added, so items sharing an earlier
                    // header's validity never add one.
                    if (!validnost.contains(object.getValidity())) {
                        String type;

                        // Aktivni items are titled with the generic or the "trajni" resource.
                        // Other names are mapped to roaming, bonus or "akcijski bonus" resources,
                        // and any remaining name is used as it stands.
                        if (!object.getName().contains("Aktivni") && !object.getName().equals(null)) {
                            if (object.getName().contains("Roaming")) {
                                type = getString(R.string.roming_dokup);
                            } else if (object.getName().contains("BONUS")) {
                                type = getString(R.string.bonus_dokup);
                            } else if(object.getName().equalsIgnoreCase("akcijski bonus")){
                                type = getString(R.string.akcijski_bonus);
                            } else {
                                type = object.getName();
                            }
                        } else {
                            type = getString(R.string.aktivni_renlaza);

                            if (object.getName().toLowerCase().contains("trajni")) {
                                type = getString(R.string.trajni_dokup);
                            }
                        }

                        // Each section header is shown only once
                        if (!jedinstveni.contains(type)) {
                            // The divider goes straight into renlaza before this item's container
                            // is added, so it sits above the new header.
                            if (jedinstveni.size() > 0)
                                renlaza.addView(createDivider(rootView));

                            RelativeLayout layout = new RelativeLayout(rootView.getContext());

                            layout.addView(createSectionHeader(paddingTemp, boldFont, rootView, type));
                            dokupTemp.addView(layout);

                            validnost.add(object.getValidity());
                            jedinstveni.add(type);
                        }
                    }

                    // Roaming items show their promo name above the row. In English, the first
                    // occurrence of each of a few Bosnian words in it is replaced; "dana" is
                    // handled before "dan" so the longer word is not cut short.
                    if (object.getName().contains("Roaming")) {
                        TextView roamingDescription = null;
                        if (language.equals("en")) {
                            roamingDescription = ViewFactory.createTextView(rootView.getContext(), lightFont, object.getPromoName().replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly").replaceFirst("mjesečno", "monthly").replaceFirst("dan", "day"), 14, 40, 0, R.attr.bht_gray, Gravity.NO_GRAVITY);
                        } else {
                            roamingDescription = ViewFactory.createTextView(rootView.getContext(), lightFont, object.getPromoName(), 14, 40, 0, R.attr.bht_gray, Gravity.NO_GRAVITY);
                        }

                        dokupTemp.addView(roamingDescription);
                    }

                    int accentColor = AppUtils.resolveColor(getContext(),R.attr.colorAccent);
                    String stanjeStr = AppUtils.intToString(stanje);
                    // The limit text shown is the total followed by the limit with all digits
                    // removed and trimmed.
                    String ukupnoStr = AppUtils.intToString(ukupno) + " " + object.getLimit().replaceAll("\\d", "").trim();
                    RelativeLayout limitRow = createLimitRow(rootView, activeRenlazaLayoutParams, lightFont, accentColor, stanjeStr, ukupnoStr);

                    dokupTemp.addView(limitRow);

                    ProgressBar progressBar = createProgressBar(rootView, stanje, ukupno, getResources().getDrawable(R.drawable.progress_horizontal));

                    dokupTemp.addView(progressBar);

                    RelativeLayout rightRow = createValidityRow(rootView, lightFont, object.getValidity());

                    if (rightRow != null)
                        dokupTemp.addView(rightRow);

                    // A "more" link is added only when the item has a non-empty delName.
                    if (!object.getDelName().equals("")) {
                        TextView vise = createMoreLink(rootView, lightFont, object);
                        dokupTemp.addView(vise);
                    }

                    // Promo names containing "mix" in any case get an extra white link that opens
                    // the same listener with mode 1.
                    if (object.getPromoName().toLowerCase().contains("mix")) {
                        TextView viseMix = ViewFactory.createTextView(rootView.getContext(), lightFont, getString(R.string.vise_informacija), 13, 20, 0, Color.WHITE, Gravity.END);
                        viseMix.setOnClickListener(new ActivateDokupClickListener(this, object, 1));
                        dokupTemp.addView(viseMix);
                    }
                    // Each item sits in its own try block, so one malformed item is skipped while
                    // the rest are still drawn.
                    renlaza.addView(dokupTemp);
                } catch (Exception e){

                }
            }
        }

    }

    /**
     * Builds an upper-case, right-aligned accent link that opens ActivateDokupClickListener for
     * this description in mode 0.
     */
    public final TextView createMoreLink(View rootView, Typeface lightFont, PackageSubscriptionDescription object) {
        TextView vise = new TextView(rootView.getContext());
        vise.setTypeface(lightFont);
        vise.setText(getString(R.string.vise).toUpperCase());
        vise.setTextSize(16);
        vise.setPadding(40, 20, 0, 0);
        vise.setGravity(Gravity.END);
        vise.setTextColor(AppUtils.resolveColor(rootView.getContext(),R.attr.colorAccent));
        vise.setOnClickListener(new ActivateDokupClickListener(this, object, 0));
        return vise;
    }

    /**
     * Inflated once per onCreateView and then attached to the tarifni_paket container by
     * populateViews.
     */
    public RelativeLayout topUpButton;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_prepaid, container, false);
        // The button must exist before populateViews runs, because populateViews checks for it and
        // attaches it.
        topUpButton = (RelativeLayout) inflater.inflate(R.layout.button_kupi_dopunu, container, false);

        // The language is read before populateViews because the header and limit builders depend
        // on it.
        language = AppUtils.getPrefString(requireActivity(), "izbor_jezik", "bs");

        try {
            // Any exception from building the sections is swallowed. The refresh and bills
            // handlers below are still set up, so the screen stays usable.
            populateViews(rootView);
        } catch (Exception e) {
        }

        refreshLayout = rootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);

        // Pull-to-refresh is handled by a RefreshListener created with code 21 and this fragment.
        refreshLayout.setOnRefreshListener(new listener.RefreshListener(21, this));

        // The shared progress dialog is closed once this screen has been built.
        if (MainActivity.progressDialog != null) {
            MainActivity.progressDialog.dismiss();
        }

        ImageView racuni = rootView.findViewById(R.id.racuni_izbor);
        racuni.setOnClickListener(new BillingNavClickListener(this, 0));

        return rootView;
    }

    // Opens the section requested by a pending navigation code
    @Override
    public final void onStart() {
        super.onStart();
        try {
            // Codes -27, -25 and -19 open the usage, details and bills sections by simulating a
            // click, then reset the code to 0. Any other value is left in place for later.
            switch (AppUtils.retryCount) {
                case -27:
                    // A hidden section is not opened, but the code is cleared either way.
                    if (usageLayout.getVisibility() == View.VISIBLE)
                        usageLayout.performClick();

                    AppUtils.retryCount = 0;
                    break;
                case -25:
                    if (detailsLayout.getVisibility() == View.VISIBLE)
                        detailsLayout.performClick();

                    AppUtils.retryCount = 0;
                    break;
                case -19:
                    if (billsLayout.getVisibility() == View.VISIBLE)
                        billsLayout.performClick();

                    AppUtils.retryCount = 0;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }
}
