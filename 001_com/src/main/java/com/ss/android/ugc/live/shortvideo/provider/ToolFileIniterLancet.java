/*
 * Reads the external storage directory, wrapping the call in a lock on LancetHelper.class when
 * ReflectionCache.enableSyncBinder() returns true, so those calls run one at a time.
 */
package com.ss.android.ugc.live.shortvideo.provider;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.LancetHelper;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class ToolFileIniterLancet {
  private ToolFileIniterLancet() {
  }

  static File externalStorageDirectorySynced() {
    File file;
    // 通过这个方法判断需不需要加锁
    if (!ReflectionCache.enableSyncBinder()) {
      file = Environment.getExternalStorageDirectory();
    } else {
      synchronized (LancetHelper.class) {
        file = Environment.getExternalStorageDirectory();
      }
    }
    return file;
  }
}
