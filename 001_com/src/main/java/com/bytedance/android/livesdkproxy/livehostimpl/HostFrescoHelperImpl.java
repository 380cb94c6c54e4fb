/*
 * Adapts the host's ImageHelper to the IHostFrescoHelper interface the live SDK calls. Each method
 * forwards to ImageHelper, and where an ImageModel is passed, it is first converted to the host
 * model through RoomConverter. The two asynchronous methods wrap the SDK callback in a Fresco data
 * subscriber, so results come back through that callback rather than a return value. The class
 * keeps no state between calls.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.host.IHostFrescoHelper;
import com.bytedance.android.livesdkproxy.util.RoomConverter;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.ss.android.ugc.core.image.ImageHelper;

public class HostFrescoHelperImpl implements IHostFrescoHelper {
    @Override
    public void tryDownloadImage(String url) {
        ImageHelper.tryDownloadImage(url);
    }

    public void updateAnimatedFrameScheduler(boolean sequentialAnimation) {
        ImageHelper.updateAnimatedFrameScheduler(sequentialAnimation);
    }

    @Override
    public String getImageFilePath(String url) {
        return ImageHelper.getImageFilePath(url);
    }

    @Override
    public boolean isDownloaded(Uri url) {
        return ImageHelper.isDownloaded(url);
    }

    @Override
    public String getImageFilePath(ImageModel imageModel) {
        // RoomConverter maps the live ImageModel to the model type ImageHelper takes; isDownloaded
        // and loadFirstAvailableImageBitmap use the same conversion.
        return ImageHelper.getImageFilePath(RoomConverter.fromHostImageModel(imageModel));
    }

    @Override
    public boolean isDownloaded(ImageModel imageModel) {
        return ImageHelper.isDownloaded(RoomConverter.fromHostImageModel(imageModel));
    }

    @Override
    public BitmapDataSource loadFirstAvailableImageBitmap(ImageModel imageModel, final GetBitmapCallBack callback) {
        // The subscriber is the only way results get back to the caller. A delivered bitmap goes
        // straight to callback, while a failed load ends in the empty onFailureImpl, so callback
        // is never invoked in that case.
        ImageHelper.loadFirstAvailableImageBitmap(RoomConverter.fromHostImageModel(imageModel), null, null, null, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                callback.onNewResultImpl(bitmap);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        });
        // Returns null, so the caller gets no handle to the load and must rely on callback alone.
        return null;
    }

    @Override
    public void tryDownloadImage(String url, final DownloadImageCallback callback) {
        ImageHelper.tryDownloadImage(url, new BaseDataSubscriber() {
            @Override
            protected void onNewResultImpl(DataSource dataSource) {
                // Here callback may be null, which lets a caller start a download without
                // listening for its outcome; both branches check it.
                if (callback != null) {
                    callback.onNewResultImpl();
                }
            }

            @Override
            protected void onFailureImpl(DataSource dataSource) {
                if (callback != null) {
                    callback.onFailureImpl();
                }
            }
        });
    }
}
