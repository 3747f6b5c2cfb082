/*
 * Runs one of two steps on the fragment's bill list by mode: 0 replaces fragment.items with the
 * list fetched from the api, and any other mode sorts that list in place with BillComparator(7);
 * both return Boolean.TRUE.
 */
package app.bills.ui;

import comparators.BillComparator;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BillsLoadCallable implements Callable {
    public final int mode;
    public final ExtraBillsFragment fragment;
    
    public BillsLoadCallable(ExtraBillsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final Object call() throws IOException {
        switch (this.mode) {
            case 0:
                ExtraBillsFragment fragment = this.fragment;
                fragment.items = (List) fragment.api.getUserExtraBills().execute().body();
                break;
            default:
                // Needs a prior mode 0 run: a null items list makes Collections.sort throw
                // NullPointerException.
                Collections.sort(this.fragment.items, new BillComparator(7));
                break;
        }
        return Boolean.TRUE;
    }
}
