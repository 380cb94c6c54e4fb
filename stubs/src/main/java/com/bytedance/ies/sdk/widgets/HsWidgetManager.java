// Stand-in for the ies widgets library's app-side widget manager (not served by any registry).
package com.bytedance.ies.sdk.widgets;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class HsWidgetManager extends WidgetManager {
    protected HsWidgetManager(LifecycleOwner owner, Fragment fragment, Context context, View rootView) {
        super(owner, fragment, context, rootView);
    }

    public static HsWidgetManager of(Fragment fragment, View rootView) {
        return new HsWidgetManager(fragment, fragment, fragment.getContext(), rootView);
    }

    public static HsWidgetManager of(FragmentActivity activity, View rootView) {
        return new HsWidgetManager(activity, null, activity, rootView);
    }
}
