package drawables;

/**
 * ResourcesCompat's font cache under the decompiled name the login screen reads (threadCache: read, not
 * used).
 */
public final class FontLoader {
	private FontLoader() {
	}

	public static final ThreadLocal threadCache = new ThreadLocal();
}
