package com.ss.android.ugc.core.utils;

import android.graphics.drawable.ColorDrawable;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.widget.HSImageView;

/**
 * {@link FrescoImages} under the name that some callers use.
 */
public final class ImageLoader2 extends FrescoImages {

    private ImageLoader2() {
    }

    /** Binds the image over a placeholder of the given colour resource. */
    public static void bindImage(HSImageView view, ImageModel model, int placeholderColorRes, ImageLoadUtils.ImageLoadListener listener) {
        if (view == null) {
            return;
        }
        bindImage(view, model, new ColorDrawable(ResourceUtils.getColor(placeholderColorRes)), listener);
    }
}
