/*
 * Supplies fragment pages to a ViewPager and batches every add, attach and detach into one
 * FragmentTransaction, which finishUpdate commits immediately. Pages are tagged by container id
 * and position, so a fragment the manager still holds is reattached rather than added again. Only
 * the page set as primary has its menu and user-visible hint turned on. n() appends each fragment
 * and title pair through addFragment before setting the adapter.
 */
package app.renlaza;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import pager.BasePagerAdapter;

public final class TabPagerAdapter extends BasePagerAdapter {
    /**
     * Keeps finishUpdate from starting a second commit while one is already running on this
     * adapter.
     */
    public boolean committing;
    /**
     * Opened lazily by instantiateItem or destroyItem and shared by both until finishUpdate
     * commits and clears it.
     */
    public FragmentTransaction currentTransaction;
    /**
     * The page last made primary, and the only one whose menu and user hint are set visible.
     */
    public Fragment currentFragment;
    public final FragmentManager fragmentManager;
    /**
     * Set by the int constructor; the empty switches in getCount and getPageTitle leave it with no
     * effect.
     */
    public int pageType;
    /**
     * Parallel with titles: the fragment and title at index i describe page i.
     */
    public ArrayList fragments;
    public ArrayList titles;

    /**
     * Initialises only the manager and transaction state; the int constructor calls this one and
     * then creates the lists.
     */
    public TabPagerAdapter(FragmentManager fragmentManager, char tag) {
        this.currentTransaction = null;
        this.currentFragment = null;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void destroyItem(Object obj) {
        // Detaching rather than removing keeps the fragment and its tag in the manager, so
        // instantiateItem can find and reattach it for the same position.
        Fragment fragment = (Fragment) obj;
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        this.currentTransaction.detach(fragment);
        if (fragment.equals(this.currentFragment)) {
            this.currentFragment = null;
        }
    }

    @Override
    public final void finishUpdate() {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.committing) {
                try {
                    this.committing = true;
                    // Runs the batch now; throws "This transaction is already being added to the
                    // back stack" if it was added to the back stack.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.committing = false;
                }
            }
            // Cleared even when a commit was skipped, so the next cycle opens a fresh transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        switch (this.pageType) {
        }
        // The page count equals the number of addFragment calls.
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        switch (this.pageType) {
        }
        return (CharSequence) this.titles.get(i);
    }

    @Override
    public final void startUpdate(ViewPager viewPager) {
        // -1 is View.NO_ID. The id is required because it is embedded in every page tag.
        if (viewPager.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /**
     * The page at position i: reattached if the manager still holds it under its tag, else added.
     * Pages other than the current one start hidden from the user.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        // For container id 7 and position 2 the tag is "android:switcher:7:2", so pages in
        // different pagers do not collide and a page restored by the manager is found again.
        String tag = "android:switcher:" + container.getId() + ":" + i;
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            this.currentTransaction.attach(fragment);
        } else {
            // The very instance passed to addFragment for this position is added.
            fragment = (Fragment) this.fragments.get(i);
            this.currentTransaction.add(container.getId(), fragment, tag);
        }
        if (fragment != this.currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    /** The page shown: it alone is visible to the user. */
    @Override
    public final void setPrimaryItem(ViewGroup container, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        // Switching primary first hides the previous page's menu and hint, then shows the new
        // one's; reselecting the same page changes nothing.
        if (fragment != this.currentFragment) {
            if (this.currentFragment != null) {
                this.currentFragment.setMenuVisibility(false);
                this.currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentFragment = fragment;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // A page's view is matched by identity against the fragment's current view.
        return ((Fragment) obj).getView() == view;
    }

    public void addFragment(Fragment fragment, String str) {
        this.fragments.add(fragment);
        this.titles.add(str);
    }

    public TabPagerAdapter(FragmentManager fragmentManager, int i) {
        this(fragmentManager, '\0');
        this.pageType = i;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }
}
