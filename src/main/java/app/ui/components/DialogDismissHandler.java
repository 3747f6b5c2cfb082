/*
 * Click listener that dismisses the dialog it was built with. The mode is stored and switched on,
 * but cases 0 through 28 and the default all pick this.dialog, so every mode behaves the same and
 * any integer works.
 */
package app.ui.components;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissHandler implements View.OnClickListener {
    /**
     * Callers pass different values, such as 0 from the login language dialog's close icon, but
     * the value does not change what a click does.
     */
    public final int mode;
    public final Dialog dialog;

    /**
     * The dialog is only used when clicked. A null dialog is accepted here and fails with
     * NullPointerException on the first click.
     */
    public DialogDismissHandler(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        int i = this.mode;
        Dialog dialog;
        // Negative modes and values above 28 fall to the default case, which does the same as
        // every other case.
        switch (i) {
            case 0:
                dialog = this.dialog;
                break;
            case 1:
                dialog = this.dialog;
                break;
            case 2:
                dialog = this.dialog;
                break;
            case 3:
                dialog = this.dialog;
                break;
            case 4:
                dialog = this.dialog;
                break;
            case 5:
                dialog = this.dialog;
                break;
            case 6:
                dialog = this.dialog;
                break;
            case 7:
                dialog = this.dialog;
                break;
            case 8:
                dialog = this.dialog;
                break;
            case 9:
                dialog = this.dialog;
                break;
            case 10:
                dialog = this.dialog;
                break;
            case 11:
                dialog = this.dialog;
                break;
            case 12:
                dialog = this.dialog;
                break;
            case 13:
                dialog = this.dialog;
                break;
            case 14:
                dialog = this.dialog;
                break;
            case 15:
                dialog = this.dialog;
                break;
            case 16:
                dialog = this.dialog;
                break;
            case 17:
                dialog = this.dialog;
                break;
            case 18:
                dialog = this.dialog;
                break;
            case 19:
                dialog = this.dialog;
                break;
            case 20:
                dialog = this.dialog;
                break;
            case 21:
                dialog = this.dialog;
                break;
            case 22:
                dialog = this.dialog;
                break;
            case 23:
                dialog = this.dialog;
                break;
            case 24:
                dialog = this.dialog;
                break;
            case 25:
                dialog = this.dialog;
                break;
            case 26:
                dialog = this.dialog;
                break;
            case 27:
                dialog = this.dialog;
                break;
            case 28:
                dialog = this.dialog;
                break;
            default:
                dialog = this.dialog;
                break;
        }
        // Runs once per click on whichever case was chosen; it is the only effect the listener
        // has.
        dialog.dismiss();
    }
}
