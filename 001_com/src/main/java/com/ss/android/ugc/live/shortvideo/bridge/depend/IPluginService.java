/*
 * Declares plugin checks that report through success and failure Runnables, plus loading and
 * preloading a library by name.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.content.Context;

public interface IPluginService {
    void checkLiveSDKPluginIsInstalled(Context context, Runnable onSuccess, Runnable onFailed);

    void checkLivePluginIsInstalled(Context context, Runnable success, Runnable failed);

    boolean loadLibrary(String name);

    void preload(String name);
}
