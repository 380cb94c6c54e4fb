/*
 * Callback the integrator implements to run storage cleanup, gate scanning and the clean dialog,
 * and report the last scanned size.
 */
package com.ss.android.download.api.config;

public interface CleanCallback {

    /**
     * 执行清理操作
     */
    void clearStorageSpace();

    boolean enableScan();

    boolean enableShowCleanDialog();

    long getLastScanSpaceSize();

    void showCleanDialog(int scene, String soFile, long requestSize);

    void setModelId(long modelId);

}
