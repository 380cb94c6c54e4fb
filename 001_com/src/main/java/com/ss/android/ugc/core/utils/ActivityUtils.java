/*
 * Finds the Activity behind a View or Context by unwrapping ContextWrapper layers through
 * getBaseContext. It also decides whether a context may still take UI updates. The View overload
 * returns null when no Activity is found, while the Context overload throws, so callers pick the
 * overload by how they handle a miss.
 */
package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bytedance.ies.uikit.base.AbsActivity;

public class ActivityUtils {

    public static Activity getActivity(View view) {
        Context context = view.getContext();

        // Activity is itself a ContextWrapper, so it is caught inside the loop; a null or
        // non-wrapper base context ends the walk.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    public static FragmentActivity getActivity(Context context) throws IllegalStateException {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        throw new IllegalStateException("The Context is not an FragmentActivity.");
    }

    public static boolean isActivityOK(Context mContext) {
        boolean canUpdateUI;
        if(mContext instanceof Activity){
            Activity activity = (Activity) mContext;
            canUpdateUI = !(activity instanceof AbsActivity && ((AbsActivity) activity).isDestroyed2())
                    && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())
                    && !activity.isFinishing();
        }else{
            if(mContext==null){
                canUpdateUI = false;
            }else if(mContext instanceof Application){
                canUpdateUI = true;
            }else if(mContext instanceof ContextWrapper){
                canUpdateUI = isActivityOK(((ContextWrapper) mContext).getBaseContext());
            }else {
                canUpdateUI = true;
            }
        }
        return canUpdateUI;
    }
}
