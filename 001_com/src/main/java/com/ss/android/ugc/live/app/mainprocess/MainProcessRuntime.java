package com.ss.android.ugc.live.app.mainprocess;

import android.app.Application;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.common.AppContext;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.live.app.injection.BaseAppLauncher;

import javax.inject.Inject;

/**
 * Runtime of the main process, bound under map key 1 in AppModule.RuntimeBindingModule. The main
 * process's start work is recruited by MainProcessTaskRecruiter, so this adds no steps of its own.
 */
public class MainProcessRuntime extends BaseAppLauncher {

    @Inject
    public MainProcessRuntime(HttpClient2 httpClient, AppContext appContext, ApiRequestHandler apiRequestHandler,
                              IPush push, IPlugin plugin) {
        super(httpClient, appContext, apiRequestHandler, push, plugin);
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
    }

    @Override
    public void tearDown() {
    }
}
