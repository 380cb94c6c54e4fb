// Stand-in for the socialbase downloader SDK's download status values and checks (not served by any registry).
package com.ss.android.socialbase.downloader.constants;

/**
 * A download's status as DownloadInfo.getStatus() reports it: 0 none yet, a positive value while
 * it runs, -1 failed, -2 paused, -3 finished.
 */
public final class DownloadStatus {
    public static final int FAILED = -1;
    public static final int PAUSED = -2;
    public static final int SUCCESSED = -3;

    private DownloadStatus() {
    }

    /** Running now (any positive status). */
    public static boolean isDownloading(int status) {
        return status > 0;
    }

    public static boolean isFailedStatus(int status) {
        return status == FAILED;
    }

    /** Started but neither finished nor failed: running or paused. */
    public static boolean isUnCompletedStatus(int status) {
        return isDownloading(status) || status == PAUSED;
    }
}
