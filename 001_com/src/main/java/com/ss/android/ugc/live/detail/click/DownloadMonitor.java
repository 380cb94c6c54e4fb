/*
 * Collects timing and result data for one online GIF download and reports it as a common monitor
 * log under "gif_online_download". The constructor is private, so instances come only from the
 * nested Builder: the caller sets the fields there, calls build, then calls
 * monitorDownloadOnlineGif.
 */
package com.ss.android.ugc.live.detail.click;

import com.ss.android.ugc.core.analytics.MonitorManager;

import org.json.JSONObject;

public class DownloadMonitor {
    public String downloadUrl;
    public long startTime;
    public long endDownLoadTime;
    public long fileSize;
    public int status;

    private DownloadMonitor() {

    }

    public void monitorDownloadOnlineGif() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("url", String.valueOf(downloadUrl));
            // The duration is endDownLoadTime minus startTime, so a start of 1000 and an end of
            // 1600 give "600" in whatever unit the caller used. An end time left at 0 gives a
            // negative value.
            jsonObject.put("duration", String.valueOf(endDownLoadTime - startTime));
            jsonObject.put("fileSize", String.valueOf(fileSize));
            jsonObject.put("download_status", status);
        } catch (Exception e) {
        }
        MonitorManager.monitorCommonLog("gif_online_download", "dowload_time", jsonObject);
    }

    public static class Builder {
        /**
         * Each Builder wraps a single instance and build returns that same object, so calling
         * setters after build changes the monitor already built.
         */
        private DownloadMonitor monitor = new DownloadMonitor();

        public Builder setDownloadUrl(String downloadUrl) {
            monitor.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setStartTime(long startTime) {
            monitor.startTime = startTime;
            return this;
        }

        public Builder setEndDownLoadTime(long endDownLoadTime) {
            monitor.endDownLoadTime = endDownLoadTime;
            return this;
        }

        public Builder setFileSize(long fileSize) {
            monitor.fileSize = fileSize;
            return this;
        }

        public Builder setStatus(int status) {
            monitor.status = status;
            return this;
        }

        public DownloadMonitor build() {
            return monitor;
        }
    }
}
