/*
 * Provides an empty hook: initCustomCrashError ignores its context and does nothing.
 */
package com.ss.android.ugc.live.crash2;

import android.content.Context;

public class CrashErrorInitializer {

    public static void initCustomCrashError(Context context) {
    }
}
