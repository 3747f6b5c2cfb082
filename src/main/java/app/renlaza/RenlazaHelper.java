/*
 * Two separate helpers share one class, and the constructor picks which one. The Activity form
 * (kind 1) prepares a progress dialog, runs a Retrofit call off the calling thread and shows a
 * String response body in a dialog. The ImageView form (kind 0) applies AppCompat srcCompat, tint
 * and tint-mode attributes and reapplies tint. The untyped fields change meaning with the form:
 * view is the Activity or the ImageView, response holds the Retrofit Response or a reused
 * ImageTintInfo, and dialog holds the ProgressDialog or an ImageTintInfo. Each method casts these
 * fields to the type it expects, so it only works on the matching form.
 */
package app.renlaza;

import androidx.core.widget.ImageViewCompat;
import androidx.core.view.ViewCompat;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.concurrent.Executor;

import androidx.emoji2.text.n_2;
import androidx.appcompat.widget.TintTypedArray;

import app.renmetec.ERacunDialogHelper;
import graphics.DrawableCompatHelper;
import graphics.DrawableTintHelper;
import styleable.StyleableRes;
import tint.ImageTintInfo;
import ui.DialogUtils;
import app.telecom.util.AppUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class RenlazaHelper {
    /**
     * The value is 1 for the Activity form and 0 for the ImageView form, and only the constructors
     * set it.
     */
    public int kind;
    /**
     * Set by the call runner (n_2 case 1): ResultCodes.ANSWERED when the call answered, else why
     * it failed. ProgressRunnable acts on it.
     */
    public int code;
    public Object response;
    public final KeyEvent.Callback view;
    public Object dialog;

    public RenlazaHelper(Activity activity) {
        this.kind = 1;
        this.response = null;
        this.view = activity;
        // The dialog is only created and stored here, not shown. Because it is cancelable, the
        // back key can dismiss it.
        String string = activity.getString(R.string.molimo_sacekajte);
        ProgressDialog progressDialog = new ProgressDialog(activity, R.style.BHTDialogStyle);
        progressDialog.setMessage(string);
        progressDialog.setCancelable(true);
        this.dialog = progressDialog;
    }

    public void applyImageTint() {
        ImageView imageView = (ImageView) this.view;
        // Without a drawable, the method does nothing.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableCompatHelper.mutate(drawable);
        }
        if (drawable != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 21 the view's own tint is applied to the drawable here
            if (sdkInt <= 21 && sdkInt == 21) {
                // The ImageTintInfo is kept in response and cleared on each pass, so no tint from
                // an earlier call carries over.
                if (((ImageTintInfo) this.response) == null) {
                    this.response = new ImageTintInfo(0);
                }
                ImageTintInfo imageTintInfo = (ImageTintInfo) this.response;
                imageTintInfo.tintList = null;
                imageTintInfo.hasTintList = false;
                imageTintInfo.tintMode = null;
                imageTintInfo.hasTintMode = false;
                ColorStateList tintList = ImageViewCompat.getImageTintList(imageView);
                if (tintList != null) {
                    imageTintInfo.hasTintList = true;
                    imageTintInfo.tintList = tintList;
                }
                PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(imageView);
                if (tintMode != null) {
                    imageTintInfo.hasTintMode = true;
                    imageTintInfo.tintMode = tintMode;
                }
                // If the view has a tint list or a tint mode, that tint is applied and the method
                // returns. Otherwise control falls through to the ImageTintInfo kept in dialog.
                if (imageTintInfo.hasTintList || imageTintInfo.hasTintMode) {
                    DrawableTintHelper.applyTint(drawable, imageTintInfo, imageView.getDrawableState());
                    return;
                }
            }
            // This step is skipped while dialog is null, which is how the ImageView constructor
            // leaves it.
            ImageTintInfo imageTintInfo2 = (ImageTintInfo) this.dialog;
            if (imageTintInfo2 != null) {
                DrawableTintHelper.applyTint(drawable, imageTintInfo2, imageView.getDrawableState());
            }
        }
    }

    public void loadResponse(Call call) {
        // view must be an Activity whose Application is a Client, because the work runs on that
        // Client's executor.
        Executor executor = ((Client) ((Activity) view).getApplication()).executor;
        Handler handler = new Handler(Looper.getMainLooper());
        // The runner receives this helper, the call, a Handler on the main looper and the value 1.
        executor.execute(new n_2(this, call, handler, 1));
    }

    public void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ImageView imageView = (ImageView) this.view;
        Context context = imageView.getContext();
        int[] attrs = StyleableRes.AppCompatImageView;
        // Attributes are resolved from the layout's AttributeSet, then from the defStyleAttr theme
        // attribute. The 0 means there is no fallback style resource.
        TintTypedArray obtainStyledAttributes = TintTypedArray.obtainStyledAttributes(context, attributeSet, attrs, defStyleAttr, 0);
        TypedArray typedArray = obtainStyledAttributes.getWrappedTypeArray();
        // This records the attribute data for layout inspection only and does not change the view.
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), attrs, attributeSet, obtainStyledAttributes.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            Drawable drawable = imageView.getDrawable();
            int resourceId;
            // A drawable that is already set takes priority. srcCompat is read only when the view
            // has none, and -1 marks a missing attribute.
            if (drawable == null && (resourceId = typedArray.getResourceId(StyleableRes.AppCompatImageView_srcCompat, -1)) != -1 && (drawable = AppCompatResources.getDrawable(imageView.getContext(), resourceId)) != null) {
                imageView.setImageDrawable(drawable);
            }
            if (drawable != null) {
                DrawableCompatHelper.mutate(drawable);
            }
            int tintIndex = StyleableRes.AppCompatImageView_tint;
            if (typedArray.hasValue(tintIndex)) {
                ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(tintIndex);
                int sdkInt = Build.VERSION.SDK_INT;
                ImageViewCompat.setImageTintList(imageView, colorStateList);
                // On API 21, the drawable's state is refreshed when it is stateful, and the
                // drawable is set again so the new tint takes effect.
                if (sdkInt == 21) {
                    Drawable drawable2 = imageView.getDrawable();
                    if (drawable2 != null && ImageViewCompat.getImageTintList(imageView) != null) {
                        if (drawable2.isStateful()) {
                            drawable2.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(drawable2);
                    }
                }
            }
            int tintModeIndex = StyleableRes.AppCompatImageView_tintMode;
            if (typedArray.hasValue(tintModeIndex)) {
                // The enum value stored in the tint-mode attribute is turned into a
                // PorterDuff.Mode, with null as the fallback passed in.
                PorterDuff.Mode parseTintMode = DrawableCompatHelper.parseTintMode(typedArray.getInt(tintModeIndex, -1), null);
                int sdkInt = Build.VERSION.SDK_INT;
                ImageViewCompat.setImageTintMode(imageView, parseTintMode);
                if (sdkInt == 21) {
                    Drawable drawable3 = imageView.getDrawable();
                    if (drawable3 != null && ImageViewCompat.getImageTintList(imageView) != null) {
                        if (drawable3.isStateful()) {
                            drawable3.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(drawable3);
                    }
                }
            }
        } finally {
            // The array is recycled in finally so it is returned even if applying an attribute
            // throws.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * response must hold a Retrofit Response with a String body. A null response, a null body or
     * an empty body shows the greska_renlaza message instead.
     */
    public void showResponse() {
        Activity activity = (Activity) this.view;
        Response response = (Response) this.response;
        if (response == null || response.body() == null || ((String) ((Response) this.response).body()).isEmpty()) {
            String string = activity.getResources().getString(R.string.greska_renlaza);
            DialogUtils.showMessageDialog(activity, string, false);
            return;
        }
        String prefString = AppUtils.getPrefString(activity, "izbor_jezik", "bs");
        // When English is selected, the body goes to ERacunDialogHelper and runs in the
        // background. Any other language shows the body directly in a message dialog.
        if (prefString.equals("en")) {
            new ERacunDialogHelper(activity, (String) ((Response) this.response).body()).runInBackground();
        } else {
            DialogUtils.showMessageDialog(activity, (String) ((Response) this.response).body(), false);
        }
    }

    /**
     * This form creates no progress dialog. response stays null until applyImageTint fills it, and
     * it does so on API 21 only.
     */
    public RenlazaHelper(ImageView imageView) {
        this.kind = 0;
        this.view = imageView;
    }
}
