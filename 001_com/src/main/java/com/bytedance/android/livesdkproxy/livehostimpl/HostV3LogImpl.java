/*
 * Logs a V3 event by putting map into a new V3Utils event and submitting it under label.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import com.bytedance.android.livesdkapi.host.IHostLog;
import com.ss.android.ugc.core.utils.V3Utils;

import java.util.Map;

public class HostV3LogImpl implements IHostLog {
    @Override
    public void logV3(String label, Map<String, String> map) {
        V3Utils.newEvent().put(map).submit(label);
    }
}
