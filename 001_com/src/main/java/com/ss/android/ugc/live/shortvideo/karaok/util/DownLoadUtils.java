/*
 * Downloads one file from a model holding several candidate URLs, trying them in list order until
 * one works. The overloads fill in defaults (no MD5 and a timeout of 60000) and all end in the
 * five-argument one, which starts at index 0. downLoadWithIndex hands one URL to DownloadManager
 * and, from its own listener, calls itself with the next index when that attempt fails or the
 * file's MD5 differs. The caller's listener sees one start, every progress update and one final
 * success or failure.
 */
package com.ss.android.ugc.live.shortvideo.karaok.util;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUrlModel;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.manager.DownloadManager;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.io.File;

public class DownLoadUtils {
    private DownLoadUtils() {
    }

    public static void downLoad(IUrlModel url, final String fileSavePath, final OnDownloadListener listener) {
        downLoad(url, fileSavePath, null, listener);
    }

    public static void downLoad(IUrlModel url, final String fileSavePath, final OnDownloadListener listener, long timeOut) {
        downLoad(url, fileSavePath, null, listener, timeOut);
    }

    public static void downLoad(IUrlModel url, final String fileSavePath, String md5, final OnDownloadListener listener) {
        // 60000 is the timeout passed down when the caller gives none.
        downLoad(url, fileSavePath, md5, listener, 60000);
    }

    public static void downLoad(IUrlModel url, final String filePath, String md5, final OnDownloadListener listener, long timeOut) {
        // If the model is null, its URL list is empty or the path is empty, nothing starts and the
        // listener is never called.
        if (url != null && !Lists.isEmpty(url.getUrlList()) && !TextUtils.isEmpty(filePath)) {
            downLoadWithIndex(0, url, filePath, md5, listener, timeOut);
        }
    }

    /**
     * Downloads from the URL at {@code index}; on failure or MD5 mismatch the next URL of the model is tried.
     */
    public static void downLoadWithIndex(final int index, final IUrlModel urlModel, final String filePath, final String md5,
                                  final OnDownloadListener listener , final long timeOut) {
        // Catches a bad index on direct calls, though urlModel itself must not be null. An index
        // out of range is reported as a failure with a RuntimeException and a null key.
        if (index < 0 || index >= urlModel.getUrlList().size()) {
            if (listener != null) {
                listener.onDownloadFailed(null, new RuntimeException("indexoutof bounds"), false);
            }
            return;
        }
        // Every attempt targets the same directory and file name, both split from filePath.
        DownloadManager.downloadNew(EnvUtils.context(), urlModel.getUrlList().get(index), new File(filePath).getParent(),
                new File(filePath).getName(), new OnDownloadListener() {
                    @Override
                    public void onDownloadStart(String key) {
                        // Only the first attempt reports a start, so the caller never sees the
                        // retries begin.
                        if (index == 0 && listener != null) {
                            listener.onDownloadStart(key);
                        }
                    }

                    @Override
                    public void onDownloadSuccess(String key) {
                        // An empty md5 skips the check; otherwise the saved file is hashed and
                        // compared. With URLs A, B and C, where A fails and B's file does not
                        // match, C is tried and its result is the one reported.
                        if (!TextUtils.isEmpty(md5) && !TextUtils.equals(md5,
                                EnvUtils.graph().getFileOperation().calculateMD5(new File(filePath)))) {
                            if (index + 1 < urlModel.getUrlList().size()) {
                                downLoadWithIndex(index + 1, urlModel, filePath, md5, listener, timeOut);
                            } else if (listener != null) {
                                // A mismatch on the last URL is reported as a failure with no
                                // exception.
                                listener.onDownloadFailed(key, null, false);
                            }
                        } else if (listener != null) {
                            listener.onDownloadSuccess(key);
                        }
                    }

                    @Override
                    public void onDownloadProgress(String key, int progress) {
                        // Progress from each attempt is forwarded as it is, not offset by earlier
                        // attempts.
                        if (listener != null) {
                            listener.onDownloadProgress(key, progress);
                        }
                    }

                    @Override
                    public void onDownloadFailed(String key, Exception e, boolean userCanceled) {
                        // A failure moves on to the next URL. Only the last URL's key, exception
                        // and cancel flag reach the caller.
                        if (index + 1 < urlModel.getUrlList().size()) {
                            downLoadWithIndex(index + 1, urlModel, filePath, md5, listener, timeOut);
                        } else if (listener != null) {
                            listener.onDownloadFailed(key, e, userCanceled);
                        }
                    }
                });
    }
}
