// Stand-in for the APM per-report parameters (not served by any registry).
package com.bytedance.apm.core;

import java.util.Map;

public interface DynamicParams {
    long getUid();

    String getSessionId();

    Map<String, String> getCommonParams();
}
