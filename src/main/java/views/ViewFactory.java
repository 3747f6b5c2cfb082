package views;

import android.content.Context;
import android.graphics.Paint;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers: the encodings that the registration protocol and the stored account data need,
 * and views built in code.
 */
public final class ViewFactory {

	/**
	 * The registration user id (o/getotp, o/verifycode, o/setpassword): the number's UTF-8 bytes
	 * XOR the key's bytes (repeated), in URL-safe Base64 without padding. The server reverses it
	 * with the same key (decode).
	 */
	public static String encode(String text, String key) {
		return Base64.encodeToString(xor(text.getBytes(StandardCharsets.UTF_8), key),
				Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}

	/** The reverse of encode. */
	public static String decode(String encoded, String key) {
		return new String(xor(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), key),
				StandardCharsets.UTF_8);
	}

	private static byte[] xor(byte[] data, String key) {
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) (data[i] ^ k[i % k.length]);
		}
		return out;
	}

	/**
	 * Account data kept in AccountManager user data ("ba.bhtelecom.bbb"): AES/CBC with the SHA-256
	 * of key, a random IV in front, Base64. Null when it fails.
	 */
	public static String encrypt(String text, String key) {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
			byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			byte[] out = new byte[iv.length + sealed.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(sealed, 0, out, iv.length, sealed.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	/** The reverse of encrypt; null when text is null or does not decrypt with key. */
	public static String decrypt(String text, String key) {
		try {
			byte[] in = Base64.decode(text, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, 16));
			return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private static SecretKeySpec secretKey(String key) throws Exception {
		return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
	}

	/**
	 * A text view built in code (also called as createInfoText): size in sp, then left, right, top
	 * and bottom padding in px; link draws it underlined in the accent colour, for a tappable text.
	 */
	public static TextView createTextView(Context context, String text, int sizeSp, int left, int right, int top, int bottom, boolean link) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		view.setPadding(left, top, right, bottom);
		if (link) {
			view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			view.setTextColor(context.getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.colorAccent));
		}
		return view;
	}

	/** A full-width button with the given text (also called as createActionButton). */
	public static Button createButtonView(Context context, String text) {
		Button button = new Button(context);
		button.setText(text);
		return button;
	}

	/** The bold title text at the top of a list built in code (the promo messages). */
	public static TextView createTitleView(Context context, String title) {
		TextView view = createTextView(context, title, 18, 0, 0, 20, 20, false);
		view.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
		return view;
	}

	/** The extra-bill screens' name for createTextView. */
	public static TextView createInfoText(Context context, String text, int sizeSp, int left, int right, int top, int bottom, boolean link) {
		return createTextView(context, text, sizeSp, left, right, top, bottom, link);
	}

	/** The prepaid extra-bill screen's name for createButtonView. */
	public static Button createActionButton(Context context, String text) {
		return createButtonView(context, text);
	}

	/**
	 * dialogs.DialogUtils.createTextView under the name HomeFragment calls. HomeFragment passes
	 * either a colour (Color.WHITE) or a theme attribute id (R.attr.bht_gray); an id of the app's
	 * resources (0x7f......) is resolved against the theme first.
	 */
	public static TextView createTextView(Context context, android.graphics.Typeface typeface, String text, int textSize, int paddingTop, int paddingBottom, int color, int gravity) {
		if ((color & 0xff000000) == 0x7f000000) {
			color = app.telecom.util.AppUtils.resolveColor(context, color);
		}
		return dialogs.DialogUtils.createTextView(context, typeface, text, textSize, paddingTop, paddingBottom, color, gravity);
	}
}
