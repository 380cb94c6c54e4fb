/*
 * AppModule binds this AppRuntime under map key 3. Dagger builds it through the @Inject
 * constructor, which passes the HTTP client, app context, API handler, push and plugin on to
 * BaseAppLauncher. onCreate only runs the base version, and tearDown does nothing.
 */
package com.ss.android.ugc.live.app.pushprocess;

import android.app.Application;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.common.AppContext;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.live.app.injection.BaseAppLauncher;

import javax.inject.Inject;

public class AppLauncher extends BaseAppLauncher {

    public void tearDown() {

    }

    @Override
    public void onCreate(Application app) {
        super.onCreate(app);
    }

    @Inject
    public AppLauncher(HttpClient2 httpClient, AppContext appContext, ApiRequestHandler apiRequestHandler,
                       IPush push, IPlugin plugin) {
        super(httpClient, appContext, apiRequestHandler, push, plugin);
    }
}
