/*
 * Implements IPatch with hooks that do no work. init, update, onAnr, onCrash and
 * waitForHotfixReady all return at once, and getPatchInfos yields null. The injected constructor
 * takes three dependencies but keeps none of them.
 */
package com.ss.android.ugc.live.hotfix;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPatch;

import javax.inject.Inject;

import org.json.JSONArray;

public class HotfixPatch implements IPatch {
    @Inject
    public HotfixPatch(Application application, ActivityMonitor activityMonitor, DeviceIdMonitor deviceIdMonitor) {

    }

    @Override
    public void init(Application application) {
    }

    @Override
    public JSONArray getPatchInfos() {
        // Callers get null here rather than an empty JSONArray, so any caller that reads entries
        // must test for null first.
        return null;
    }

    @Override
    public void update(Context context) {

    }

    @Override
    public void onAnr(Context context) {

    }

    @Override
    public void onCrash(Context context) {

    }

    @Override
    public void waitForHotfixReady() {
    }
}
