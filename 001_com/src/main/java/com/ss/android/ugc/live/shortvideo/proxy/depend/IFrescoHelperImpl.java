/*
 * Lets the bridge load images through the host's Fresco-based helpers FrescoImages and
 * ImageLoadUtils without holding any state. Calls that take a bridge IImageModel first turn it
 * into the host's model with ConvertUtil.convert2HostImageModel, then load it. getImageBitmap
 * adapts the host's bitmap callback to the bridge's OnImageReadyListener. loadSdcardImage reduces
 * any requested corner radius to one of two fixed values.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IImageModel;
import com.ss.android.ugc.live.shortvideo.proxy.convert.ConvertUtil;

import javax.inject.Inject;

public class IFrescoHelperImpl implements IFrescoHelper {
    @Inject
    public IFrescoHelperImpl() {
    }

    @Override
    public void loadGif(SimpleDraweeView simpleDraweeView, Uri uri) {
        FrescoImages.bindGifImage(simpleDraweeView, uri);
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        ImageLoadUtils.loadImage(imageView, url);
    }

    @Override
    public void loadImageResource(SimpleDraweeView simpleDraweeView, int resId) {
        FrescoImages.bindImageResource(simpleDraweeView, resId);
    }

    @Override
    public void bindImage(ImageView imageView, IImageModel url) {
        // The bridge model is converted on every call; nothing caches the host model between
        // calls.
        ImageLoadUtils.loadImage(imageView, ConvertUtil.convert2HostImageModel(url));
    }

    @Override
    public void loadRoundImage(ImageView imageView, IImageModel url) {
        ImageLoadUtils.loadRoundImage(imageView, ConvertUtil.convert2HostImageModel(url));
    }

    @Override
    public void loadImage(ImageView imageView, String url, int resId) {
        // The resId is forwarded along with the url to ImageLoadUtils.loadImage.
        ImageLoadUtils.loadImage(imageView, url, resId);
    }

    @Override
    public void bindImage(final ImageView imageView, IImageModel url, int resId) {
        ImageLoadUtils.loadImage(imageView, ConvertUtil.convert2HostImageModel(url), resId);
    }

    @Override
    public void getImageBitmap(String imageUrl, Context context, OnImageReadyListener onImageReadyListener) {
        // The host callback is wrapped so that failure and success reach the bridge listener as
        // onImageLoadFail and onImageLoadSuccess.
        FrescoImages.loadBitmapSynchronized(imageUrl, -1, -1, new ImageLoadUtils.ImageBitmapCallback() {
            @Override
            public void onFailed(Exception exception) {
                // With a null listener the load still runs, but its result and any exception are
                // dropped.
                if (onImageReadyListener != null) {
                    onImageReadyListener.onImageLoadFail(exception);
                }
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (onImageReadyListener != null) {
                    onImageReadyListener.onImageLoadSuccess(bitmap);
                }
            }
        });
    }

    @Override
    public void loadSdcardImage(ImageView imageView, String path, float roundRadius) {
        // any positive radius is drawn with a fixed radius of 5
        if (roundRadius > 0) {
            ImageLoadUtils.loadSdcardImage(imageView, path, 5.0f);
        } else {
            // Zero, negative and NaN radii land here, since none of them passes roundRadius > 0;
            // for example -3 becomes 0.0f, while 12.5 took the branch above and became 5.0f.
            ImageLoadUtils.loadSdcardImage(imageView, path, 0.0f);
        }
    }

    @Override
    public void loadImage(int imageWidth, int imageHeight, SimpleDraweeView view, Uri uri) {
        // Width and height are forwarded after the view and uri, because
        // FrescoImages.bindImageWithUri takes its arguments in that order.
        FrescoImages.bindImageWithUri(view, uri, null, imageWidth, imageHeight, false);
    }
}
