package com.ss.android.ugc.core.utils;

import android.widget.ImageView;

import com.ss.android.ugc.core.model.ImageModel;

/**
 * {@link ImageLoadUtils} under the name that some callers use.
 */
public final class ImageUtil extends ImageLoadUtils {

    private ImageUtil() {
    }

    public static void bindImage(ImageView view, ImageModel model, int width, int height, ImageLoadListener listener) {
        loadImage(view, model, width, height, listener);
    }
}
