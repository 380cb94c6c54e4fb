/*
 * Sets up SmartRouter at appCreateEnd in main and other processes. It initializes the router with
 * the application, builds the scheme config that SchemaActivity uses, registers a fixed chain of
 * interceptors, and finally hands the router the plugin support callback. The side-navigation
 * interceptor is added first, and only when the nav policy reports side navigation. The lazy
 * prefetch manager and the injected deep-link handler list are passed straight into their
 * interceptors rather than being resolved here.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.deeplink.DeepLinkHandler;
import com.ss.android.ugc.live.nav.NavRouteInterceptor;
import com.ss.android.ugc.live.schema.SchemaActivity;
import com.ss.android.ugc.live.schema.interceptor.ClearTopInterceptor;
import com.ss.android.ugc.live.schema.interceptor.DeepLinkMatchInterceptor;
import com.ss.android.ugc.live.schema.interceptor.HttpUrlInterceptor;
import com.ss.android.ugc.live.schema.interceptor.LoginRequiredInterceptor;
import com.ss.android.ugc.live.schema.interceptor.MainActivityInterceptor;
import com.ss.android.ugc.live.schema.interceptor.MiniAppInterceptor;
import com.ss.android.ugc.live.schema.interceptor.PrefetchInterceptor;
import com.ss.android.ugc.live.schema.interceptor.QrcodeSearchInterceptor;
import com.ss.android.ugc.live.schema.interceptor.SchemaKitInterceptor;
import com.ss.android.ugc.live.schema.interceptor.WalletInterceptor;
import com.ss.android.ugc.live.schema.interceptor.WebcastInterceptor;
import com.ss.android.ugc.prefetchapi.PrefetchManager;

import dagger.Lazy;

import java.util.List;

@TaskDescription(
    constrains = {"mainProcess", "otherProcess"},
    stage = "appCreateEnd",
    track = "immediate"
)
public class SmartRouterInitTask extends BootTask implements Trigger {
    private Application application;
    private Lazy<IPlugin> pluginLazy;
    private Lazy<AdPolicy> navConfigLazy;
    private Lazy<PrefetchManager> prefetchLazy;
    // Injected list of deep-link handlers, handed unchanged to DeepLinkMatchInterceptor.
    private List<DeepLinkHandler> deepLinkRoutes;

    public SmartRouterInitTask(
        Application application,
        Lazy<IPlugin> pluginLazy,
        Lazy<AdPolicy> navConfigLazy,
        Lazy<PrefetchManager> prefetchLazy,
        List<DeepLinkHandler> deepLinkRoutes
    ) {
        this.application = application;
        this.pluginLazy = pluginLazy;
        this.navConfigLazy = navConfigLazy;
        this.prefetchLazy = prefetchLazy;
        this.deepLinkRoutes = deepLinkRoutes;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Initializes the router with the application before any scheme config or interceptor is
        // added below.
        SmartRouter.init(application);
        initRoutes();

        // The primary scheme is built by appending AppConfig2.AID to the snssdk prefix; sslocal,
        // http and https are accepted as further schemes, and the resulting config is stored on
        // SchemaActivity.
        SchemaActivity.setRoutesConfig(SmartRouter.configRouter("snssdk" + AppConfig2.AID).withOtherSchemes("sslocal", "http", "https"));

        // Checked once during this task; a later change to the side-nav policy neither adds nor
        // removes this interceptor.
        if (navConfigLazy.get().isSideNav()) {
            SmartRouter.addInterceptor(new NavRouteInterceptor());
        }

        // Interceptors are registered in this fixed order. If the router consults them in
        // registration order, moving a line changes which interceptor sees a route first.
        SmartRouter.addInterceptor(new PrefetchInterceptor(prefetchLazy));
        SmartRouter.addInterceptor(new DeepLinkMatchInterceptor(deepLinkRoutes));
        SmartRouter.addInterceptor(new WalletInterceptor());
        SmartRouter.addInterceptor(new WebcastInterceptor());
        SmartRouter.addInterceptor(new HttpUrlInterceptor());
        SmartRouter.addInterceptor(new LoginRequiredInterceptor());
        SmartRouter.addInterceptor(new ClearTopInterceptor());
        SmartRouter.addInterceptor(new MainActivityInterceptor());
        SmartRouter.addInterceptor(new MiniAppInterceptor());
        SmartRouter.addInterceptor(new SchemaKitInterceptor());
        SmartRouter.addInterceptor(new QrcodeSearchInterceptor());

        // Set last, after all interceptors; get() resolves the plugin service here if nothing has
        // done so yet.
        SmartRouter.setSupportPluginCallback(pluginLazy.get().getSupportPluginCallback());
    }

    private void initRoutes() {
    }
}
