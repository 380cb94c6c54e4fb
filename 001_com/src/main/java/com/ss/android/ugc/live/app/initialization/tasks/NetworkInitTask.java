/*
 * Configures the HTTP stacks for whichever process runs it. In the main process it hooks the
 * OkHttp builder, installs a delayed legacy client built through a factory, sets hooks, parameters
 * and the default client, and initialises TTNet. Until a server device id exists, it also waits
 * for one before requesting domains. Other processes get the plain HttpClient2 and the same hooks,
 * but TTNet is initialised only in processes that isNetworkProcess accepts.
 * LegacyHttpClientFactory ties the legacy client to TTNet by initialising TTNet whenever
 * createClient is called.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkClient;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3Builder;
import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.api.ApiRequestHandler;
import com.bytedance.ies.http.client.HttpHelper;
import com.bytedance.ttnet.TTNetInit;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.network.client.ApiProcessHook;
import com.ss.android.ugc.core.network.client.NetworkClient2;
import com.ss.android.ugc.core.network.NetworkDependImpl;
import com.ss.android.ugc.core.network.TTNetBootstrap;
import com.ss.android.ugc.core.network.legacyclient.DelayedHttpClient;
import com.ss.android.ugc.core.network.legacyclient.LazyHttpClientAdapter;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.manager.network.NetworkUtils2;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

@TaskDescription(stage = "appCreateBegin", track = "immediate")
public class NetworkInitTask extends BootTask implements HornTask {
    private Application application;
    private Lazy<HttpClient2> httpClient;
    private Lazy<IPlugin> plugin;
    private Lazy<ApiRequestHandler> apiHook;
    private Lazy<NetworkClient2> networkClientFactory;
    private Lazy<TTNetBootstrap> networkInitializer;
    private Lazy<NetworkDependImpl> okHttpStub;
    private RequestDelayPolicy legacyClient;
    private Lazy<IPush> push;
    private DeviceIdMonitor deviceIdMonitor;
    /**
     * Non-null only while waiting for the first device id; the null check in execute keeps a
     * second run from subscribing twice.
     */
    private Disposable deviceIdSubscription;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        if (ToolUtils.isMainProcess(application)) {
            OkHttp3Builder.setOkHttpClientBuilderHook(builder -> {
                // 60000 ms gives 60-second connect and read timeouts for each OkHttp client built
                // through this hook.
                builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
                builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
                // With the unified pool enabled, OkHttp dispatches calls on the shared API
                // executor instead of creating its own.
                if (GlobalThreadPools.useUnifiedThreadPool()) {
                    builder.dispatcher(new Dispatcher(GlobalThreadPools.apiExecutor()));
                }
            });
            // LazyHttpClientAdapter holds the factory, and the factory's createClient initialises
            // TTNet before returning httpClient, so TTNet is set up whenever a client is produced;
            // DelayedHttpClient applies the RequestDelayPolicy.
            HttpHelper.setHttpClient(new DelayedHttpClient(new LazyHttpClientAdapter(new LegacyHttpClientFactory(httpClient, plugin, application, networkInitializer)), legacyClient));
            ApiExecutor.setApiHook(apiHook.get());
            NetworkUtils.setAppContext(application);
            NetUtil.addCustomParams("mcc_mnc", NetworkUtils2.getMccMnc(application));

            // Only the main process turns the OkHttp stub off; other processes leave it untouched.
            okHttpStub.get().setOkhttpStub(false);

            NetworkClient.setDefault(networkClientFactory.get().getNetworkClient());
            NetworkUtils.setApiProcessHook(new ApiProcessHook());

            networkInitializer.get().initialize(application, plugin.get());
            // Subscribes only when AppLog has no server device id yet; if one already exists, the
            // domain request below is not scheduled here.
            if (TextUtils.isEmpty(AppLog.getServerDeviceId()) && deviceIdSubscription == null) {
                deviceIdSubscription = deviceIdMonitor.deviceId().observeOn(AndroidSchedulers.mainThread()).subscribe((didPair) -> {
                    // Disposing after the first emission triggers the domain request once, and
                    // clearing the field lets a later execute subscribe again.
                    deviceIdSubscription.dispose();
                    deviceIdSubscription = null;
                    TTNetInit.trigerGetDomain(application);
                });
            }
        } else {
            // Unlike the main process, HttpClient2 is resolved at once and set directly, with no
            // delay policy and no OkHttp builder hook.
            HttpHelper.setHttpClient(httpClient.get());
            ApiExecutor.setApiHook(apiHook.get());
            NetworkUtils.setAppContext(application);
            NetUtil.addCustomParams("mcc_mnc", NetworkUtils2.getMccMnc(application));
            NetworkClient.setDefault(networkClientFactory.get().getNetworkClient());
            NetworkUtils.setApiProcessHook(new ApiProcessHook());
            if (isNetworkProcess(application)) {
                networkInitializer.get().initialize(application, plugin.get());
            }
        }
    }

    private boolean isNetworkProcess(Context context) {
        // && binds tighter than ||, so the push checks apply only to names ending in :push. A name
        // containing miniapp or safemode qualifies on its own, while a :push process also needs a
        // non-null push service whose shouldInitNetwork returns true.
        return ToolUtils.getCurProcessName(context).contains("miniapp") ||
                ToolUtils.getCurProcessName(context).contains("safemode") ||
                ToolUtils.getCurProcessName(context).endsWith(":push") && push != null && push.get() != null && push.get().shouldInitNetwork();
    }

    public NetworkInitTask(Application application, Lazy<HttpClient2> httpClient, Lazy<IPlugin> plugin, Lazy<ApiRequestHandler> apiHook, Lazy<NetworkClient2> networkClientFactory,
                    Lazy<TTNetBootstrap> networkInitializer, Lazy<NetworkDependImpl> okHttpStub, RequestDelayPolicy legacyClient, Lazy<IPush> push, DeviceIdMonitor deviceIdMonitor) {
        this.application = application;
        this.httpClient = httpClient;
        this.plugin = plugin;
        this.apiHook = apiHook;
        this.networkClientFactory = networkClientFactory;
        this.networkInitializer = networkInitializer;
        this.okHttpStub = okHttpStub;
        this.legacyClient = legacyClient;
        this.push = push;
        this.deviceIdMonitor = deviceIdMonitor;
    }

    /**
     * Builds the legacy client on demand, calling TTNetBootstrap.initialize with the plugin each
     * time before createClient returns the Lazy's HttpClient2.
     */
    private static class LegacyHttpClientFactory implements LazyHttpClientAdapter.ClientFactory {
        private Lazy<HttpClient2> httpClient;
        private Lazy<IPlugin> plugin;
        private Application application;
        private Lazy<TTNetBootstrap> initializer;

        @Override
        public HttpClient2 createClient() {
            initializePlugin();
            return httpClient.get();
        }

        private void initializePlugin() {
            initializer.get().initialize(application, plugin.get());
        }

        LegacyHttpClientFactory(Lazy<HttpClient2> httpClient, Lazy<IPlugin> plugin, Application application, Lazy<TTNetBootstrap> initializer) {
            this.httpClient = httpClient;
            this.plugin = plugin;
            this.application = application;
            this.initializer = initializer;
        }
    }
}
