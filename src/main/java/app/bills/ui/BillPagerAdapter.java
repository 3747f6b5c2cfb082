/*
 * Supplies two pages to a ViewPager2: position 0 builds a BillPaymentFragment and position 1 an
 * ExtraBillsFragment. currentFragment holds the fragment created last, which need not be the one
 * shown.
 */
package app.bills.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class BillPagerAdapter extends FragmentStateAdapter {

    public Fragment currentFragment;

    public BillPagerAdapter(final FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(final int n) {
        this.currentFragment = new Fragment();
        if (n == 0) {
            this.currentFragment = new BillPaymentFragment();
        } else if (n == 1) {
            this.currentFragment = new ExtraBillsFragment();
        }
        return this.currentFragment;
    }
}
