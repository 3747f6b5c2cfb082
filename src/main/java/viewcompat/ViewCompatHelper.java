package viewcompat;

import java.util.WeakHashMap;

/** ViewCompat's per-view tag map under its decompiled name (read, not used, by AppUtils.setupEdgeToEdge). */
public final class ViewCompatHelper {
	private ViewCompatHelper() {
	}

	public static final WeakHashMap tagMap = new WeakHashMap();
}
