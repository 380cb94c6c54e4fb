/*
 * Resolves the storage paths the short-video code shares. The camera music directory is computed
 * once when the class loads, and the data directory is computed lazily on the first getDir call.
 */
package com.ss.android.ugc.live.shortvideo.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.io.File;

public class ShortVideoSharedConfig {
    private static String sDir;

    private static String cameraMusicDir;
    private static boolean isDirInited;

    static {
        //获取推荐保存音乐的路径
        boolean emulated = false;
        try {
            emulated = ShortVideoSharedConfig$_lancet.com_ss_android_ugc_live_lancet_BinderSyncLancet_isExternalStorageEmulated();
        } catch (Throwable e) {
        }
        File dir;
        // Emulated storage uses an app-private directory from Context.getDir. Otherwise the path
        // is built under external storage, for example root /storage/sd gives
        // /storage/sd/Android/data/<package>/VideoEdit. If no storage root is returned, a fixed
        // /sdcard prefix is used.
        if (emulated) {
            dir = ResourceUtils.getContext().getDir("VideoEditRoot", Context.MODE_PRIVATE);
        } else if (null != ShortVideoSharedConfig$_lancet.com_ss_android_ugc_live_lancet_BinderSyncLancet_getExternalStorageDirectory()) {
            dir = new File(ShortVideoSharedConfig$_lancet.com_ss_android_ugc_live_lancet_BinderSyncLancet_getExternalStorageDirectory().getPath() + "/Android/data/" + ResourceUtils.getContext().getPackageName() + File.separator + "VideoEdit");
        } else {
            dir = new File("/sdcard/Android/data/" + ResourceUtils.getContext().getPackageName() + File.separator + "VideoEdit");
        }
        // The File's path is joined with "/music/", so the result always ends in a slash and
        // callers can append file names directly.
        cameraMusicDir = dir + "/music/";
        StorageFileUtils.ensureDirExists(cameraMusicDir);
        isDirInited = false;
    }

    private ShortVideoSharedConfig() {
    }

    public static String getCameraMusicDir() {
        return cameraMusicDir;
    }

    public static String getDir(Context context) {
        // initDir sets isDirInited even when it fails or finds no directory. After that, later
        // calls return the same sDir, which may be null, and the lookup is not retried.
        if (!isDirInited) {
            initDir(context);
        }
        return sDir;
    }

    private static void initDir(Context context) {
        try {
            File dataDir = null;
            // The "local_test" channel stores data in the out data directory, and every other
            // channel uses the internal data directory.
            if (TextUtils.equals(GraphProvider.combinationGraph().appContext().getChannel(), "local_test")) {
                dataDir = StorageFileUtils.getOutDataDir(context);
            } else {
                dataDir = StorageFileUtils.getInternalDataDir(context);
            }
            if (dataDir != null) {
                sDir = dataDir + "/";
            }
        } catch (Exception e) {
            sDir = null;
        }
        isDirInited = true;
    }


}
