package app.compat;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * ContextCompat.checkSelfPermission and ActivityCompat.requestPermissions under the names the
 * top-up screen calls.
 */
public final class PermissionCompat {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** The list screens' name for checkPermission (TaskRunner 20 and 26). */
    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission);
    }
}
