package app.coroutine;

import android.app.Dialog;
import android.view.View;

/**
 * Small dialog helper used by the add-on dialogs.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * Applies the window feature (1 = no title), sets the layout as the dialog's content and
     * returns the view with the given id from it.
     */
    public static View setupDialog(Dialog dialog, int feature, int layoutId, int viewId) {
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layoutId);
        return dialog.findViewById(viewId);
    }

    /**
     * Appends text[start, end) and then tail to builder.
     */
    public static void appendRange(String text, int start, int end, StringBuilder builder, String tail) {
        builder.append(text, start, end).append(tail);
    }

    /** appendRange under the name the current-month usage table calls. */
    public static void appendDatePart(String text, int start, int end, StringBuilder builder, String tail) {
        appendRange(text, start, end, builder, tail);
    }

    /**
     * prefix followed by the number, e.g. ("size ", 0) gives "size 0".
     */
    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }

    /** setupDialog under the name the add-on confirm dialogs (OfferClickListener) call. */
    public static View j(Dialog dialog, int feature, int layoutId, int viewId) {
        return setupDialog(dialog, feature, layoutId, viewId);
    }

    /** setupDialog under the name the send-credit confirmation calls. */
    public static View findTextInDialog(Dialog dialog, int feature, int layoutId, int viewId) {
        return setupDialog(dialog, feature, layoutId, viewId);
    }

    /** appendRange under the name the card top-up history calls. */
    public static void appendSubstring(String text, int start, int end, StringBuilder builder, String tail) {
        appendRange(text, start, end, builder, tail);
    }

    /** TextFormatter.applyColor under the name the send-credit amount buttons call. */
    public static void applyTextColor(androidx.fragment.app.Fragment fragment, int colorId, android.widget.TextView view) {
        text.TextFormatter.applyColor(fragment, colorId, view);
    }

    /** setupDialog under the names the add-on deactivation dialogs call. */
    public static View setupDialogView(Dialog dialog, int feature, int layoutId, int viewId) {
        return setupDialog(dialog, feature, layoutId, viewId);
    }

    public static View setUpDialog(Dialog dialog, int feature, int layoutId, int viewId) {
        return setupDialog(dialog, feature, layoutId, viewId);
    }

    public static View inflateDialog(Dialog dialog, int feature, int layoutId, int viewId) {
        return setupDialog(dialog, feature, layoutId, viewId);
    }
}
