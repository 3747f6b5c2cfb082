package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

/**
 * An app helper that the build merged into a class in a Play-services package: decode turns the promo
 * list's Base64 preview image (MessagePreview.getMessagePreviewImageBase6) into a drawable for the
 * row's ImageView (DispatchRunnable 18-20).
 */
public final class PreviewImageDecoder {
	private PreviewImageDecoder() {
	}

	/** The decoded image as a drawable, or null when the text is not a decodable image. */
	public static Drawable decode(Context context, String base64) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}
}
