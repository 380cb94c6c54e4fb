// Stand-in for the common library's cross-process id reader (not served by any registry).
package com.ss.android.common.util;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import java.util.Map;

public class MultiProcessFileUtils {
    public static void getSSIDs(Context context, Map<String, String> map) {
        AppLog.getSSIDs(map);
    }
}
