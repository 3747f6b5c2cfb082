package app.renlaza;

import androidx.fragment.app.a_2;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.w_2;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import pager.BasePagerAdapter;

/**
 * Fragments and titles are kept in parallel lists. addFragment appends to both, so index i matches
 * in each.
 */
public final class TabPagerAdapter extends BasePagerAdapter {
    /**
     * Stops a nested finishUpdate from committing the same transaction twice.
     */
    public boolean committing;
    public a_2 currentTransaction;
    public w_2 currentFragment;
    public final o0_2 fragmentManager;
    public int pageType;
    public ArrayList fragments;
    public ArrayList titles;

    /**
     * The char parameter only selects this overload. The lists are created by the int constructor.
     */
    public TabPagerAdapter(o0_2 fragmentManager, char tag) {
        this.currentTransaction = null;
        this.currentFragment = null;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void destroyItem(Object obj) {
        w_2 fragment = (w_2) obj;
        // Removals are batched into one transaction, created on first use and committed in
        // finishUpdate.
        if (this.currentTransaction == null) {
            this.currentTransaction = new a_2(this.fragmentManager);
        }
        this.currentTransaction.f(fragment);
        // Drops the current fragment if it is the one being removed, so no stale reference
        // remains.
        if (fragment.equals(this.currentFragment)) {
            this.currentFragment = null;
        }
    }

    @Override
    public final void finishUpdate() {
        a_2 transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.committing) {
                try {
                    this.committing = true;
                    if (!transaction.g) {
                        transaction.h = false;
                        transaction.q.z(transaction, true);
                    } else {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                } finally {
                    this.committing = false;
                }
            }
            // Cleared even when a nested call skips the commit, so the next batch starts a new
            // transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        switch (this.pageType) {
        }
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
        // -1 is View.NO_ID. A pager without an id is rejected before any fragment work starts.
        if (viewPager.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    public void addFragment(w_2 fragment, String str) {
        this.fragments.add(fragment);
        this.titles.add(str);
    }

    public TabPagerAdapter(o0_2 fragmentManager, int i) {
        this(fragmentManager, '\0');
        this.pageType = i;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }
}
