/*
 * Takes the Activity from another WeakActivityContext once, at construction, and holds it through
 * a WeakReference. activity() returns that Activity until it is garbage collected, and null after
 * that.
 */
package com.ss.android.ugc.horn.startup;

import android.app.Activity;

import com.ss.android.ugc.live.app.initialization.WeakActivityContext;

import java.lang.ref.WeakReference;

class WeakActivityProvider implements WeakActivityContext {
    private final WeakReference<Activity> activityRef;

    @Override
    public Activity activity() {
        return activityRef.get();
    }

    public WeakActivityProvider(WeakActivityContext context) {
        activityRef = new WeakReference<Activity>(context.activity());
    }
}
