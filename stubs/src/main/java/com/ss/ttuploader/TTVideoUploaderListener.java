// Stand-in for the ByteDance TTUploader SDK: video upload events (0 done, 1 progress, 2 failed).
package com.ss.ttuploader;

public interface TTVideoUploaderListener {
    void onNotify(int event, long param, TTVideoInfo info);

    String getStringFromExtern(int key);

    void onLog(int requestId, int logSendType, String content);

    int videoUploadCheckNetState(int requestId, int netError);
}
