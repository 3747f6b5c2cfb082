/*
 * Supplies the two pages of a ViewPager2: position 0 is the plan purchase list and position 1 a
 * SimFragment.
 */
package app.sim;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PlansPagerAdapter extends FragmentStateAdapter {
    public PlansPagerAdapter(FragmentActivity fm) {
        super(fm);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        // This empty Fragment is only returned for positions other than 0 and 1.
        Fragment fragment = new Fragment();

        switch (position) {
            case 0:
                return new ESimBuyFragment();

            case 1:
                return new SimFragment();

            default:
                return fragment;
        }
    }
}
