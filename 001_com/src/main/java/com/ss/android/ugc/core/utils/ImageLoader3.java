package com.ss.android.ugc.core.utils;

import com.ss.android.ugc.core.model.ImageModel;

/**
 * {@link ImageLoadUtils} under the name that some callers use.
 */
public final class ImageLoader3 extends ImageLoadUtils {

    private ImageLoader3() {
    }

    public interface LoadListener extends ImageLoadUtils.ImageLoadListener {
    }

    public static final class Callback {

        private Callback() {
        }

        /** Reduces the load events to one call telling whether the image loaded. */
        public abstract static class SimpleCallback implements ImageLoadUtils.ImageLoadListener {

            @Override
            public void onLoadStarted(ImageModel imageModel) {
            }

            @Override
            public void onLoadSuccess(ImageModel imageModel, int width, int height) {
                onLoadComplete(true, imageModel);
            }

            @Override
            public void onLoadFailed(ImageModel imageModel, Exception exception) {
                onLoadComplete(false, imageModel);
            }

            protected abstract void onLoadComplete(boolean success, ImageModel data);
        }
    }
}
