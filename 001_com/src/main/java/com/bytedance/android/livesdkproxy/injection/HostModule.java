/*
 * Declares how each live-SDK host interface is built for the dependency graph. Each static
 * @Provides method constructs one implementation class and passes in whatever dependencies it
 * takes as parameters. Every method also carries @PerApplication, so the component that applies
 * that scope decides how long a result is reused. Some results are returned directly. Others, such
 * as IHostEmoji, IHostUser and IHostAction, are first passed to WrapperUtils.wrapper together with
 * their interface class. The factory classes in this package call some of these methods directly
 * and add a null check on the result.
 */
package com.bytedance.android.livesdkproxy.injection;

import android.content.Context;

import com.bytedance.android.live.base.service.IHostMonitor;
import com.bytedance.android.live.utility.WrapperUtils;
import com.bytedance.android.livesdkapi.host.FeatureSwitch;
import com.bytedance.android.livesdkapi.host.IHostAction;
import com.bytedance.android.livesdkapi.host.IHostApp;
import com.bytedance.android.livesdkapi.host.IHostConfig;
import com.bytedance.android.livesdkapi.host.IHostContext;
import com.bytedance.android.livesdkapi.host.IHostEmoji;
import com.bytedance.android.livesdkapi.host.IHostFrescoHelper;
import com.bytedance.android.livesdkapi.host.IHostHSFunc;
import com.bytedance.android.livesdkapi.host.IHostLog;
import com.bytedance.android.livesdkapi.host.IHostNetwork;
import com.bytedance.android.livesdkapi.host.IHostPlugin;
import com.bytedance.android.livesdkapi.host.IHostShare;
import com.bytedance.android.livesdkapi.host.IHostStartLiveManager;
import com.bytedance.android.livesdkapi.host.IHostUser;
import com.bytedance.android.livesdkapi.host.IHostVerify;
import com.bytedance.android.livesdkapi.host.IHostWallet;
import com.bytedance.android.livesdkapi.host.IHostWebView;
import com.bytedance.android.livesdkproxy.livehostimpl.HostActionImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostAppImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostConfigImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostContextImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostEmojiImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostFrescoHelperImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostMonitorImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostNetworkImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostPluginImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostShareImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostStartLiveManagerImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostV3LogImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostVerifyForVigoImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostVigoFuncImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostWalletForVigoImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.HostWebViewImpl;
import com.bytedance.android.livesdkproxy.livehostimpl.LiveStartInterceptor;
import com.bytedance.android.livesdkproxy.livehostimpl.UserForVigoImpl;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.live.ISplashAdHelper;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.depend.web.IWebViewFactory;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;

import dagger.Module;
import dagger.Provides;

/**
 * Every method is static, so the graph can call them without needing an instance of this module.
 */
@Module
public class HostModule {

    /**
     * The first four bindings take no parameters and return their implementation object directly,
     * without passing it through WrapperUtils.wrapper.
     */
    @PerApplication
    @Provides
    public static IHostFrescoHelper provideHostFrescoHelper() {
        return new HostFrescoHelperImpl();
    }

    @PerApplication
    @Provides
    public static IHostLog provideHostLog() {
        return new HostV3LogImpl();
    }

    @PerApplication
    @Provides
    public static IHostMonitor provideHostMonitor() {
        return new HostMonitorImpl();
    }

    @PerApplication
    @Provides
    public static IHostStartLiveManager provideHostStartLiveManager() {
        return new HostStartLiveManagerImpl();
    }

    @Provides
    @PerApplication
    public static IHostEmoji proviceHostEmoji() {
        // The new HostEmojiImpl is passed to WrapperUtils.wrapper with IHostEmoji.class, and the
        // declared return type ties the binding to that interface.
        return WrapperUtils.wrapper(new HostEmojiImpl(), IHostEmoji.class);
    }

    @Provides
    @PerApplication
    public static IHostHSFunc proviceHsHostFunc() {
        return WrapperUtils.wrapper(new HostVigoFuncImpl(), IHostHSFunc.class);
    }

    @PerApplication
    @Provides
    public static IHostVerify provideHostVerify() {
        return WrapperUtils.wrapper(new HostVerifyForVigoImpl(), IHostVerify.class);
    }

    @PerApplication
    @Provides
    public static IHostWallet provideHostWallet() {
        return WrapperUtils.wrapper(new HostWalletForVigoImpl(), IHostWallet.class);
    }

    @PerApplication
    @Provides
    public static IHostWebView provideIHostWebView(IWebViewFactory factory) {
        return new HostWebViewImpl(factory);
    }

    @PerApplication
    @Provides
    public static FeatureSwitch provideHostFeatureSwitch() {
        // The FeatureSwitch binding is a LiveStartInterceptor, so anything that injects
        // FeatureSwitch gets that class's behavior.
        return new LiveStartInterceptor();
    }

    @PerApplication
    @Provides
    public static IHostConfig provideLiveConfig(IHSHostConfig iHSHostConfig) {
        // Takes the host's IHSHostConfig, builds a HostConfigImpl around it, and returns it as
        // IHostConfig without wrapping.
        return new HostConfigImpl(iHSHostConfig);
    }

    @PerApplication
    @Provides
    public static IHostNetwork provideLiveHostNetWork(ServiceProvider serviceProvider) {
        // The live network binding is built around the injected ServiceProvider and returned
        // without wrapping.
        return new HostNetworkImpl(serviceProvider);
    }

    @PerApplication
    @Provides
    public static IHostApp provideHostApp(AppVersionProvider appProvider) {
        // provideHostContext also takes an AppVersionProvider, so both bindings draw on the same
        // graph binding for it.
        return WrapperUtils.wrapper(new HostAppImpl(appProvider), IHostApp.class);
    }

    @PerApplication
    @Provides
    public static IHostPlugin provideIHostPlugin(IPlugin iPlugin){
        return WrapperUtils.wrapper(new HostPluginImpl(iPlugin), IHostPlugin.class);
    }

    @PerApplication
    @Provides
    public static IHostContext provideHostContext(AppContext appContext, AppVersionProvider appProvider) {
        return WrapperUtils.wrapper(new HostContextImpl(appContext, appProvider), IHostContext.class);
    }

    @PerApplication
    @Provides
    public static IHostUser provideIHostUser(IUserCenter userCenter, IUserManager userManager, ILogin iLogin) {
        // Three host-side user services are combined into one IHostUser. The graph must be able to
        // supply all three before this binding can be built.
        return WrapperUtils.wrapper(new UserForVigoImpl(userCenter, userManager, iLogin), IHostUser.class);
    }

    @PerApplication
    @Provides
    public static IHostAction provideHostAction(Context context, ISplashAdHelper splashAdHelper,
                                                IVcdGrant iVcdGrant, IUserCenter iUserCenter) {
        // The Context parameter is android.content.Context, which is a different graph binding
        // from the AppContext that provideHostContext uses.
        return WrapperUtils.wrapper(new HostActionImpl(context, splashAdHelper, iVcdGrant, iUserCenter), IHostAction.class);
    }

    @PerApplication
    @Provides
    public static IHostShare provideHostShare(Share share, ShareDialogBuilder shareDelegate, IM vigoIM, ShareDialogFactory shareHelper, IUserCenter iUserCenter) {
        // This binding takes five dependencies, the most of any here. It shares IUserCenter with
        // provideIHostUser and provideHostAction.
        return WrapperUtils.wrapper(new HostShareImpl(share, shareDelegate, vigoIM, shareHelper, iUserCenter), IHostShare.class);
    }
}
