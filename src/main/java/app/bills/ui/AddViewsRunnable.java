/*
 * Runnable that adds a view and then a TextView to a given layout, and puts a separate message
 * view into the owner's container. Action 0 casts the owner to ExtraBillsFragment and any other
 * action casts it to DodatniRacuniPrepaidActivity. The steps are otherwise the same and must run
 * on the UI thread.
 */
package app.bills.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;

import java.util.LinkedHashSet;

public final class AddViewsRunnable implements Runnable {
    public final int action;
    public final Object owner;
    public final LinearLayout layout;
    public final View view;
    public final TextView titleView;
    public final View messageView;
    
    public AddViewsRunnable(Object owner, LinearLayout layout, View view, TextView titleView, View messageView, int action) {
        this.action = action;
        this.owner = owner;
        this.layout = layout;
        this.view = view;
        this.titleView = titleView;
        this.messageView = messageView;
    }
    
    @Override
    public void run() {
        int action = this.action;
        LinearLayout layout = this.layout;
        View view = this.view;
        TextView titleView = this.titleView;
        View messageView = this.messageView;
        Object owner = this.owner;
        switch (action) {
            case 0: {
                ExtraBillsFragment fragment = (ExtraBillsFragment) owner;
                LinkedHashSet linkedHashSet = ExtraBillsFragment.activeRequests;
                // addView appends, so view always comes before titleView in the layout.
                layout.addView(view);
                layout.addView(titleView);
                // messageView goes into the owner's container field, not into layout. For the
                // fragment, loadBills sets that container to INVISIBLE.
                fragment.container.addView(messageView);
                return;
            }
            default: {
                DodatniRacuniPrepaidActivity activity = (DodatniRacuniPrepaidActivity) owner;
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                layout.addView(view);
                layout.addView(titleView);
                activity.container.addView(messageView);
                return;
            }
        }
    }
}
