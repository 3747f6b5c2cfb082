/*
 * Runnable that appends one view to a LinearLayout when run. Android views may only be changed on
 * their UI thread, so it must run there. Both action branches make the same addView call.
 */
package app.bills.ui;

import android.view.View;
import android.widget.LinearLayout;

import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;

import java.util.LinkedHashSet;

public final class AddViewRunnable implements Runnable {
    public final int action;
    public final LinearLayout layout;
    public final View view;
    
    public AddViewRunnable(LinearLayout layout, View view, int action) {
        this.action = action;
        this.layout = layout;
        this.view = view;
    }
    
    @Override
    public void run() {
        int action = this.action;
        View view = this.view;
        LinearLayout layout = this.layout;
        switch (action) {
            case 0: {
                LinkedHashSet linkedHashSet = ExtraBillsFragment.activeRequests;
                // addView throws IllegalStateException if the view already has a parent, so each
                // instance should run only once.
                layout.addView(view);
                return;
            }
            default: {
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                layout.addView(view);
                return;
            }
        }
    }
}
