package app.dialogs;

import android.app.Dialog;
import android.view.View;

import app.coroutine.DateFormatter;

/**
 * DateFormatter.setupDialog (no title, content layout, the view with that id) under the name the
 * send-credit answer dialog calls.
 */
public final class DialogUtil {
    public static View setContent(Dialog dialog, int feature, int layoutId, int viewId) {
        return DateFormatter.setupDialog(dialog, feature, layoutId, viewId);
    }
}
