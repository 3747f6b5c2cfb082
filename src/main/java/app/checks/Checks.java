package app.checks;

/**
 * Glide's argument check (Preconditions.checkNotNull) under the name GamingGridAdapter calls it by.
 */
public final class Checks {

	private Checks() {
	}

	public static <T> T checkNotNull(T value, String message) {
		return com.bumptech.glide.util.Preconditions.checkNotNull(value, message);
	}
}
