/*
 * Fetches the AR items for one bill's baId through the fragment's api and stores the returned list
 * in fragment.bills under that baId, then returns Boolean.TRUE whether or not the fetch worked.
 */
package app.bills.ui;

import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReferenceAndPaidStatus;
import ba.bhtelecom.portal.mobile.app.model.UserExtraBills;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

public final class ArItemsLoadCallable implements Callable {
    
    public final ExtraBillsFragment fragment;
    public final UserExtraBills userBills;
    
    public ArItemsLoadCallable(ExtraBillsFragment fragment, UserExtraBills userBills) {
        this.fragment = fragment;
        this.userBills = userBills;
    }
    
    @Override
    public final Object call() {
        UserExtraBills bills = this.userBills;
        LinkedHashSet activeRequests = ExtraBillsFragment.activeRequests;
        ExtraBillsFragment fragment = this.fragment;
        fragment.getClass();
        try {
            List<ARItemsWithReferenceAndPaidStatus> billsByServiceArray = (List) fragment.api.getARItemsWithReferenceByBaId(bills.getBaId()).execute().body();
            // The put follows a completed fetch only; any exception from the request or the put is
            // caught, leaving any earlier entry for this baId in place.
            fragment.bills.put(bills.getBaId(), billsByServiceArray);
        } catch (Exception ex) {
        }
        return Boolean.TRUE;
    }
}
