/*
 * Builds the JSON strings the bridge returns: an error object with the JsBridgeException code or
 * 0, or a success object with code 1 whose shape depends on the static debug flag.
 */
package com.bytedance.ies.web.jsbridge2;

import android.text.TextUtils;

class ResponseJson {
    private static boolean debugMode;
    
    static String emptyJson() {
        return "";
    }
    
    static void setDebugMode(boolean debugMode) {
        ResponseJson.debugMode = debugMode;
    }
    
    static String errorJson(Throwable throwable) {
        return "{\"code\":" + (throwable instanceof JsBridgeException ? ((JsBridgeException) throwable).code : 0) + "}";
    }

    static String successJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return "{\"code\":1}";
        }

        String __data = "";
        // Debug mode drops the first and last characters and repeats the inner fields at top
        // level: data {"a":1} gives {"code":1,"__data":{"a":1},"a":1}.
        if (debugMode) {
            __data = data.substring(1, data.length() - 1);
        }
        String result = "{\"code\":1,\"__data\":" + data;
        if (!__data.isEmpty()) {
            result += "," + __data + "}";
        } else {
            result += "}";
        }
        return result;
    }
}
