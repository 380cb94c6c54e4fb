/*
 * Declares two download entry points: one takes a full DownServiceConfig, the other only the url,
 * save path and name. Both pass an OnDownloadListener.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.content.Context;
import com.ss.android.ugc.live.shortvideo.bridge.DownServiceConfig;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;

public interface IDownService {
    void downloadWithNewLib(Context context, DownServiceConfig config, OnDownloadListener listener);

    void downloadWithNewLib(Context context, String url, String savePath, String name, OnDownloadListener listener);
}
