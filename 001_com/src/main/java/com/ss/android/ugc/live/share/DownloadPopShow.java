package com.ss.android.ugc.live.share;

/**
 * Decides whether the share popup may show after a download (a few times a day).
 */
public interface DownloadPopShow {
    /** True when the popup may show now; each true answer counts as one show. */
    boolean isShowShareDialog();

    /** Starts today's count again. */
    void resetNotClickShareTimes();
}
