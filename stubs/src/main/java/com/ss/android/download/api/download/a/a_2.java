// Stand-in for the ad download SDK's global download listener (not served by any registry).
package com.ss.android.download.api.download.a;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface a_2 {
    void onDownloadStart(DownloadModel model, DownloadController controller, DownloadEventConfig config);

    void onDownloadFailed(DownloadInfo info, BaseException e, String baseName);

    void onCanceled(DownloadInfo info);

    void onDownloadFinished(DownloadInfo info, String baseName);

    void onInstalled(DownloadInfo info, String baseName);
}
