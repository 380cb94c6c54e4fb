/*
 * Holds timing figures for one download at a time in static fields and reports them through
 * MonitorManager. Setting a non-empty URL clears the previous timings, and callers then record
 * start and end times. monitor builds a JSON record from those times, logs it and resets again, so
 * the state covers a single download between setDownloadUrl and monitor.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.ss.android.ugc.core.analytics.MonitorManager;

import org.json.JSONObject;

public class DownloadStats {
    private static String downloadUrl; // 下载的链接
    private static long startTime; // mark start time for monitor
    private static long endMarkTime; // mark end time for monitor
    private static long endDownLoadTime; // mark download end time for monitor
    private static long duration; // download duration for monitor
    private static long fileSize; // file size
    private static int status;
    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static long getDuration() {
        return duration;
    }

    public static long getEndDownLoadTime() {
        return endDownLoadTime;
    }

    public static long getEndMarkTime() {
        return endMarkTime;
    }

    public static long getFileSize() {
        return fileSize;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static int getStatus() {
        return status;
    }


    private static void resetState() {
        // Passing an empty URL keeps setDownloadUrl from calling resetState again; status and
        // duration are not cleared here.
        setDownloadUrl("");
        setStartTime(0);
        setEndMarkTime(0);
        setEndDownLoadTime(0);
        setFileSize(0);
    }

    public static void setDuration(long duration) {
        DownloadStats.duration = duration;
    }

    public static void setEndDownLoadTime(long endDownLoadTime) {
        DownloadStats.endDownLoadTime = endDownLoadTime;
    }

    public static void setEndMarkTime(long endMarkTime) {
        DownloadStats.endMarkTime = endMarkTime;
    }

    public static void setFileSize(long fileSize) {
        DownloadStats.fileSize = fileSize;
    }

    public static void setStartTime(long startTime) {
        DownloadStats.startTime = startTime;
    }

    public static void setStatus(int status) {
        DownloadStats.status = status;
    }

    public static void setDownloadUrl(String downloadUrl) {
        if(!TextUtils.isEmpty(downloadUrl)){
            resetState();
        }
        DownloadStats.downloadUrl = downloadUrl;
    }

    public static void monitor(boolean isGif, boolean isNewDownload){
        JSONObject data = new JSONObject();
        try {
            data.put("url", String.valueOf(downloadUrl));
            // Total time ends at the mark end when one was recorded, else at the download end:
            // start 1000, download end 3000 and mark end 3500 give duration 2500, downLoadDuration
            // 2000 and markDuration 500.
            data.put("duration", String.valueOf((endMarkTime == 0 ? endDownLoadTime : endMarkTime) - startTime));
            data.put("downLoadDuration", String.valueOf(endDownLoadTime - startTime));
            if(endMarkTime != 0){
                data.put("markDuration", String.valueOf(endMarkTime - endDownLoadTime));
            }
            data.put("fileSize", String.valueOf(fileSize));
            data.put("isNewDownload", isNewDownload ? 1 : 0);
        } catch (Exception ignore) {}

        // The event name depends only on isGif, and the timings are reset after logging in both
        // cases.
        MonitorManager.monitorCommonLog(isGif ? "hotsoon_gif_download_time" : "hotsoon_video_download_time", "download_time", data);
        resetState();
    }

}
