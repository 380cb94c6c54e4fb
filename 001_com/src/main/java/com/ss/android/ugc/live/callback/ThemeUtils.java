/*
 * Static helpers that build plain or themed dialogs and expose a theme-change event id, with night
 * mode always reported as off.
 */
package com.ss.android.ugc.live.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import com.bytedance.ies.uikit.dialog.AlertDialog;

public class ThemeUtils {
    /**
     * Registered in CallbackHub under id 1, so any other EventType with id 1 shares these
     * listeners.
     */
    public static final CallbackHub.EventType TYPE_THEME_CHANGED = new CallbackHub.EventType(1);

    public ThemeUtils() {
    }

    public static boolean isNightModeToggled() {
        return false;
    }

    public static AlertDialog.Builder getThemedAlertDlgBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static ProgressDialog getThemedProgressDialog(Context context) {
        // Uses the non-night variant.
        return getThemedProgressDialog(context, false);
    }

    public static ProgressDialog getThemedProgressDialog(Context context, boolean nightMode) {
        // On API 11 and above the themed constructor is used; older versions get the plain
        // ProgressDialog(context).
        return Build.VERSION.SDK_INT >= 11?ThemeUtils.ProgressDialogFactory.buildProgressDialog(context, nightMode):new ProgressDialog(context);
    }

    static class ProgressDialogFactory {
        ProgressDialogFactory() {
        }

        public static ProgressDialog buildProgressDialog(Context context, boolean nightMode) {
            // Passes theme value 2 when nightMode is true, otherwise 3.
            return new ProgressDialog(context, nightMode?2:3);
        }
    }
}
