package app.services;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

/**
 * System service names by service class, for platforms without Context.getSystemServiceName (the
 * keyboard runnable looks up the input method service here below API 23).
 */
public final class ServiceNames {
    public static final HashMap<Class<?>, String> byClass = new HashMap<>();

    static {
        byClass.put(InputMethodManager.class, Context.INPUT_METHOD_SERVICE);
    }
}
