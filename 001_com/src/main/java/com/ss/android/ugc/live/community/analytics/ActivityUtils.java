/*
 * Walks a Context's wrapper chain to find the hosting FragmentActivity, unwrapping one base
 * context per recursive step, and throws IllegalStateException when the chain ends without
 * reaching one.
 */
package com.ss.android.ugc.live.community.analytics;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;

public class ActivityUtils {


    public static FragmentActivity getActivity(Context context) throws IllegalStateException {
        if (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context);
            }
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        throw new IllegalStateException("The Context is not an FragmentActivity.");
    }

}
