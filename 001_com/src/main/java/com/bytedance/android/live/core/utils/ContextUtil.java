/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers one at a time, and gives
 * null when the chain ends without one. The FragmentActivity and View helpers both rest on that
 * single walk.
 */
package com.bytedance.android.live.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public final class ContextUtil {
    private ContextUtil() {
    }

    public static FragmentActivity contextToFragmentActivity(Context context) {
        Activity activity = contextToActivity(context);
        // Null both when no Activity is found and when the one found is not a FragmentActivity.
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public static Activity contextToActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops there.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static Activity getActivityFromView(View view) {
        return view == null ? null : contextToActivity(view.getContext());
    }
}
