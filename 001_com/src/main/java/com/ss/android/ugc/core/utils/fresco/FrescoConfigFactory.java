package com.ss.android.ugc.core.utils.fresco;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * The image pipeline set up to download through the app's own network stack, with every fetch
 * reported to the given callback.
 */
public final class FrescoConfigFactory {

    private FrescoConfigFactory() {
    }

    public static ImagePipelineConfig.Builder newBuilder(Context context, RetrofitImageFetcher.ImageCallback callback) {
        RetrofitImageFetcher.setImageCallBack(callback);
        return ImagePipelineConfig.newBuilder(context)
                .setNetworkFetcher(new RetrofitImageFetcher());
    }
}
