/*
 * Abstract base for AppRuntime launchers whose constructors take the HTTP client, app context, API
 * handler, push and plugin. onCreate has an empty default, and subclasses must implement tearDown.
 */
package com.ss.android.ugc.live.app.injection;

import android.app.Application;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.common.AppContext;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.push.IPush;

public abstract class BaseAppLauncher implements AppRuntime {

    public BaseAppLauncher(HttpClient2 httpClient, AppContext appContext,
                           ApiRequestHandler apiRequestHandler, IPush push, IPlugin plugin) {
    }

    public void onCreate(Application app) {

    }
}
