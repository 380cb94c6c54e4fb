// Stand-in for the ByteDance TTUploader SDK: image upload events (0 finished, 1 progress, 2 failed,
// 3 one file done, 4 one file failed).
package com.ss.ttuploader;

public interface TTImageUploaderListener {
    void onNotify(int event, long param, TTImageInfo info);
}
