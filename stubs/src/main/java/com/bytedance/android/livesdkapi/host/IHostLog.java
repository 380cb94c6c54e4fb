// Stand-in for the live-stream SDK's host event log interface.
package com.bytedance.android.livesdkapi.host;

import java.util.Map;

public interface IHostLog {
    void logV3(String event, Map<String, String> params);
}
