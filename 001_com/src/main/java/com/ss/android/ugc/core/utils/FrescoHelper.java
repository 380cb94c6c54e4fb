package com.ss.android.ugc.core.utils;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.widget.HSImageView;

/**
 * {@link FrescoImages} under the name that some callers use.
 */
public class FrescoHelper extends FrescoImages {

    /** Binds the image at the given size in pixels. */
    public static void bindImage(HSImageView view, ImageModel model, int width, int height) {
        if (view == null) {
            return;
        }
        load(model).resize(width, height).into(view);
    }

    /** Passes the drawee's load events to an image load listener. */
    public static class ControllerListenerAdapter extends FrescoImages.ImageLoadListener {
        public ControllerListenerAdapter(ImageModel model, ImageLoadUtils.ImageLoadListener callback) {
            super(model, callback);
        }
    }
}
