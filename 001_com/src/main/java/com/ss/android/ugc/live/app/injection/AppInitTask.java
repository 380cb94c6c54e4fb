/*
 * Dagger-built launcher subclass that hands its five injected dependencies straight to
 * BaseAppLauncher and adds no startup work of its own: onCreate only defers to the superclass, and
 * tearDown has an empty body.
 */
package com.ss.android.ugc.live.app.injection;

import android.app.Application;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.common.AppContext;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.push.IPush;

import javax.inject.Inject;

public class AppInitTask extends BaseAppLauncher {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
    }

    public void tearDown() {

    }

    @Inject
    public AppInitTask(HttpClient2 httpClient, AppContext appContext, ApiRequestHandler apiRequestHandler,
                      IPush push, IPlugin plugin) {
        super(httpClient, appContext, apiRequestHandler, push, plugin);
    }


}
