/*
 * Rebuilds two credential strings at run time from the prijavi string resource and
 * AppUtils.keyBytes. decodeString XORs a digit table against that combined text. decryptWithKeyA
 * or decryptWithKeyB then swaps two characters of the result. decrypt Base64-decodes the edited
 * text and runs it through a Cipher whose key bytes are ZERO_BYTES followed by the decimal length
 * of the prijavi text. getClientId and getClientKey wrap the two paths and turn any exception into
 * null.
 */
package app.telecom.util;

import android.content.Context;
import android.util.Base64;

import ba.bhtelecom.mojbhtelecom.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public abstract class Crypto {

	public static final byte[] EMPTY_KEY = "".getBytes();
	public static final byte[] ZERO_BYTES = {};
	public static final int[] KEY_OFFSETS = {};

	/**
	 * Each failing step is ignored and leaves cipher or decodedBytes null, so a later call throws
	 * instead; getClientId and getClientKey catch that. The same string from EMPTY_KEY names both
	 * the Cipher transformation and the SecretKeySpec algorithm.
	 */
	public static String decrypt(final String message, final byte[] secretKey) {

		final byte[] encryptKey = EMPTY_KEY;
		byte[] decodedBytes = null;
		final byte[] messageBytes = Base64.decode(message, 0);
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance(new String(encryptKey));
		} catch (NoSuchAlgorithmException | NoSuchPaddingException ignored) {
		}

		final SecretKeySpec key = new SecretKeySpec(secretKey, new String(encryptKey));
		try {
			cipher.init(Cipher.DECRYPT_MODE, key);
		} catch (InvalidKeyException ignored) {
		}

		try {
			decodedBytes = cipher.doFinal(messageBytes);
		} catch (IllegalBlockSizeException | BadPaddingException ignored) {
		}

		// Uses the platform default charset to turn the plaintext bytes into a String.
		return new String(decodedBytes);

	}

	/**
	 * Example: if prijavi has length 5, then loc is 10 and len is 5, so the characters at index 5
	 * and 10 trade places, and the key bytes are ZERO_BYTES text followed by "5". The decoded key
	 * must be longer than 2 × len, or setCharAt throws.
	 */
	public static String decryptWithKeyA(final Context context) {

		final String key = Crypto.decodeString((context.getString(R.string.prijavi) + new String(AppUtils.keyBytes)).getBytes(), AppUtils.digitTable);
		final int loc = context.getString(R.string.prijavi).length() * 2;
		final int len = context.getString(R.string.prijavi).length();

		final StringBuilder editedKey = new StringBuilder(key);
		// Both characters are read from the unedited key, so the two setCharAt calls swap
		// correctly in either order.
		editedKey.setCharAt(loc, key.charAt(len));
		editedKey.setCharAt(len, key.charAt(loc));

		return Crypto.decrypt(editedKey.toString(), (new String(ZERO_BYTES) + context.getString(R.string.prijavi).length()).getBytes());

	}

	/**
	 * Same steps as decryptWithKeyA, but decodeString uses KEY_OFFSETS as its digit table instead
	 * of AppUtils.digitTable.
	 */
	public static String decryptWithKeyB(final Context context) {

		final String key = Crypto.decodeString((context.getString(R.string.prijavi) + new String(AppUtils.keyBytes)).getBytes(), KEY_OFFSETS);
		final int loc = context.getString(R.string.prijavi).length() * 2;
		final int len = context.getString(R.string.prijavi).length();

		final StringBuilder editedKey = new StringBuilder(key);
		editedKey.setCharAt(loc, key.charAt(len));
		editedKey.setCharAt(len, key.charAt(loc));

		return Crypto.decrypt(editedKey.toString(), (new String(ZERO_BYTES) + context.getString(R.string.prijavi).length()).getBytes());

	}

	/** The OAuth client id (MainActivity, AuthProvider); null when it cannot be rebuilt. */
	public static String getClientId(final Context context) {
		try {
			return Crypto.decryptWithKeyA(context);
		} catch (final Exception e) {
			return null;
		}
	}

	/** The OAuth client secret (MainActivity, AuthProvider); null when it cannot be rebuilt. */
	public static String getClientKey(final Context context) {
		try {
			return Crypto.decryptWithKeyB(context);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Produces one char per entry in digits, so the result length equals digits.length.
	 */
	public static String decodeString(final byte[] input, final int[] digits) {
		String key = "";

		String inputString = new String(input);
		for (int i = 0; i < digits.length; i++) {
			// The minus binds tighter than ^, so (digit − 48) is XORed with an input char.
			// Example: digit 53 gives 5, and 5 ^ 'A' (65) is 68, 'D'. The index cycles over every
			// char except the last. An input of length 1 divides by zero and throws
			// ArithmeticException.
			key += (char) (digits[i] - 48 ^ inputString.charAt(i % (inputString.length() - 1)));
		}

		return key;
	}

}
