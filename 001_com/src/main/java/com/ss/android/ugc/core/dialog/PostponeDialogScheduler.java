/*
 * Queues a dialog by code, tab index and JSON params, then shows it for an activity and tab.
 */
package com.ss.android.ugc.core.dialog;

import android.app.Activity;

import org.json.JSONObject;

public interface PostponeDialogScheduler {
    void schedulePostponeDialog(int code, int tabIndex, JSONObject params);

    void showPostponeDialog(Activity activity, int tabIndex);
}
