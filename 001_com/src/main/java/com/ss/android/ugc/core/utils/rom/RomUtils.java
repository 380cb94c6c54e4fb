package com.ss.android.ugc.core.utils.rom;

import android.os.Build;
import android.text.TextUtils;

import com.ss.android.ugc.core.utils.SystemProperties;

import java.util.Locale;

/**
 * Tells the vendor system the device runs: "MIUI", "FLYME", "EMUI", "VIVO", "OPPO" or, for any
 * other, the manufacturer in upper case.
 */
public final class RomUtils {

    public static final String MIUI = "MIUI";
    public static final String FLYME = "FLYME";
    public static final String EMUI = "EMUI";
    public static final String VIVO = "VIVO";
    public static final String OPPO = "OPPO";

    private static String sName;

    private RomUtils() {
    }

    public static synchronized String getName() {
        if (sName == null) {
            sName = detect();
        }
        return sName;
    }

    private static String detect() {
        if (!TextUtils.isEmpty(SystemProperties.getProp("ro.miui.ui.version.name"))) {
            return MIUI;
        }
        if (!TextUtils.isEmpty(SystemProperties.getProp("ro.build.version.emui"))) {
            return EMUI;
        }
        if (!TextUtils.isEmpty(SystemProperties.getProp("ro.vivo.os.version"))) {
            return VIVO;
        }
        if (!TextUtils.isEmpty(SystemProperties.getProp("ro.build.version.opporom"))) {
            return OPPO;
        }
        String display = Build.DISPLAY;
        if (display != null && display.toUpperCase(Locale.US).contains(FLYME)) {
            return FLYME;
        }
        String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? "" : manufacturer.toUpperCase(Locale.US);
    }

    public static boolean isMiui() {
        return MIUI.equals(getName());
    }

    public static boolean isFlyme() {
        return FLYME.equals(getName());
    }

    /**
     * Whether the status bar's colour and icon mode can be set: always from Android 6, and on
     * MIUI and Flyme from Android 4.4.
     */
    public static boolean isMobileCanChangeStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (isMiui() || isFlyme());
    }
}
