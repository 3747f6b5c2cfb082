/*
 * Builds a tabbed screen of add-on offers from the rows in DashboardFragment.extraList. A category
 * gets a tab when any row flags it, the tabs are backed by a ViewPager and TabPagerAdapter, and
 * each tab gets a custom icon view. The fragment shares static state with TabPageListener: while
 * pages scroll, the listener writes selectedTabIndex and clears AppUtils.lastErrorCode. n() reads
 * both, either to reopen the last tab or to post a delayed TabSelectRunnable toward a requested
 * one. onCreate must run before any row builder fetches a remote icon, because it stores the
 * executor that loadIconInto uses. The static row builders bold an offer name up to its first
 * slash and attach either a bundled icon scaled to a third or an icon fetched from a URL.
 */
package app.renlaza;

import androidx.core.content.res.ResourcesCompat;
import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;

import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import app.postpaid.DashboardFragment;
import app.tasks2.TaskRunnable;
import app.telecom.util.AppUtils;

public class RenlazaFragment extends Fragment {
    /**
     * n() only ever sets these category flags to true, never back to false, so on a reused
     * instance a category stays enabled once any build has seen it.
     */
    public boolean hasInternet;
    public boolean hasMinSms;
    public boolean hasOneToTwoDays;
    public boolean hasRoaming;
    public boolean hasThirtyDays;
    public boolean hasFiveToTenDays;
    /**
     * Inflated in onCreateView and replaced by the listing layout when extraList is null, so n()
     * always reads views from the tabbed layout.
     */
    public View rootView;
    /**
     * Assigned in n() only after an account is found. TabSelectRunnable and findTabByTitle read it
     * later, so it stays null if n() returned early.
     */
    public TabLayout tabLayout;
    /**
     * Set in onCreate(); loadIconInto needs it to be set first.
     */
    public static ExecutorService executor;
    /**
     * Shared icon for URL-based rows: when it is non-null, each builder sets it directly instead
     * of starting a background load.
     */
    public static BitmapDrawable fbIconDrawable;
    /**
     * Written by TabPageListener (pageIndex 0) on every page scroll and read by n() on the next
     * build; being static, it outlives any one fragment instance.
     */
    public static int selectedTabIndex;

    /**
     * All six category flags start false, and n() turns on only those that some extraList row
     * qualifies for.
     */
    public RenlazaFragment() {
        this.hasInternet = false;
        this.hasMinSms = false;
        this.hasRoaming = false;
        this.hasOneToTwoDays = false;
        this.hasFiveToTenDays = false;
        this.hasThirtyDays = false;
    }

    // Finds the tab whose title matches the given string; falls back to the first tab.
    public final TabLayout.Tab findTabByTitle(int i) {
        // The argument is a string resource id, resolved with getString on each pass. Any
        // exception during the scan, such as a tab without text failing requireNonNull, ends the
        // search and falls through to the first tab.
        int i2 = 0;
        try {
            for (; i2 < this.tabLayout.getTabCount(); i2++) {
                TabLayout.Tab tabAt = this.tabLayout.getTabAt(i2);
                CharSequence text = tabAt.getText();
                Objects.requireNonNull(text);
                // n() stores each tab title as getString(id).toUpperCase(), so only a
                // case-insensitive compare lets the title match the raw getString(id) value.
                if (text.toString().equalsIgnoreCase(getString(i))) {
                    return tabAt;
                }
            }
        } catch (Exception e) {
        }
        return this.tabLayout.getTabAt(0);
    }

    /**
     * Inflates the custom tab layout without a parent, uses drawable resource i as the whole tab
     * background and shows str as the label. n() passes a theme-resolved icon id together with the
     * tab's existing title.
     */
    public final View createTabView(int i, String str) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_item, (ViewGroup) null);
        inflate.setBackground(AppCompatResources.getDrawable(getContext(), i));
        ((TextView) inflate.findViewById(R.id.tab_item_txt)).setText(str);
        return inflate;
    }

    /**
     * Builds tabs from the account and DashboardFragment.extraList. Only onCreateView() calls it, and only
     * when that list is non-null.
     */
    public final View n() {
        // The number view is filled only after an account is found. With no account, nothing below
        // runs and tabLayout is left unset.
        TextView msisdnView = (TextView) this.rootView.findViewById(R.id.msisdn);
        Account account = Client.account;
        if (account == null) {
            // No account yet: return to the main screen shortly
            new Handler(Looper.getMainLooper()).postDelayed(new TabSelectRunnable(this, 0), 200L);
            return this.rootView;
        }
        msisdnView.setText(AppUtils.formatPhoneWithSpaces(account.name));
        ViewPager viewPager = (ViewPager) this.rootView.findViewById(R.id.viewpager);
        // The second argument sets pageType, which TabPagerAdapter's empty switches ignore, so the
        // page count and titles come only from addFragment calls.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 0);
        // A category is enabled when any row's flag string contains "true", so one qualifying row
        // is enough. An empty list enables none and leaves the pager with no pages.
        for (int i = 0; i < DashboardFragment.extraList.size(); i++) {
            if (DashboardFragment.extraList.get(i).getInternet().contains("true")) {
                this.hasInternet = true;
            }
            // Rows whose promo name contains "Min+SMS" do not enable this tab even when flagged;
            // the thirty-day check below applies the same rule with "30DANA".
            if (DashboardFragment.extraList.get(i).getMinSMS().contains("true") && !DashboardFragment.extraList.get(i).getPromoName().contains("Min+SMS")) {
                this.hasMinSms = true;
            }
            if (DashboardFragment.extraList.get(i).getOneToTwoDays().contains("true")) {
                this.hasOneToTwoDays = true;
            }
            if (DashboardFragment.extraList.get(i).getFiveToTenDays().contains("true")) {
                this.hasFiveToTenDays = true;
            }
            if (DashboardFragment.extraList.get(i).getThirtyDays().contains("true") && !DashboardFragment.extraList.get(i).getPromoName().contains("30DANA")) {
                this.hasThirtyDays = true;
            }
            if (DashboardFragment.extraList.get(i).getRoaming().contains("true")) {
                this.hasRoaming = true;
            }
        }
        // Tabs are added in a fixed order, internet first and roaming last, so when roaming is
        // present it is always the final tab; TabSelectRunnable action 1 relies on this by
        // selecting the last tab. Titles are upper-cased copies of the resource strings.
        if (this.hasInternet) {
            String upperCase = getString(R.string.internet).toUpperCase();
            tabPagerAdapter.addFragment(new InternetListFragment(), upperCase);
        }
        if (this.hasMinSms) {
            String upperCase2 = getString(R.string.min_plus_sms).toUpperCase();
            tabPagerAdapter.addFragment(new MinSmsOffersFragment(), upperCase2);
        }
        if (this.hasOneToTwoDays) {
            String upperCase3 = getString(R.string.jedan_do_dva_dana).toUpperCase();
            tabPagerAdapter.addFragment(new OneToTwoDaysOffersFragment(), upperCase3);
        }
        if (this.hasFiveToTenDays) {
            String upperCase4 = getString(R.string.pet_do_deset_dana).toUpperCase();
            tabPagerAdapter.addFragment(new AddonListFragment(), upperCase4);
        }
        if (this.hasThirtyDays) {
            String upperCase5 = getString(R.string.trideset_dana).toUpperCase();
            tabPagerAdapter.addFragment(new RenlazaListFragment(), upperCase5);
        }
        if (this.hasRoaming) {
            String upperCase6 = getString(R.string.roaming).toUpperCase();
            tabPagerAdapter.addFragment(new RoamingRenlazaListFragment(), upperCase6);
        }
        viewPager.setAdapter(tabPagerAdapter);
        // Scrolling any page stores its position in selectedTabIndex and clears
        // AppUtils.lastErrorCode, both through TabPageListener with pageIndex 0.
        viewPager.addOnPageChangeListener(new TabPageListener(0));
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.result_tabs);
        // setupWithViewPager creates one tab per adapter page, titled from getPageTitle, so the
        // tab texts are the upper-cased titles added above.
        this.tabLayout.setupWithViewPager(viewPager);
        // 0 is TabLayout.MODE_SCROLLABLE, so up to six tabs scroll horizontally instead of being
        // squeezed to fit.
        this.tabLayout.setTabMode(0);
        // Icons are chosen by tab title, so each category keeps its own icon.
        for (int i2 = 0; i2 < this.tabLayout.getTabCount(); i2++) {
            // Each tab title is compared, ignoring case, against every category string. A match
            // gets a custom view whose background is the icon resolved from the current theme
            // attribute.
            if (this.tabLayout.getTabAt(i2).getText().toString().equalsIgnoreCase(getString(R.string.internet))) {
                TabLayout.Tab tabAt = this.tabLayout.getTabAt(i2);
                String obj = tabAt.getText().toString();
                tabAt.setCustomView(createTabView(AppUtils.resolveThemeResourceId(getActivity(), R.attr.ic_card_internet), obj));
            }
            if (this.tabLayout.getTabAt(i2).getText().toString().equalsIgnoreCase(getString(R.string.min_plus_sms))) {
                TabLayout.Tab tabAt2 = this.tabLayout.getTabAt(i2);
                String obj2 = tabAt2.getText().toString();
                tabAt2.setCustomView(createTabView(AppUtils.resolveThemeResourceId(getActivity(), R.attr.ic_card__minsms), obj2));
            }
            if (this.tabLayout.getTabAt(i2).getText().toString().equalsIgnoreCase(getString(R.string.jedan_do_dva_dana))) {
                TabLayout.Tab tabAt3 = this.tabLayout.getTabAt(i2);
                String obj3 = tabAt3.getText().toString();
                tabAt3.setCustomView(createTabView(AppUtils.resolveThemeResourceId(getActivity(), R.attr.ic_card_1_2dana), obj3));
            }
            if (this.tabLayout.getTabAt(i2).getText().toString().equalsIgnoreCase(getString(R.string.pet_do_deset_dana))) {
                TabLayout.Tab tabAt4 = this.tabLayout.getTabAt(i2);
                String obj4 = tabAt4.getText().toString();
                tabAt4.setCustomView(createTabView(AppUtils.resolveThemeResourceId(getActivity(), R.attr.ic_card5_10_dana), obj4));
            }
            if (this.tabLayout.getTabAt(i2).getText().toString().equalsIgnoreCase(getString(R.string.trideset_dana))) {
                TabLayout.Tab tabAt5 = this.tabLayout.getTabAt(i2);
                String obj5 = tabAt5.getText().toString();
                tabAt5.setCustomView(createTabView(AppUtils.resolveThemeResourceId(getActivity(), R.attr.ic_card_30_dana), obj5));
            }
            if (this.tabLayout.getTabAt(i2).getText().toString().equalsIgnoreCase(getString(R.string.roaming))) {
                TabLayout.Tab tabAt6 = this.tabLayout.getTabAt(i2);
                String obj6 = tabAt6.getText().toString();
                tabAt6.setCustomView(createTabView(AppUtils.resolveThemeResourceId(getActivity(), R.attr.ic_card_roaming), obj6));
            }
        }
        // Any exception while restoring or redirecting is swallowed, so the tabs built above are
        // still returned.
        try {
            // Restore the last viewed tab
            int i3 = selectedTabIndex;
            // Index 0 is skipped because the first tab is already selected after setup, and the
            // upper bound drops a stale index when fewer tabs exist now. For example, a stored 4
            // with three tabs (last index 2) leaves the first tab selected.
            if (i3 != 0 && i3 <= this.tabLayout.getTabCount() - 1) {
                // The indicator is swapped for a transparent drawable before selecting, so no
                // indicator line is drawn under the chosen tab.
                this.tabLayout.setSelectedTabIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_transparent, (Resources.Theme) null));
                TabLayout.Tab selectedTab = this.tabLayout.getTabAt(selectedTabIndex);
                Objects.requireNonNull(selectedTab);
                selectedTab.select();
            }
            // A pending code asks to open a specific tab
            if (AppUtils.lastErrorCode != 0) {
                // Each code maps to a TabSelectRunnable action: -18 to 1, -20 to 2, -21 to 3 and
                // -22 to 4. A code is acted on only when that category's tab was built, and any
                // other nonzero code selects nothing.
                if (AppUtils.lastErrorCode == -18 && this.hasRoaming) {
                    new Handler(Looper.getMainLooper()).postDelayed(new TabSelectRunnable(this, 1), 200L);
                }
                if (AppUtils.lastErrorCode == -20 && this.hasOneToTwoDays) {
                    new Handler(Looper.getMainLooper()).postDelayed(new TabSelectRunnable(this, 2), 200L);
                }
                if (AppUtils.lastErrorCode == -21 && this.hasFiveToTenDays) {
                    new Handler(Looper.getMainLooper()).postDelayed(new TabSelectRunnable(this, 3), 200L);
                }
                if (AppUtils.lastErrorCode == -22 && this.hasThirtyDays) {
                    new Handler(Looper.getMainLooper()).postDelayed(new TabSelectRunnable(this, 4), 200L);
                }
                // The code is cleared even when no tab matched, so a request is handled at most
                // once per build. TabPageListener also clears it on scroll.
                AppUtils.lastErrorCode = 0;
            }
        } catch (Exception e) {
        }
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // The application object is cast to Client, and its executor is kept in the static field
        // for loadIconInto.
        executor = ((Client) requireActivity().getApplicationContext()).executor;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(R.layout.activity_renlaza, viewGroup, false);
        // Without extraList no tabs are built. The listing layout is inflated instead, and a
        // single centered message fills its container (-1 is MATCH_PARENT, gravity 17 is
        // Gravity.CENTER).
        if (DashboardFragment.extraList != null) {
            n();
        } else {
            this.rootView = layoutInflater.inflate(R.layout.activity_renlaza_listing, viewGroup, false);
            LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.postpaid_layout_m);
            TextView otherTextView = new TextView(getActivity());
            otherTextView.setText((CharSequence) "Renlaza trenutno nisu dostupni!");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            otherTextView.setGravity(17);
            linearLayout.addView((View) otherTextView, (ViewGroup.LayoutParams) layoutParams);
        }
        return this.rootView;
    }

    /**
     * str must contain a slash: the text is the part before the first "/" in bold, followed by the
     * rest from the slash on, so "A/B" renders as bold "A" then "/B". Without a slash, indexOf
     * returns -1 and substring throws. Names under 30 characters use 18sp text, longer ones 13sp.
     * str2 picks the right-hand icon: "true" gives the bundled bitmap, an http URL gives a fetched
     * one, and anything else or null gives none.
     */
    public static LinearLayout buildPromoRow(Context context, String str, String str2) {
        Context context2 = context;
        // Full width, wrapped height, with an 80 px right margin; the rounded rectangle border
        // uses the theme's table colour.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        LinearLayout linearLayout = new LinearLayout(context2);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        layoutParams.setMargins(0, 0, 80, 0);
        linearLayout.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setStroke(2, AppUtils.resolveColor(context2, R.attr.table_color));
        gradientDrawable.setCornerRadius(20.0f);
        linearLayout.setBackground(gradientDrawable);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        TextView textView = new TextView(context2);
        textView.setTypeface(ResourcesCompat.getFont(context2, R.font.exo_regular));
        if (str.length() < 30) {
            textView.setTextSize(18.0f);
        } else {
            textView.setTextSize(13.0f);
        }
        textView.setBackgroundColor(0);
        textView.setPadding(40, 60, 0, 60);
        textView.setLayoutParams(layoutParams2);
        textView.setText(Html.fromHtml("<b>" + str.substring(0, str.indexOf("/")) + "</b> " + str.substring(str.indexOf("/"), str.length()) + "   "));
        textView.setTextColor(AppUtils.resolveColor(context2, R.attr.bht_gray));
        if (str2 != null) {
            if (str2.equals("true")) {
                // The bundled bitmap is scaled to a third of its width and height with filtering,
                // so for example 300x150 becomes 100x50.
                Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.fb_insta_tiktok)).getBitmap();
                textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, true)), (Drawable) null);
            } else if (str2.startsWith("http")) {
                // A row with a URL and no cached icon starts a background load. Rows built while
                // fbIconDrawable is still null each start their own load.
                if (fbIconDrawable == null) {
                    loadIconInto(str2, textView, context);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) fbIconDrawable, (Drawable) null);
                }
            }
        }
        linearLayout.addView(textView);
        return linearLayout;
    }

    /**
     * Returns the inflated row, or null if anything throws, including a null language or a null
     * best-buy value. For "en" the first occurrence of each word is swapped in order, and "dana"
     * must go before "dan": "7 dana" becomes "7 days", whereas replacing "dan" first would give "7
     * daya".
     */
    public static View buildOfferRow(Activity activity, PackageSubscriptionOfferRow packageSubscriptionOfferRow, String str) {
        View inflate;
        TextView textView;
        try {
            String promoName = packageSubscriptionOfferRow.getPromoName();
            if (str.equals("en")) {
                promoName = promoName.replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly")
                        .replaceFirst("mjese\u010dno", "monthly").replaceFirst("dan", "day");
            }
            inflate = activity.getLayoutInflater().inflate(R.layout.roaming_dokup_row_2, (ViewGroup) null);
            TextView textView2 = (TextView) inflate.findViewById(R.id.textView01);
            // Unlike buildPromoRow, a name without a slash is shown as plain text instead of
            // throwing.
            if (promoName.contains("/")) {
                textView2.setText(Html.fromHtml("<b>" + promoName.substring(0, promoName.indexOf("/")) + "</b> " + promoName.substring(promoName.indexOf("/")) + "   "));
            } else {
                textView2.setText(promoName);
            }
            if (packageSubscriptionOfferRow.getBestBuy().equals("true")) {
                // Only best-buy rows make the badge image visible; other rows keep the visibility
                // the layout defines.
                inflate.findViewById(R.id.imageView01).setVisibility(View.VISIBLE);
            }
            if (packageSubscriptionOfferRow.getFacebook() != null) {
                if (packageSubscriptionOfferRow.getFacebook().equals("true")) {
                    Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.fb_insta_tiktok, (Resources.Theme) null)).getBitmap();
                    textView = textView2;
                    textView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, true)), (Drawable) null);
                    // The right padding leaves 80 px beside the icon, cut to 10 px when the
                    // best-buy badge is also shown.
                    textView.setPadding(50, 0, 80, 0);
                    if (packageSubscriptionOfferRow.getBestBuy().equals("true")) {
                        textView.setPadding(50, 0, 10, 0);
                    }
                } else {
                    textView = textView2;
                    // A URL value only sets or fetches the icon; the padding stays as inflated.
                    if (packageSubscriptionOfferRow.getFacebook().startsWith("http")) {
                        if (fbIconDrawable == null) {
                            loadIconInto(packageSubscriptionOfferRow.getFacebook(), textView, activity);
                        } else {
                            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) fbIconDrawable, (Drawable) null);
                        }
                    }
                }
            }
            return inflate;
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * Same frame and styling as buildPromoRow, but the text is set only when str contains a slash,
     * so a name without one gives an empty bordered row rather than an exception. The text size
     * still follows the full length of str.
     */
    public static LinearLayout buildInfoRow(Context context, String str, String str2) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        layoutParams.setMargins(0, 0, 80, 0);
        linearLayout.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setStroke(2, AppUtils.resolveColor(context, R.attr.table_color));
        gradientDrawable.setCornerRadius(20.0f);
        linearLayout.setBackground(gradientDrawable);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        TextView textView = new TextView(context);
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.exo_regular));
        if (str.length() < 30) {
            textView.setTextSize(18.0f);
        } else {
            textView.setTextSize(13.0f);
        }
        textView.setBackgroundColor(0);
        textView.setPadding(40, 60, 0, 60);
        textView.setLayoutParams(layoutParams2);
        if (str.contains("/")) {
            textView.setText(Html.fromHtml("<b>" + str.substring(0, str.indexOf("/")) + "</b> " + str.substring(str.indexOf("/")) + "   "));
        }
        textView.setTextColor(AppUtils.resolveColor(context, R.attr.bht_gray));
        if (str2 != null) {
            if (str2.equals("true")) {
                // Same one-third scaling of the bundled bitmap as in the other builders.
                Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.fb_insta_tiktok)).getBitmap();
                textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, true)), (Drawable) null);
            } else if (str2.startsWith("http")) {
                if (fbIconDrawable == null) {
                    loadIconInto(str2, textView, context);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) fbIconDrawable, (Drawable) null);
                }
            }
        }
        linearLayout.addView(textView);
        return linearLayout;
    }

    /** buildPromoRow under the name the add-on tabs call. */
    public static LinearLayout buildBestBuyRow(Context context, String str, String str2) {
        return buildPromoRow(context, str, str2);
    }

    /** buildOfferRow under the name the roaming popup calls. */
    public static View buildRoamingRow(Activity activity, PackageSubscriptionOfferRow offer, String language) {
        return buildOfferRow(activity, offer, language);
    }

    // Loads the icon in the background and sets it on the text view from the main thread.
    public static void loadIconInto(String str, TextView textView, Context context) {
        // The load runs on the executor stored by onCreate, so the caller never blocks. Each call
        // queues a separate task, even for a URL already being loaded.
        executor.execute(new TaskRunnable(str, context, new Handler(Looper.getMainLooper()), textView, 1));
    }
}
