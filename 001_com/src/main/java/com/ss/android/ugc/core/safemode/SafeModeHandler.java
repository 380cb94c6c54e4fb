/*
 * Declares the safe-mode callbacks, each taking a Context, plus a setter that records a crash time
 * as an int.
 */
package com.ss.android.ugc.core.safemode;

import android.content.Context;

/**
 * 安全模式接口，提供了安全模式的相关功能，以响应安全模式下的行为
 */
public interface SafeModeHandler {
    void onEnterSafeProcess(Context context);

    void startSafePage(Context context);

    void checkSafeMode(Context context);

    void clearAppData(Context context);

    void setCrashTime(Context context, int time);
}
