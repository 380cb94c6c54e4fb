/*
 * Forwards each line passed to logToLocal to the app's ALog service under the constructor's tag,
 * formatted so that level 3 and "ok" become "vesdk 3 ok".
 */
package com.ss.android.ugc.live.shortvideo.util;

import com.ss.android.vesdk.x;

public class ToolVeLogProtocol implements x {
    private String mTag;

    public ToolVeLogProtocol(String tag) {
        mTag = tag;
    }

    @Override
    public void logToLocal(int level, String log) {
        EnvUtils.logService().onALogEvent(mTag, "vesdk " + level + " " + log);
    }
}
