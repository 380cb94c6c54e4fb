/*
 * Applies logging settings through static calls; the new-user-mode setter passes its flag to the
 * AppLog instance for the given context, turns on auto mode, and commits the change with done().
 */
package com.ss.android.ugc.live.applog;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

public class AppLogSettings {
    public static void setWaitDid(boolean waitDid) {
    }

    public static void setNewUserModeConfig(Context context, boolean newUserMode) {
        AppLog.getInstance(context).newUserMode().setNewUserMode(newUserMode).setAutoMode(true).done();
    }

    public static void setHostI(String host) {
    }

    public static void setReportCrash(boolean reportCrash) {
    }
}
