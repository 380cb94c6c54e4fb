// Stand-in for the live-stream SDK's log parameter filter.
package com.bytedance.android.livesdk.log.filter;

import java.util.HashMap;
import java.util.Map;

public class LogFilter {
    private final Map<String, Object> map = new HashMap<>();

    public Map<String, Object> getMap() {
        return map;
    }
}
