/*
 * Finds the name of the running process and caches it in a static field. The first lookup matches
 * this pid among ActivityManager's running processes. If that finds nothing or throws, it reads
 * /proc/<pid>/cmdline instead. A cached value is returned directly, and an empty cached value
 * makes the next call look up again.
 */
package com.ss.android.ugc.core.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtils {
    private static String currentProcessName;
    private static String readProcessCmdline() {
        String returnString = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"),
                    "iso-8859-1"));
            int c;
            StringBuilder builder = new StringBuilder();
            // The loop stops at the first NUL byte, which read returns as 0, or at end of stream
            // (-1), so only the text before the first NUL is kept.
            while ((c = in.read()) > 0) {
                builder.append((char) c);
            }
            if (Logger.debug()) {
            }
            returnString = builder.toString();
        } catch (Throwable e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return returnString;
    }

    public static String getCurProcessName(Context context) {
        // The static is read once into a local, and that local is returned when the cache is
        // already set.
        String tempProcessName = currentProcessName;
        if (StringUtils.isEmpty(tempProcessName)) {
            try {
                int pid = android.os.Process.myPid();
                ActivityManager mActivityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        if (Logger.debug()) {
                        }
                        currentProcessName = appProcess.processName;
                        return currentProcessName;
                    }
                }
            } catch (Exception e) {
            }
            currentProcessName = readProcessCmdline();
            tempProcessName = currentProcessName;
        }
        return tempProcessName;
    }

}
