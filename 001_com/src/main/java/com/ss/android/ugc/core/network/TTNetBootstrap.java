/*
 * Brings up the TTNet network stack once per instance. The sequence covers locale parameters,
 * cookies (unless the URL dispatcher is enabled), account tokens, the dependency object, the user
 * agent, Cronet injection, the library init itself and a monitoring interceptor. A ReentrantLock
 * plus a volatile flag make the work run once. Callers passing lockAlways false return at once
 * instead of waiting while another thread initializes. NetworkDependImpl is Lazy and is first
 * resolved inside the locked section.
 */
package com.ss.android.ugc.core.network;

import android.app.Application;

import com.bytedance.apm.net.MonitorInterceptor;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.config.AppConfig;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.cookie.CookieInitializer;
import com.ss.android.ugc.core.network.inject.CronetInjector;
import com.ss.android.ugc.core.network.inject.NetworkInjector;
import com.ss.android.ugc.core.network.params.ApiParamsHandler;
import com.ss.android.ugc.core.network.params.ApiParamsProvider;
import com.ss.android.ugc.core.network.useragent.NetworkUserAgent;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;

import dagger.Lazy;

import java.util.concurrent.locks.ReentrantLock;

public class TTNetBootstrap {
    private final Lazy<NetworkDependImpl> ttNetDependLazy;
    private final ReentrantLock lock = new ReentrantLock();
    private volatile boolean initialized;

    public TTNetBootstrap(Lazy<NetworkDependImpl> ttNetDependLazy) {
        this.ttNetDependLazy = ttNetDependLazy;
    }


    public void initialize(Application application, final IPlugin plugin) {
        // Waits for the lock, so it returns only after initialization has finished, thrown, or was
        // already done.
        initialize(application, plugin, true);
    }


    @MeasureFunction(message = "TTNet-init", tag = "launch-profile")
    public void initialize(Application application, final IPlugin plugin, boolean lockAlways) {
        if (initialized) {
            return;
        }

        // Wait for the lock when lockAlways is set, otherwise give up if another thread holds it
        boolean succ = true;
        if (lockAlways) {
            lock.lock();
        } else {
            succ = lock.tryLock();
        }

        // With tryLock, returning here means another thread may still be initializing, so the
        // stack is not necessarily ready when the caller continues.
        if (!succ) {
            return;
        }

        try {
            if (initialized) {
                return;
            }

            LocaleParamsInitializer.initialize(application);
            if (!GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher())
                CookieInitializer.ensureCookieInited(application);

            AccountTokenInitializer.initialize(application);

            // The dependency is registered before the library init call below, so that call runs
            // with the app's dependency in place.
            TTNetInit.setTTNetDepend(ttNetDependLazy.get());
            NetworkInjector.inJect();



            if (AppConfig2.IS_I18N) {
                AppConfig.getInstance(application).setForceUseCronet(true);
                TTNetInit.trySetDefaultUserAgent(NetworkUserAgent.generateUserAgent(application));
            } else if (NetworkSettings.HS_CLIENT_CUSTOM_UA.getValue()) {
                TTNetInit.trySetDefaultUserAgent(NetworkUserAgent.generateUserAgent(application));
            }

            // If Cronet is not installed yet, a listener injects it once a later install of that
            // package succeeds.
            if (plugin.checkPluginInstalled(PluginType.Cronet.getPackageName())) {
                CronetInjector.inJect();
            } else {
                plugin.addPluginInstallListener((name, isSuccess) -> {
                    if (isSuccess && PluginType.Cronet.getPackageName().equals(name)) {
                        CronetInjector.inJect();
                    }
                });
            }

            TTNetInit.setFirstRequestWaitTime(0L);

            TTNetInit.enableHttpEncrypt(false);

            TTNetInit.tryInitTTNet(application, application, new ApiParamsHandler(),
                    new ApiParamsProvider(application), null, GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher(), true);

            RetrofitUtils.addInterceptor(new MonitorInterceptor());

            // If the Cronet kernel pre-init throws, the exception is swallowed and
            // setEnableURLDispatcher is skipped, but initialization still completes.
            try {
                TTNetInit.preInitCronetKernel();
                TTNetInit.setEnableURLDispatcher(true);
            } catch (Exception e) {

            }

            // Reached only if every step above returned normally. An exception leaves the flag
            // false, the finally block releases the lock, and a later call runs the sequence
            // again, while the once-only initializers return early.
            initialized = true;


        } finally {
            lock.unlock();
        }
    }
}
