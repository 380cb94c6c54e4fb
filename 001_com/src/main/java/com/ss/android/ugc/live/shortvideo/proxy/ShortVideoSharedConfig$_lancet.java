package com.ss.android.ugc.live.shortvideo.proxy;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.BinderSyncConfig;
import com.ss.android.ugc.live.lancet.BinderSyncLock;

import java.io.File;

public class ShortVideoSharedConfig$_lancet {
    private ShortVideoSharedConfig$_lancet() {
    }

    static File com_ss_android_ugc_live_lancet_BinderSyncLancet_getExternalStorageDirectory() {
        if (!BinderSyncConfig.enableSyncBinder()) return Environment.getExternalStorageDirectory();
        synchronized (BinderSyncLock.class) {
            return Environment.getExternalStorageDirectory();
        }
    }

    /**
     * Any Throwable from the query is swallowed on both paths, so callers get false instead of an
     * exception.
     */
    static boolean com_ss_android_ugc_live_lancet_BinderSyncLancet_isExternalStorageEmulated() {
        boolean _result = false;
        if (!BinderSyncConfig.enableSyncBinder()) {
            try {
                _result = Environment.isExternalStorageEmulated();
            } catch (Throwable e) {
            }
            return _result;
        }
        synchronized (BinderSyncLock.class) {
            try {
                _result = Environment.isExternalStorageEmulated();
            } catch (Throwable e) {
            }
            return _result;
        }
    }
}
