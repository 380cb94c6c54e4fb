// Stand-in for the live-stream SDK's host image loading interface.
package com.bytedance.android.livesdkapi.host;

import android.graphics.Bitmap;
import android.net.Uri;
import com.bytedance.android.live.base.model.ImageModel;

public interface IHostFrescoHelper {
    void tryDownloadImage(String url);

    void tryDownloadImage(String url, DownloadImageCallback callback);

    String getImageFilePath(String url);

    String getImageFilePath(ImageModel imageModel);

    boolean isDownloaded(Uri uri);

    boolean isDownloaded(ImageModel imageModel);

    BitmapDataSource loadFirstAvailableImageBitmap(ImageModel imageModel, GetBitmapCallBack callback);

    interface GetBitmapCallBack {
        void onNewResultImpl(Bitmap bitmap);
    }

    interface DownloadImageCallback {
        void onNewResultImpl();

        void onFailureImpl();
    }

    interface BitmapDataSource {
        void close();
    }
}
