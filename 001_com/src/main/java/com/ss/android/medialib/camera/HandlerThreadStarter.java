package com.ss.android.medialib.camera;

import android.os.HandlerThread;

public class HandlerThreadStarter {
  // Renames threads with default names after the calling file and method, then starts them
  static void startNamedThread(HandlerThread t) {
    Thread thread = (Thread) t;
    String name = thread.getName();
    if (name.startsWith("Thread-") || name.startsWith("pool-")) {
      // Index 1 is the caller of startNamedThread; index 0 is this method.
      StackTraceElement[] elems = new Throwable().getStackTrace();
      if (elems != null && elems.length > 1) {
        StackTraceElement elem = elems[1];
        thread.setName(elem.getFileName() + "-" + elem.getMethodName());
      }
    }
    // Starts the thread whether or not it was renamed.
    t.start();
  }
}
