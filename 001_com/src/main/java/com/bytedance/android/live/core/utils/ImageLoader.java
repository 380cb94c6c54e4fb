/*
 * Loads images through the Fresco pipeline for live code. bindImage hands an ImageModel to
 * ImageUtil.loadImage with no size, no placeholder and autoPlay on. loadBitmapSynchronized fetches
 * a decoded bitmap for one url and reports it through an ImageUtil.LoadImageCallback. Its
 * ImageModel overload first takes the model's first non-empty url from ImageUtil.firstUrl.
 */
package com.bytedance.android.live.core.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void bindImage(ImageView view, ImageModel model) {
        bindImage(view, model, null);
    }

    public static void bindImage(ImageView view, ImageModel model, ImageUtil.ImageLoadListener listener) {
        ImageUtil.loadImage(view, model, -1, -1, true, 0, listener);
    }

    /**
     * Returns right after subscribing, and the callback fires later, when the pipeline delivers or
     * fails. An empty or null url fails at once with an IllegalArgumentException, before any
     * request is made.
     */
    public static void loadBitmapSynchronized(String url, int width, int height, ImageUtil.LoadImageCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailed(new IllegalArgumentException("no image url"));
            }
            return;
        }
        ImageRequest request = ImageRequest.fromUri(url);
        DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline().fetchDecodedImage(request, null);
        // The subscriber runs on Fresco's UI-thread immediate executor, so the callback methods
        // are called on the main thread.
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (callback != null) {
                    callback.onSuccess(bitmap);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (callback != null) {
                    Throwable cause = dataSource.getFailureCause();
                    // Causes that are not Exceptions, such as Errors, are wrapped, so onFailed
                    // always receives an Exception.
                    callback.onFailed(cause instanceof Exception ? (Exception) cause : new Exception(cause));
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public static void loadBitmapSynchronized(ImageModel model, int width, int height, boolean round, ImageUtil.LoadImageCallback callback) {
        loadBitmapSynchronized(ImageUtil.firstUrl(model), width, height, callback);
    }
}
