package com.ss.android.ugc.live.shortvideo.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.ugc.core.utils.ActivityUtils;

/**
 * The short video screens' name for core.utils.ActivityUtils.
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * The activity the view is shown in, or null.
     */
    public static Activity getActivity(View view) {
        return ActivityUtils.getActivity(view);
    }

    /**
     * The FragmentActivity behind context; throws IllegalStateException when there is none.
     */
    public static FragmentActivity getActivity(Context context) {
        return ActivityUtils.getActivity(context);
    }

    /**
     * Whether UI can still be shown for context (its activity is neither finishing nor destroyed).
     */
    public static boolean isActivityOK(Context context) {
        return ActivityUtils.isActivityOK(context);
    }
}
