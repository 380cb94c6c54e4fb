/*
 * Decides whether an intercepted check for an installed APK should run the original code or simply
 * answer false. skip() reads two remote settings, a master switch and a list of ROM names. Both
 * isApkInstalled overloads consult skip() before delegating through Origin.call().
 */
package com.ss.android.ugc.live.lancet;

import android.content.Context;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.rom.RomUtils;

import java.util.List;

import me.ele.lancet.base.Origin;

public class ApkParserHooks {
    /**
     * Returns true only when the switch is on and the list is non-empty and holds "all", the
     * current RomUtils name, or "other". A list of ["other"] matches every ROM, because "other" is
     * tested whatever the name is.
     */
    public static boolean skip() {
        boolean skip = LancetSettings.SKIP_PARSER.getValue();
        if (!skip) {
            return false;
        } else {
            List<String> names = LancetSettings.SKIP_PARSER_MODEL_LIST.getValue();
            if (names != null && names.size() > 0) {
                if (names.contains("all")) {
                    return true;
                } else {
                    String name = RomUtils.getName();
                    if (names.contains(name)) {
                        return true;
                    } else {
                        return names.contains("other");
                    }
                }
            } else {
                return false;
            }
        }
    }

    public static void log(String msg) {
        if (!"local_test".equals(GraphProvider.combinationGraph().appContext().getChannel())) {
            ;
        }

    }

    public static boolean isApkInstalled(Context context, String apkFileName) {
        boolean isApkInstalled;
        if (skip()) {
            log("skip apk parser in vivo or miui");
            isApkInstalled = false;
        } else {
            log("use origin apk parser process");
            isApkInstalled = (Boolean)(Origin.call());
        }

        return isApkInstalled;
    }

    /**
     * Follows the same path as the two-argument overload; Origin.call() passes the three
     * intercepted arguments on to the original.
     */
    public static boolean isApkInstalled(Context context, String str, String str2) {
        boolean isApkInstalled;
        if (skip()) {
            log("skip apk parser in vivo or miui");
            isApkInstalled = false;
        } else {
            log("use origin apk parser process");
            isApkInstalled = (Boolean)(Origin.call());
        }

        return isApkInstalled;
    }
}
