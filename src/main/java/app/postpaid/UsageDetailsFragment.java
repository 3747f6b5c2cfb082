/*
 * Builds a two-page ViewPager linked to a TabLayout. The first page is a UsageDetailFragment
 * titled tekuci_mjesec and the second a UsageDetailFragment2 titled prethodni_mjesec, and each
 * gets a potrosnja argument derived from this fragment's own. The fragment also shows the current
 * client's name, run through AppUtils.formatPhoneWithSpaces, in a clickable TextView.
 */
package app.postpaid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.renlaza.TabPagerAdapter;
import app.telecom.util.AppUtils;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import com.google.android.material.datepicker.m_2;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class UsageDetailsFragment extends Fragment {
    public static boolean dataReady;
    public static boolean tabsReady;
    public TextView msisdnView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.activity_detaljni, viewGroup, false);
        ((MainActivity) requireActivity()).setViewsHidden(true);
        ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        // Arguments must be set and must hold potrosnja. A missing bundle or a missing key ends in
        // a NullPointerException, the latter at the equals check below.
        final String string = getArguments().getString("potrosnja");
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 2);
        UsageDetailFragment usageDetailFragment = new UsageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("potrosnja", string);
        usageDetailFragment.setArguments(bundle);
        String currentTitle = getString(R.string.tekuci_mjesec);
        // fragments and titles are parallel lists, so each page is added together with its title
        // to keep page n matched with title n.
        ArrayList fragments = tabPagerAdapter.fragments;
        fragments.add(usageDetailFragment);
        ArrayList titles = tabPagerAdapter.titles;
        titles.add(currentTitle);
        UsageDetailFragment2 usageDetailFragment2 = new UsageDetailFragment2();
        Bundle aBundle = new Bundle();
        // Only prepaid passes through to the second page, and any other value becomes sve there.
        // The first page always gets the value unchanged, so a value of postpaid would give the
        // first page postpaid and the second page sve.
        if (string.equals("prepaid")) {
            aBundle.putString("potrosnja", string);
        } else {
            aBundle.putString("potrosnja", "sve");
        }
        usageDetailFragment2.setArguments(aBundle);
        String previousTitle = getString(R.string.prethodni_mjesec);
        fragments.add(usageDetailFragment2);
        titles.add(previousTitle);
        viewPager.setAdapter(tabPagerAdapter);
        ((TabLayout) inflate.findViewById(R.id.result_tabs1)).setupWithViewPager(viewPager);
        this.msisdnView = (TextView) inflate.findViewById(R.id.msisdn);
        this.msisdnView.setText(AppUtils.formatPhoneWithSpaces(Client.current.name));
        this.msisdnView.setOnClickListener(new m_2(17, this));
        return inflate;
    }
}
