/*
 * Runs a deferred tab action on a RenlazaFragment after n() posts it with a 200 ms delay on the
 * main looper, reading the fragment's tabLayout only at run time. Every tab-selecting action first
 * swaps the indicator for a transparent drawable and then selects one tab.
 */
package app.renlaza;

import androidx.core.content.res.ResourcesCompat;
import android.content.Intent;
import android.content.res.Resources;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;


// Delayed action on the fragment: 0 restarts the main screen, the others select a tab.
public final class TabSelectRunnable implements Runnable {
    /**
     * Fixed when posted. The fragment is read only when run, so its tabs must exist by then for
     * actions 1 and up.
     */
    public final int action;
    public final RenlazaFragment fragment;

    public TabSelectRunnable(RenlazaFragment renlazaFragment, int i) {
        this.action = i;
        this.fragment = renlazaFragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        RenlazaFragment renlazaFragment = this.fragment;
        // Codes 1 to 3 pick a tab, and any value above 3 takes the default branch. The codes come
        // from RenlazaFragment.n(): 1 roaming, 2 one to two days, 3 five to ten days, 4 thirty
        // days.
        switch (i) {
            case 0:
                // Finishing first and then starting MainActivity replaces this screen.
                // requireActivity throws if the fragment has been detached by the time this runs.
                renlazaFragment.requireActivity().finish();
                renlazaFragment.startActivity(new Intent(renlazaFragment.requireActivity(), MainActivity.class));
                return;
            case 1:
                TabLayout tabLayout = renlazaFragment.tabLayout;
                tabLayout.setSelectedTabIndicator(ResourcesCompat.getDrawable(renlazaFragment.getResources(), R.drawable.bg_transparent, (Resources.Theme) null));
                TabLayout tabLayoutLast = renlazaFragment.tabLayout;
                // Selects by position, not title: the last tab is roaming because n() adds that
                // tab last, and n() posts action 1 only when roaming exists.
                TabLayout.Tab lastTab = tabLayoutLast.getTabAt(tabLayoutLast.getTabCount() - 1);
                Objects.requireNonNull(lastTab);
                lastTab.select();
                return;
            case 2:
                TabLayout tabLayout2 = renlazaFragment.tabLayout;
                tabLayout2.setSelectedTabIndicator(ResourcesCompat.getDrawable(renlazaFragment.getResources(), R.drawable.bg_transparent, (Resources.Theme) null));
                // The lookup by title resource falls back to the first tab when no title matches.
                TabLayout.Tab findTabByTitle = renlazaFragment.findTabByTitle(R.string.jedan_do_dva_dana);
                Objects.requireNonNull(findTabByTitle);
                findTabByTitle.select();
                return;
            case 3:
                TabLayout tabLayout3 = renlazaFragment.tabLayout;
                tabLayout3.setSelectedTabIndicator(ResourcesCompat.getDrawable(renlazaFragment.getResources(), R.drawable.bg_transparent, (Resources.Theme) null));
                TabLayout.Tab findTabByTitle2 = renlazaFragment.findTabByTitle(R.string.pet_do_deset_dana);
                Objects.requireNonNull(findTabByTitle2);
                findTabByTitle2.select();
                return;
            // Action 4 and any unknown value land here, selecting the thirty-day tab or, failing a
            // match, the first tab.
            default:
                TabLayout tabLayout4 = renlazaFragment.tabLayout;
                tabLayout4.setSelectedTabIndicator(ResourcesCompat.getDrawable(renlazaFragment.getResources(), R.drawable.bg_transparent, (Resources.Theme) null));
                TabLayout.Tab findTabByTitle3 = renlazaFragment.findTabByTitle(R.string.trideset_dana);
                Objects.requireNonNull(findTabByTitle3);
                findTabByTitle3.select();
                return;
        }
    }
}
