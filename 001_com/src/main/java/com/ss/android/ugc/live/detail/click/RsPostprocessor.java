/*
 * A Fresco postprocessor that hands bitmaps to the base class for processing and identifies itself
 * with a fixed name and a fixed cache key.
 */
package com.ss.android.ugc.live.detail.click;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class RsPostprocessor extends BasePostprocessor {

    public static boolean isInit() {
        return false;
    }

    public static synchronized void init(Context context, int blurRadius) {

    }

    @Override
    public String getName() {
        return "RS-Processor";
    }


    @Override
    public CloseableReference<Bitmap> process(
            Bitmap sourceBitmap,
            PlatformBitmapFactory bitmapFactory) {
        return super.process(sourceBitmap, bitmapFactory);
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // Every instance returns an equal key built from the same string, so Fresco treats
        // postprocessed results from different instances as interchangeable in its cache.
        return new SimpleCacheKey("rs_bitmap_processor");
    }
}
