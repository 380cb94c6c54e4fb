// Stand-in for the ad download SDK's download controller (how a download is started and shown).
package com.ss.android.download.api.download;

public interface DownloadController {
    int getLinkMode();

    int getDownloadMode();

    boolean isEnableBackDialog();

    boolean isAddToDownloadManage();
}
