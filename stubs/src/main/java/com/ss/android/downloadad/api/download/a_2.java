// Stand-in for the ad download SDK's ad download controller and its builder a_3; holds the values set.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadController;

public class a_2 implements DownloadController {
    private int linkMode;
    private int downloadMode;
    private boolean enableBackDialog;
    private boolean addToDownloadManage;
    private boolean enableMultipleDownload;

    @Override public int getLinkMode() { return linkMode; }
    @Override public int getDownloadMode() { return downloadMode; }
    @Override public boolean isEnableBackDialog() { return enableBackDialog; }
    @Override public boolean isAddToDownloadManage() { return addToDownloadManage; }

    public boolean isEnableMultipleDownload() {
        return enableMultipleDownload;
    }

    public static class a_3 {
        private final a_2 controller = new a_2();

        public a_3 setLinkMode(int linkMode) { controller.linkMode = linkMode; return this; }
        public a_3 setDownloadMode(int downloadMode) { controller.downloadMode = downloadMode; return this; }
        public a_3 setIsEnableBackDialog(boolean enable) { controller.enableBackDialog = enable; return this; }
        public a_3 setIsAddToDownloadManage(boolean add) { controller.addToDownloadManage = add; return this; }
        public a_3 setIsEnableMultipleDownload(boolean enable) { controller.enableMultipleDownload = enable; return this; }

        public a_2 build() {
            return controller;
        }
    }
}
