// Stand-in for the Godzilla crash-guard SDK's crash portrait (not served by any registry); only holds the fields.
package com.bytedance.platform.godzilla.a.b;

public class e {

    /**
     * The features of a crash that a guard rule catches.
     */
    public static class b {
        public String processName;
        public String clazzName;
        public String methodName;
        public String threadName;
        public String appVersion;
        public int updateVersion;
        public String detailMessage;
        public String throwableClassName;
        public int osVersion;
    }
}
