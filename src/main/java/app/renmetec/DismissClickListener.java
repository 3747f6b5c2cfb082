/*
 * Dismisses the dialog it was given when clicked, whatever mode it was built with. The cancel
 * button of the rename dialog in AccountDialogClickListener uses it with mode 0.
 */
package app.renmetec;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int mode;


    public DismissClickListener(Dialog clicked, int mode) {
        this.mode = mode;
        this.dialog = clicked;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }

}
