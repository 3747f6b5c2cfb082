package image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.h_2;

import image.request.LoadRequest;
import image.request.SizeCallback;

/**
 * An image load target receives start, ready, failed and cleared callbacks and reports its size
 * through SizeCallback.
 */
public interface ImageTarget extends h_2 {

    LoadRequest getRequest();

    void getSize(SizeCallback cb);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource);

    void removeSizeCallback(SizeCallback cb);

    void setRequest(LoadRequest request);
}
