/*
 * Accessors for app-wide objects: the Android context, the app context, the activity monitor and
 * Gson. GraphFacade.depends() fetches an implementation of this interface.
 */
package com.ss.android.ugc.live.basegraph;

import android.content.Context;

import com.google.gson.Gson;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

public interface AppDependencies {

    Context context();

    AppContext appContext();

    ActivityMonitor activityMonitor();

    Gson gson();
}
