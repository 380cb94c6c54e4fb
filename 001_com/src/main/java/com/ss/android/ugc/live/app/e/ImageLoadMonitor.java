/*
 * Image load listener that passes each success or failure to an optional callback. When built with
 * the full constructor, it also reports feed cover timing to FeedVideoMonitor. A start is reported
 * only for an image not yet loaded or monitored. Each reported end marks the image monitored, so
 * later loads of the same ImageModel skip the start report.
 */
package com.ss.android.ugc.live.app.e;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;

public class ImageLoadMonitor implements ImageLoadUtils.ImageLoadListener {
    private String feedId;
    private String mediaId;
    private boolean reportEnabled = true;

    private FeedVideoMonitor feedMonitor;
    private ImageModel image;
    private LoadResultCallback resultCallback;

    // Only forwards the load result; cover monitoring stays off
    public ImageLoadMonitor(LoadResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        this.reportEnabled = false;
    }

    public ImageLoadMonitor(ImageModel image, String feedId, String mediaId, FeedVideoMonitor feedMonitor, LoadResultCallback resultCallback) {
        this.image = image;
        this.feedId = feedId;
        this.mediaId = mediaId;
        this.feedMonitor = feedMonitor;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onLoadStarted(ImageModel model) {
        // The one-argument constructor leaves image null; reportEnabled false short-circuits
        // before image is read.
        if (reportEnabled && !image.isImageLoaded() && !image.isMonitored() && feedMonitor != null) {
            feedMonitor.onFeedCoverStart(feedId, mediaId);
        }
    }

    @Override
    public void onLoadFailed(ImageModel model, Exception throwable) {
        if (resultCallback != null) {
            // A null exception is reported as an empty message.
            String error = throwable == null ? "" : throwable.toString();
            resultCallback.onResult(false, error);
        }

        // Ends are reported whenever a monitor is set, without checking whether a start was
        // reported.
        if (reportEnabled && feedMonitor != null) {
            feedMonitor.onFeedCoverEnd(feedId, mediaId, 0, null, null, -1, 0);
            image.setMonitored(true);
        }
    }

    @Override
    public void onLoadSuccess(ImageModel model, int width, int height) {
        if (resultCallback != null) {
            resultCallback.onResult(true, null);
        }

        if (reportEnabled && feedMonitor != null) {
            // Uses the model's own size, not the width and height arguments; for example 720 and
            // 1280 give "720*1280", and a null model gives "".
            String dimensions = model != null ? (model.getWidth() + "*" + model.getHeight()) : "";
            feedMonitor.onFeedCoverEnd(feedId, mediaId, 1, null, dimensions, -1, 0);
            image.setMonitored(true);
        }
    }

    public interface LoadResultCallback {
        void onResult(boolean success, String errorMsg);
    }
}
