/*
 * Declares a patch service with startup init, ANR and crash hooks, updates, JSON patch info, and a
 * wait for hotfix readiness.
 */
package com.ss.android.ugc.core.depend.plugin;

import android.app.Application;
import android.content.Context;

import org.json.JSONArray;

public interface IPatch {
    JSONArray getPatchInfos();
    void init(Application context);
    void onAnr(Context context);
    void onCrash(Context context);
    void update(Context context);
    void waitForHotfixReady();
}
