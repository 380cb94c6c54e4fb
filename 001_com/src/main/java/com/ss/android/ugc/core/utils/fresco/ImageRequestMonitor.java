package com.ss.android.ugc.core.utils.fresco;

/**
 * {@link FrescoMonitor} under the name that some callers use.
 */
public class ImageRequestMonitor extends FrescoMonitor {

    @Override
    public ImageRequestMonitor withImageContext(String imageContext) {
        super.withImageContext(imageContext);
        return this;
    }
}
