/*
 * Shows an ImageModel's picture in an ImageView and reports progress to an ImageLoadListener.
 * loadImage takes the model's first non-empty url from firstUrl. Without one it shows the
 * placeholder and reports failure, otherwise it sets the url on the view. LoadImageCallback is the
 * bitmap callback that ImageLoader uses.
 */
package com.bytedance.android.live.core.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static void loadImage(ImageView view, ImageModel model, int width, int height, boolean autoPlay, int placeholder, ImageLoadListener listener) {
        if (view == null) {
            return;
        }
        String url = firstUrl(model);
        // onLoadStarted fires before the url check, so a listener sees started and then either
        // failed or success.
        if (listener != null) {
            listener.onLoadStarted(model);
        }
        if (url == null) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            if (listener != null) {
                listener.onLoadFailed(model, new IllegalArgumentException("no image url"));
            }
            return;
        }
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(Uri.parse(url));
        } else {
            view.setImageURI(Uri.parse(url));
        }
        // Success is reported as soon as the URI is set, with hasBitmap false and the caller's
        // width and height passed through unchanged.
        if (listener != null) {
            listener.onLoadSuccess(model, width, height, false);
        }
    }

    /**
     * Null for a null model, a null url list, or a list whose entries are all null or empty.
     */
    static String firstUrl(ImageModel model) {
        if (model == null || model.getUrls() == null) {
            return null;
        }
        for (String url : model.getUrls()) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    public interface ImageLoadListener {
        void onLoadStarted(ImageModel imageModel);

        void onLoadFailed(ImageModel imageModel, Exception e);

        void onLoadSuccess(ImageModel imageModel, int width, int height, boolean hasBitmap);
    }

    public interface LoadImageCallback {
        void onSuccess(Bitmap bitmap);

        void onFailed(Exception e);
    }
}
