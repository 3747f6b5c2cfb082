/*
 * Closes the dialog given at construction, whichever view was clicked and whatever type the
 * listener was built with.
 */
package app.postpaid;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every type only closes the dialog
        this.dialog.dismiss();
    }
}
