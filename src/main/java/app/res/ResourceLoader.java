package app.res;

import android.util.TypedValue;

/**
 * ResourcesCompat's per-thread TypedValue cache, which the top-up tabs touch before loading a
 * drawable (the library's own field is private; this one is only read).
 */
public final class ResourceLoader {
    public static final ThreadLocal<TypedValue> cache = new ThreadLocal<>();
}
