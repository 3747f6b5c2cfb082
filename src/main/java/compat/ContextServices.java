/*
 * Registers broadcast receivers and starts foreground services through a Context. A receiver is
 * registered directly unless bit 4 of flags is set and no permission is given. In that case
 * registration falls back to a permission named after the app's package and throws when the app
 * does not hold it.
 */
package compat;

import androidx.core.content.PermissionChecker;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ContextServices {
    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler, int flags) {
        int permission;

        // Only bit 1 of flags is passed on, e.g. flags 5 with a non-null permission registers with
        // flags 1.
        if ((flags & 4) == 0 || str != null) {
            return context.registerReceiver(broadcastReceiver, intentFilter, str, handler, flags & 1);
        }
        // Not-exported receivers without a permission are guarded by the app's own dynamic permission
        String string = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        permission = PermissionChecker.checkSelfPermission(context, string);
        // A result of 0 is PermissionChecker's granted value; this registration passes no flags.
        if (permission == 0) {
            return context.registerReceiver(broadcastReceiver, intentFilter, string, handler);
        }
        throw new RuntimeException("Permission " + string + " is required by your application to receive broadcasts, please add it to your manifest");
    }

    public static ComponentName startForegroundService(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
