/*
 * Download callbacks: the start callback receives a url and the later ones an id; a failure
 * carries the exception and a cancel flag.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide;

public interface OnDownloadListener {
    void onDownloadStart(String url);

    void onDownloadSuccess(String id);

    void onDownloadProgress(String id, int progress);

    void onDownloadFailed(String id, Exception e, boolean isCancel);
}
