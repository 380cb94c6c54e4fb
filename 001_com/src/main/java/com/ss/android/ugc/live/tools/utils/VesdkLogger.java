/*
 * Forwards each VESDK local log line to the app log service under tag VESDK, prefixed with its
 * level.
 */
package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.vesdk.LocalLogHandler;

public class VesdkLogger implements LocalLogHandler {
    @Override
    public void logToLocal(int logLevel, String log) {
        EnvUtils.logService().onALogEvent("VESDK", "vesdk " + logLevel + " " + log);
    }
}
