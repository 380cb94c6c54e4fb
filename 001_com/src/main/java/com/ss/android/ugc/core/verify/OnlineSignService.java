/*
 * Callback contract for reporting whether a video upload succeeded, with its cover URL and video
 * id.
 */
package com.ss.android.ugc.core.verify;

public interface OnlineSignService {
    void notifyVideoUploadResult(boolean success, String coverUrl, String videoId);
}
