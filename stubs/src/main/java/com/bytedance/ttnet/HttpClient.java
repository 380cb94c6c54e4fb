// Stand-in for TTNet's client switch; Cronet is never in use here (not served by any registry).
package com.bytedance.ttnet;

public class HttpClient {
    public static boolean isCronetClientEnable() {
        return false;
    }
}
