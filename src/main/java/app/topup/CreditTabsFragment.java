/*
 * Builds the credit screen: a header showing the account's formatted number and a ViewPager with
 * two tabs, TopupFragment for sending credit and TopUpFragment for buying it. Each tab gets a
 * custom view with a themed icon background and its title. The starting tab comes from
 * AppUtils.lastErrorCode, which is reset once used, or else from the static defaultTabIndex.
 */
package app.topup;

import androidx.core.content.res.ResourcesCompat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.renlaza.TabPageListener;
import app.renlaza.TabPagerAdapter;
import app.res.ResourceLoader;
import app.telecom.util.AppUtils;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class CreditTabsFragment extends Fragment {

    public View rootView;
    public TabLayout tabLayout;
    /**
     * Shared by all instances and read only when lastErrorCode is neither -24 nor -23. An index
     * with no tab makes requireNonNull throw; the catch below swallows it and the pager keeps its
     * own selection.
     */
    public static int defaultTabIndex = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_dopune_v2, container, false);
        TextView msisdnField = rootView.findViewById(R.id.msisdn);
        String formattedMsisdn = AppUtils.formatPhoneNumber(Client.account.name);
        msisdnField.setText(formattedMsisdn);
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), 1);

        // Pages and titles are added in matching order, so position 0 is TopupFragment and
        // position 1 is TopUpFragment. The tab indexes used below depend on this order.
        TopupFragment prvi = new TopupFragment();
        String titlePrvi = getString(R.string.posalji_kredit).toUpperCase();

        adapter.fragments.add(prvi);
        adapter.titles.add(titlePrvi);

        TopUpFragment drugi = new TopUpFragment();
        String titleDrugi = getString(R.string.kupi_kredit).toUpperCase();

        adapter.fragments.add(drugi);
        adapter.titles.add(titleDrugi);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabPageListener(1));
        tabLayout = rootView.findViewById(R.id.result_tabs);
        // setupWithViewPager creates the tabs from the adapter titles, so every getTabAt call must
        // come after it.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        TabLayout.Tab prviTab = tabLayout.getTabAt(0);
        String tabTxt1 = tabLayout.getTabAt(0).getText().toString();

        int tabIcon1 = AppUtils.resolveThemeResourceId(getActivity(), R.attr.ic_card_internet);
        prviTab.setCustomView(createTabView(tabIcon1, tabTxt1));

        TabLayout.Tab drugiTab = tabLayout.getTabAt(1);
        String tabTxt2 = tabLayout.getTabAt(1).getText().toString();

        int tabIcon2 = AppUtils.resolveThemeResourceId(getActivity(), R.attr.ic_card__minsms);
        drugiTab.setCustomView(createTabView(tabIcon2, tabTxt2));


        // -24 selects the first tab and -23 the second. The code is reset to 0, so the choice
        // applies to one view creation only. The transparent indicator is set only in the default
        // branch.
        if (AppUtils.lastErrorCode == -24) {
            AppUtils.lastErrorCode = 0;
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            Objects.requireNonNull(tab).select();
        } else if (AppUtils.lastErrorCode == -23) {
            AppUtils.lastErrorCode = 0;
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            Objects.requireNonNull(tab).select();
        } else {
            try {
                // touches ResourceLoader so its static state is initialized
                ThreadLocal cache = ResourceLoader.cache;
                tabLayout.setSelectedTabIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_transparent, null));

                TabLayout.Tab tab = tabLayout.getTabAt(defaultTabIndex);
                Objects.requireNonNull(tab).select();
            } catch (Exception ignored) {
            }
        }


        return rootView;
    }

    public final View createTabView(final int iconResId, final String tabTitle) {
        // Inflated without a parent, so the root's layout params from the XML are not applied. The
        // icon becomes the whole tab background.
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_item, null);
        tabView.setBackground(AppCompatResources.getDrawable(getContext(), iconResId));

        TextView tabTextView = tabView.findViewById(R.id.tab_item_txt);
        tabTextView.setText(tabTitle);

        return tabView;
    }

}
