/*
 * Reports whether a line of /proc/cpuinfo matches one of two hardware patterns, and caches the
 * scan result in the static cpu field. isMediTek runs the scan through getInfo only while cpu is
 * empty. getInfo returns MT on a match and an empty string otherwise, so a device with no match
 * rescans on every call. Each guarded method first asks PatchProxy whether a hot patch replaces
 * it.
 */
package com.ss.android.ugc.live.shortvideo.config;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public class CpuInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String MT = "meditek";
    private static String cpu = "";

    /**
     * Synchronized so concurrent callers don't scan and write cpu at the same time. Both local
     * branches return false; the scan only fills cpu, and an exception from it is printed and
     * leaves cpu unchanged.
     */
    public synchronized static boolean isMediTek() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16709, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16709, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (!TextUtils.isEmpty(cpu)) {
            return false;
        } else {
            try {
                cpu = getInfo();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            return false;
        }
    }

    // Scans /proc/cpuinfo for a MediaTek (MTxxxx) or "pisces" hardware line.
    private static String getInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16710, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16710, new Class[0], String.class);
        }
        // Each pattern needs a colon, then at least one space or tab, then the text, so a line
        // like "Hardware\t: MT6765" matches; find() lets the match sit anywhere in the line.
        Pattern digitPattern = Pattern.compile(":[ \\t]+MT\\d+");
        Pattern piscesPattern = Pattern.compile(":[ \\t]+pisces");
        if (new File("/proc/cpuinfo").exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                while (true) {
                    String line = reader.readLine();
                    if (line != null) {
                        if (digitPattern.matcher(line).find()) {
                            if (reader != null) {
                                reader.close();
                            }
                            return MT;
                        } else if (piscesPattern.matcher(line).find()) {
                            if (reader != null) {
                                reader.close();
                            }
                            return MT;
                        }
                    } else if (reader != null) {
                        reader.close();
                        return "";
                    } else {
                        return "";
                    }
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                return "";
            } catch (Exception e2) {
                ThrowableExtension.printStackTrace(e2);
            }
        }
        return "";
    }
}
