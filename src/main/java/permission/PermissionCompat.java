package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat.checkSelfPermission under the name the prepaid favourite-number list (ListTask)
 * calls.
 */
public final class PermissionCompat {
	public static int checkPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission);
	}
}
