/*
 * Read-only carrier of what a resource download needs: the ad id, its log extra, a file type code
 * and canvas info, all fixed in the constructor with no setters.
 */
package com.ss.android.ad.splash;

import com.ss.android.ad.splash.core.model.CanvasInfo;

public final class SplashAdDownloadInfo {
    private long adId;
    private String logExtra;
    private int fileType;
    private CanvasInfo canvasInfo;

    public SplashAdDownloadInfo(long adId, String logExtra, int fileType, CanvasInfo canvasInfo) {
        this.adId = adId;
        this.logExtra = logExtra;
        this.fileType = fileType;
        this.canvasInfo = canvasInfo;
    }

    public long getAdId() {
        return adId;
    }

    public CanvasInfo getCanvasInfo() {
        return canvasInfo;
    }

    public int getFileType() {
        return fileType;
    }

    public String getLogExtra() {
        return logExtra;
    }
}
