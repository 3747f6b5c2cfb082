package app.services;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat.getSystemService / getSystemServiceName under the names the keyboard runnable calls.
 */
public final class ServiceLookup {
    public static <T> T getService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    public static String getServiceName(Context context, Class<?> serviceClass) {
        return ContextCompat.getSystemServiceName(context, serviceClass);
    }
}
