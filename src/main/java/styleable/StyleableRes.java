package styleable;

/**
 * AppCompat's styleable ids that the decompiled image helper reads, under their decompiled names.
 */
public final class StyleableRes {
	public static final int[] AppCompatImageView = androidx.appcompat.R.styleable.AppCompatImageView;
	public static final int AppCompatImageView_srcCompat = androidx.appcompat.R.styleable.AppCompatImageView_srcCompat;
	public static final int AppCompatImageView_tint = androidx.appcompat.R.styleable.AppCompatImageView_tint;
	public static final int AppCompatImageView_tintMode = androidx.appcompat.R.styleable.AppCompatImageView_tintMode;

	private StyleableRes() {
	}
}
