/*
 * Builds the object graph that gives HostServiceImpl its host-side service objects. A Builder
 * collects modules and fills in a default for each of the ten it stores, then hands them to
 * initialize. initialize wires module factory providers into DoubleCheck-scoped providers, one per
 * Host* service. Those scoped providers are the component's shared state: each creates its object
 * at most once and returns that same object afterwards. inject then passes HostServiceImpl Lazy
 * wrappers over them through HostServiceInjector, so a service is only obtained when a wrapper's
 * get() is first called.
 */
package com.bytedance.android.livesdkproxy.injection;

import android.content.Context;

import com.bytedance.android.live.base.service.IHostMonitor;
import com.bytedance.android.livesdkapi.host.IHostAction;
import com.bytedance.android.livesdkapi.host.IHostApp;
import com.bytedance.android.livesdkapi.host.IHostConfig;
import com.bytedance.android.livesdkapi.host.IHostContext;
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
import com.bytedance.android.livesdkapi.host.FeatureSwitch;
import com.bytedance.android.livesdkproxy.HostServiceImpl;
import com.bytedance.android.livesdkproxy.HostServiceInjector;
import com.peltario.autogen.daggerproxy._AdtrackerapiModule;
import com.peltario.autogen.daggerproxy._AntispamapiModule;
import com.peltario.autogen.daggerproxy._BrowserapiModule;
import com.peltario.autogen.daggerproxy._BrowserapiModule_ProvideIWebViewFactoryFactory;
import com.peltario.autogen.daggerproxy._CircleapiModule;
import com.peltario.autogen.daggerproxy._CombinationModule;
import com.peltario.autogen.daggerproxy._CommerceapiModule;
import com.peltario.autogen.daggerproxy._FeedbackapiModule;
import com.peltario.autogen.daggerproxy._FlameapiModule;
import com.peltario.autogen.daggerproxy._FlutterapiModule;
import com.peltario.autogen.daggerproxy._ImapiModule;
import com.peltario.autogen.daggerproxy._ImapiModule_ProvideIMFactory;
import com.peltario.autogen.daggerproxy._LaunchapiModule;
import com.peltario.autogen.daggerproxy._LiveapiModule;
import com.peltario.autogen.daggerproxy._LiveapiModule_ProvideIHSHostConfigFactory;
import com.peltario.autogen.daggerproxy._LiveapiModule_ProvideISplashAdHelperFactory;
import com.peltario.autogen.daggerproxy._LoginapiModule;
import com.peltario.autogen.daggerproxy._LoginapiModule_ProvideILoginFactory;
import com.peltario.autogen.daggerproxy._MainapiModule;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIHostAppFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideLiveImShareDialogBuilderFactory;
import com.peltario.autogen.daggerproxy._MiniappapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule;
import com.peltario.autogen.daggerproxy._PlayerapiModule;
import com.peltario.autogen.daggerproxy._PluginapiModule;
import com.peltario.autogen.daggerproxy._PluginapiModule_ProvideIPluginFactory;
import com.peltario.autogen.daggerproxy._PushapiModule;
import com.peltario.autogen.daggerproxy._QrcodeapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule_ProvideIShareDialogHelperFactory;
import com.peltario.autogen.daggerproxy._ShareapiModule_ProvideShareFactory;
import com.peltario.autogen.daggerproxy._SmartphoneapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserCenterFactory;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserManagerFactory;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIVcdGrantFactory;
import com.peltario.autogen.daggerproxy._VerifyapiModule;
import com.peltario.autogen.daggerproxy._WalletapiModule;
import com.peltario.autogen.daggerproxy._WebsocketapiModule;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.depend.host.HostCombinationModule_AppContextFactory;
import com.ss.android.ugc.core.depend.host.HostCombinationModule_ContextFactory;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.live.ISplashAdHelper;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.depend.web.IWebViewFactory;
import com.ss.android.ugc.core.network.provider.NetworkModule2;
import com.ss.android.ugc.core.network.provider.RetrofitFactoryMethodFactory;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.di.module.CombinationModule;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/* Dagger component that lazily injects the host service implementations into HostServiceImpl. */
public final class HostComponentImpl implements HostComponent {
    /**
     * Eighteen of these fields hold DoubleCheck-scoped providers, one for each HostServiceInjector
     * call in injectHostServiceImpl. The rest hold module factory providers that are used only as
     * inputs when initialize creates those scoped providers, and are never handed to inject. All
     * fields are assigned once, in initialize, and not reassigned.
     */
    private Provider<FeatureSwitch> hostFeatureSwitchProvider;
    private Provider<IHostFrescoHelper> hostFrescoHelperProvider;
    private Provider<IHostConfig> hostConfigProvider;
    private Provider<IHostContext> hostContextProvider;
    private Provider<IHostShare> hostShareProvider;
    private Provider<IHostVerify> hostVerifyProvider;
    /**
     * This field and the next three are inputs only to hostShareProvider, together with
     * userCenterProvider.
     */
    private Provider<Share> shareProvider;
    private Provider<ShareDialogBuilder> shareDialogHelperProvider;
    private Provider<IM> imProvider;
    private Provider<ShareDialogFactory> shareDialogBuilderProvider;
    private Provider<IHostStartLiveManager> hostStartLiveManagerProvider;
    private Provider<IHostUser> hostUserProvider;
    private Provider<IVcdGrant> vcdGrantProvider;
    private Provider<IHostNetwork> hostNetworkProvider;
    /**
     * Backed by NetworkModule2's RetrofitFactoryMethodFactory. It is the sole input to
     * hostNetworkProvider, and the component does not cache it.
     */
    private Provider<ServiceProvider> networkClientProvider;
    /**
     * Shared input: initialize passes this same provider to the factories for hostUserProvider,
     * hostActionProvider and hostShareProvider.
     */
    private Provider<IUserCenter> userCenterProvider;
    private Provider<IUserManager> userManagerProvider;
    private Provider<ILogin> loginProvider;
    private Provider<IHostAction> hostActionProvider;
    /**
     * Context, splash-ad helper and IVcdGrant providers are inputs only to hostActionProvider,
     * along with userCenterProvider.
     */
    private Provider<Context> contextProvider;
    private Provider<ISplashAdHelper> splashAdHelperProvider;
    private Provider<IHSHostConfig> hsHostConfigProvider;
    private Provider<IPlugin> pluginProvider;
    private Provider<IHostPlugin> hostPluginProvider;
    private Provider<IWebViewFactory> webViewFactoryProvider;
    private Provider<IHostWebView> hostWebViewProvider;
    /**
     * Feeds both hostAppProvider and hostContextProvider, so the two scoped services draw on the
     * same module binding.
     */
    private Provider<com.ss.android.ugc.core.host.HostAppDepend> hostAppDepProvider;
    private Provider<IHostApp> hostAppProvider;
    private Provider<AppContext> appContextProvider;
    private Provider<IHostLog> hostLogProvider;
    private Provider<IHostMonitor> hostMonitorProvider;
    private Provider<IHostWallet> hostWalletProvider;
    private Provider<com.bytedance.android.livesdkapi.host.IHostEmoji> hsHostEmojiProvider;
    private Provider<IHostHSFunc> hsHostFuncProvider;

    /**
     * Setters return this so calls can be chained, and they reject null through
     * Preconditions.checkNotNull, which throws NullPointerException. Calling a setter twice for
     * the same module keeps only the last instance.
     */
    public static final class Builder {

        /**
         * Only the ten modules held in fields reach initialize. build() substitutes a new
         * no-argument instance for any of them still null.
         */
        private _BrowserapiModule browserApiModule;

        private NetworkModule2 netWorkModule;

        private _ImapiModule imApiModule;

        private _LiveapiModule liveApiModule;

        private _LoginapiModule loginApiModule;

        private _MainapiModule mainApiModule;

        private _PluginapiModule pluginApiModule;

        private _ShareapiModule shareApiModule;

        private _UserapiModule userApiModule;

        private HostCombinationModule hostCombinationModule;

        /**
         * Private, so a Builder comes only from builder() or create().
         */
        private Builder() {
        }

        public Builder _BrowserapiModule(_BrowserapiModule browserapiModule) {
            this.browserApiModule = Preconditions.checkNotNull(browserapiModule);
            return this;
        }

        public Builder _ImapiModule(_ImapiModule imapiModule) {
            this.imApiModule = Preconditions.checkNotNull(imapiModule);
            return this;
        }

        public Builder _LiveapiModule(_LiveapiModule liveapiModule) {
            this.liveApiModule = Preconditions.checkNotNull(liveapiModule);
            return this;
        }

        public Builder _LoginapiModule(_LoginapiModule loginapiModule) {
            this.loginApiModule = Preconditions.checkNotNull(loginapiModule);
            return this;
        }

        public Builder _MainapiModule(_MainapiModule mainapiModule) {
            this.mainApiModule = Preconditions.checkNotNull(mainapiModule);
            return this;
        }

        /**
         * Stores the NetworkModule2 whose Retrofit factory method later backs
         * networkClientProvider.
         */
        public Builder _NetWorkModule(NetworkModule2 networkModule) {
            this.netWorkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder _PluginapiModule(_PluginapiModule pluginapiModule) {
            this.pluginApiModule = Preconditions.checkNotNull(pluginapiModule);
            return this;
        }

        // Modules this component does not use are only null-checked.
        public Builder _PlayerapiModule(_PlayerapiModule playerapiModule) {
            Preconditions.checkNotNull(playerapiModule);
            return this;
        }

        public Builder _ShareapiModule(_ShareapiModule shareapiModule) {
            this.shareApiModule = Preconditions.checkNotNull(shareapiModule);
            return this;
        }

        public Builder _SmartphoneapiModule(_SmartphoneapiModule smartphoneapiModule) {
            Preconditions.checkNotNull(smartphoneapiModule);
            return this;
        }

        public Builder _UserapiModule(_UserapiModule userapiModule) {
            this.userApiModule = Preconditions.checkNotNull(userapiModule);
            return this;
        }

        public Builder _AntispamapiModule(_AntispamapiModule antispamapiModule) {
            Preconditions.checkNotNull(antispamapiModule);
            return this;
        }

        public Builder _CommerceapiModule(_CommerceapiModule commerceapiModule) {
            Preconditions.checkNotNull(commerceapiModule);
            return this;
        }

        public Builder _AdtrackerapiModule(_AdtrackerapiModule adtrackerapiModule) {
            Preconditions.checkNotNull(adtrackerapiModule);
            return this;
        }

        public Builder _MobileapiModule(_MobileapiModule mobileapiModule) {
            Preconditions.checkNotNull(mobileapiModule);
            return this;
        }

        public Builder _PushapiModule(_PushapiModule pushapiModule) {
            Preconditions.checkNotNull(pushapiModule);
            return this;
        }

        public Builder _CircleapiModule(_CircleapiModule circleapiModule) {
            Preconditions.checkNotNull(circleapiModule);
            return this;
        }

        public Builder _FeedbackapiModule(_FeedbackapiModule feedbackapiModule) {
            Preconditions.checkNotNull(feedbackapiModule);
            return this;
        }

        public Builder _CombinationModule(_CombinationModule combinationModule) {
            Preconditions.checkNotNull(combinationModule);
            return this;
        }

        public Builder combinationModule(CombinationModule combinationModule) {
            Preconditions.checkNotNull(combinationModule);
            return this;
        }

        /**
         * The HostModule passed here is not kept, so a configured instance has no effect on
         * anything this component builds.
         */
        public Builder liveProxyModule(HostModule liveProxyModule) {
            Preconditions.checkNotNull(liveProxyModule);
            return this;
        }

        public Builder _FlameapiModule(_FlameapiModule flameapiModule) {
            Preconditions.checkNotNull(flameapiModule);
            return this;
        }

        public Builder _WebsocketapiModule(_WebsocketapiModule websocketapiModule) {
            Preconditions.checkNotNull(websocketapiModule);
            return this;
        }

        public Builder _WalletapiModule(_WalletapiModule walletapiModule) {
            Preconditions.checkNotNull(walletapiModule);
            return this;
        }

        public Builder _VerifyapiModule(_VerifyapiModule verifyapiModule) {
            Preconditions.checkNotNull(verifyapiModule);
            return this;
        }

        public Builder _FlutterapiModule(_FlutterapiModule flutterapiModule) {
            Preconditions.checkNotNull(flutterapiModule);
            return this;
        }

        public Builder _LaunchapiModule(_LaunchapiModule launchapiModule) {
            Preconditions.checkNotNull(launchapiModule);
            return this;
        }

        public Builder _MiniappapiModule(_MiniappapiModule miniappapiModule) {
            Preconditions.checkNotNull(miniappapiModule);
            return this;
        }

        public Builder _QrcodeapiModule(_QrcodeapiModule qrcodeapiModule) {
            Preconditions.checkNotNull(qrcodeapiModule);
            return this;
        }

        /**
         * Supplies the Context and AppContext providers that initialize feeds into
         * hostActionProvider and hostContextProvider.
         */
        public Builder hostCombinationModule(HostCombinationModule hostCombinationModule) {
            this.hostCombinationModule = Preconditions.checkNotNull(hostCombinationModule);
            return this;
        }

        public Builder _MobileoauthapiModule(_MobileoauthapiModule mobileoauthapiModule) {
            Preconditions.checkNotNull(mobileoauthapiModule);
            return this;
        }

        /**
         * Every stored module is optional, which is why builder().build() and create() give the
         * same wiring. For example, if only _UserapiModule was set, that instance backs the
         * user-center, user-manager and IVcdGrant providers, and the other nine fields get fresh
         * defaults here.
         */
        public HostComponent build() {
            if (this.imApiModule == null) {
                this.imApiModule = new _ImapiModule();
            }
            if (this.loginApiModule == null) {
                this.loginApiModule = new _LoginapiModule();
            }
            if (this.pluginApiModule == null) {
                this.pluginApiModule = new _PluginapiModule();
            }
            if (this.shareApiModule == null) {
                this.shareApiModule = new _ShareapiModule();
            }
            if (this.browserApiModule == null) {
                this.browserApiModule = new _BrowserapiModule();
            }
            if (this.userApiModule == null) {
                this.userApiModule = new _UserapiModule();
            }
            if (this.mainApiModule == null) {
                this.mainApiModule = new _MainapiModule();
            }
            if (this.liveApiModule == null) {
                this.liveApiModule = new _LiveapiModule();
            }
            if (this.netWorkModule == null) {
                this.netWorkModule = new NetworkModule2();
            }
            if (this.hostCombinationModule == null) {
                this.hostCombinationModule = new HostCombinationModule();
            }
            // The argument order follows the constructor's parameter list, not the order of the
            // builder fields. Each parameter has a distinct type, so a misordered call fails to
            // compile.
            return new HostComponentImpl(this.imApiModule, this.loginApiModule, this.pluginApiModule, this.shareApiModule, this.browserApiModule, this.userApiModule, this.mainApiModule, this.liveApiModule, this.netWorkModule, this.hostCombinationModule);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for a component whose ten stored modules are all defaults.
     */
    public static HostComponent create() {
        return new Builder().build();
    }

    /**
     * Performs all wiring in the constructor, so every provider field is assigned before inject
     * can be reached.
     */
    private HostComponentImpl(_ImapiModule imapiModule, _LoginapiModule loginapiModule, _PluginapiModule pluginapiModule, _ShareapiModule shareapiModule, _BrowserapiModule browserapiModule, _UserapiModule userapiModule, _MainapiModule mainapiModule, _LiveapiModule liveapiModule, NetworkModule2 networkModule, HostCombinationModule hostCombinationModule) {
        initialize(imapiModule, loginapiModule, pluginapiModule, shareapiModule, browserapiModule, userapiModule, mainapiModule, liveapiModule, networkModule, hostCombinationModule);
    }

    /**
     * Order matters here. Each create call receives the current value of the provider fields it
     * depends on, so every input provider must be assigned before any scoped provider built from
     * it. Moving the userCenterProvider assignment below hostUserProvider, for instance, would
     * pass null into HostUserFactory.create.
     */
    private void initialize(_ImapiModule imapiModule, _LoginapiModule loginapiModule, _PluginapiModule pluginapiModule, _ShareapiModule shareapiModule, _BrowserapiModule browserapiModule, _UserapiModule userapiModule, _MainapiModule mainapiModule, _LiveapiModule liveapiModule, NetworkModule2 networkModule, HostCombinationModule hostCombinationModule) {
        this.userCenterProvider = _UserapiModule_ProvideIUserCenterFactory.create(userapiModule);
        this.userManagerProvider = _UserapiModule_ProvideIUserManagerFactory.create(userapiModule);
        this.loginProvider = _LoginapiModule_ProvideILoginFactory.create(loginapiModule);
        // DoubleCheck.provider memoizes: the first get() obtains the IHostUser from the factory,
        // which is given the user-center, user-manager and login providers, and every later get()
        // returns that same object.
        this.hostUserProvider = DoubleCheck.provider(HostUserFactory.create(this.userCenterProvider, this.userManagerProvider, this.loginProvider));
        this.webViewFactoryProvider = _BrowserapiModule_ProvideIWebViewFactoryFactory.create(browserapiModule);
        // The IWebViewFactory provider is the only input to the scoped IHostWebView.
        this.hostWebViewProvider = DoubleCheck.provider(HostWebViewFactory.create(this.webViewFactoryProvider));
        this.networkClientProvider = RetrofitFactoryMethodFactory.create(networkModule);
        // The scoped IHostNetwork is built from the ServiceProvider binding assigned just above.
        this.hostNetworkProvider = DoubleCheck.provider(HostNetworkFactory.create(this.networkClientProvider));
        this.pluginProvider = _PluginapiModule_ProvideIPluginFactory.create(pluginapiModule);
        this.hostPluginProvider = DoubleCheck.provider(HostPluginFactory.create(this.pluginProvider));
        this.hsHostConfigProvider = _LiveapiModule_ProvideIHSHostConfigFactory.create(liveapiModule);
        // The IHSHostConfig provider from _LiveapiModule is the only input to the scoped
        // IHostConfig.
        this.hostConfigProvider = DoubleCheck.provider(HostConfigFactory.create(this.hsHostConfigProvider));
        this.contextProvider = HostCombinationModule_ContextFactory.create(hostCombinationModule);
        this.splashAdHelperProvider = _LiveapiModule_ProvideISplashAdHelperFactory.create(liveapiModule);
        this.vcdGrantProvider = _UserapiModule_ProvideIVcdGrantFactory.create(userapiModule);
        // Takes four inputs, including userCenterProvider from the top of this method. All four
        // must already be assigned at this point.
        this.hostActionProvider = DoubleCheck.provider(HostActionFactory.create(this.contextProvider, this.splashAdHelperProvider, this.vcdGrantProvider, this.userCenterProvider));
        // This factory, like the eight at the end of this method, takes no inputs from the
        // modules. Its position in the sequence therefore does not matter, and DoubleCheck alone
        // gives it single-instance behaviour.
        this.hostVerifyProvider = DoubleCheck.provider(HostVerifyFactory.create());
        // Assigned before both hostAppProvider and hostContextProvider, which are the two
        // providers that consume it.
        this.hostAppDepProvider = _MainapiModule_ProvideIHostAppFactory.create(mainapiModule);
        this.hostAppProvider = DoubleCheck.provider(HostAppFactory.create(this.hostAppDepProvider));
        this.appContextProvider = HostCombinationModule_AppContextFactory.create(hostCombinationModule);
        // Combines the AppContext binding from HostCombinationModule with the same host-app
        // provider used by hostAppProvider.
        this.hostContextProvider = DoubleCheck.provider(HostContextFactory.create(this.appContextProvider, this.hostAppDepProvider));
        this.shareProvider = _ShareapiModule_ProvideShareFactory.create(shareapiModule);
        // shareDialogHelperProvider carries a ShareDialogBuilder from the share module.
        // shareDialogBuilderProvider, two lines down, carries a ShareDialogFactory from the main
        // module. Both feed only hostShareProvider.
        this.shareDialogHelperProvider = _ShareapiModule_ProvideIShareDialogHelperFactory.create(shareapiModule);
        this.imProvider = _ImapiModule_ProvideIMFactory.create(imapiModule);
        this.shareDialogBuilderProvider = _MainapiModule_ProvideLiveImShareDialogBuilderFactory.create(mainapiModule);
        // Five inputs, all assigned above, in the order HostShareFactory.create expects: share,
        // dialog helper, IM, dialog builder, user center.
        this.hostShareProvider = DoubleCheck.provider(HostShareFactory.create(this.shareProvider, this.shareDialogHelperProvider, this.imProvider, this.shareDialogBuilderProvider, this.userCenterProvider));
        this.hostLogProvider = DoubleCheck.provider(HostLogFactory.create());
        this.hostMonitorProvider = DoubleCheck.provider(HostMonitorFactory.create());
        this.hostWalletProvider = DoubleCheck.provider(HostWalletFactory.create());
        this.hostStartLiveManagerProvider = DoubleCheck.provider(HostStartLiveManagerFactory.create());
        this.hostFrescoHelperProvider = DoubleCheck.provider(HostFrescoHelperFactory.create());
        this.hostFeatureSwitchProvider = DoubleCheck.provider(HostFeatureSwitchFactory.create());
        this.hsHostFuncProvider = DoubleCheck.provider(HostHSFuncFactory.create());
        this.hsHostEmojiProvider = DoubleCheck.provider(HostEmojiFactory.create());
    }

    /**
     * May be called for several HostServiceImpl instances. Because each Lazy passed in wraps a
     * scoped provider owned by this component, all of them resolve to the same service objects.
     */
    @Override
    public void inject(HostServiceImpl hostServiceImpl) {
        injectHostServiceImpl(hostServiceImpl);
    }

    /**
     * Returns its argument unchanged, and inject ignores that result. Each HostServiceInjector
     * call receives a Lazy, so the service object is requested from its scoped provider only on
     * the first get(). For example, the first get() on the IHostUser Lazy pulls the user-center,
     * user-manager and login providers and caches the result for every later call.
     */
    private HostServiceImpl injectHostServiceImpl(HostServiceImpl hostServiceImpl) {
        // DoubleCheck.lazy returns a provider that is already a DoubleCheck as it is. The Lazy
        // stored in HostServiceImpl and hostUserProvider therefore share one cached value instead
        // of wrapping it twice.
        HostServiceInjector.injectHostUserLazy(hostServiceImpl, DoubleCheck.lazy(this.hostUserProvider));
        HostServiceInjector.injectHostWebViewLazy(hostServiceImpl, DoubleCheck.lazy(this.hostWebViewProvider));
        // injectNetwork, injectPlugin and injectConfig take the same kind of Lazy-wrapped scoped
        // provider as the calls named ...Lazy.
        HostServiceInjector.injectNetwork(hostServiceImpl, DoubleCheck.lazy(this.hostNetworkProvider));
        HostServiceInjector.injectPlugin(hostServiceImpl, DoubleCheck.lazy(this.hostPluginProvider));
        HostServiceInjector.injectConfig(hostServiceImpl, DoubleCheck.lazy(this.hostConfigProvider));
        // The IHostAction behind this Lazy needs Context, the splash-ad helper, IVcdGrant and the
        // user center. These are fetched only when the Lazy is first read.
        HostServiceInjector.injectHostActionLazy(hostServiceImpl, DoubleCheck.lazy(this.hostActionProvider));
        HostServiceInjector.injectHostVerifyLazy(hostServiceImpl, DoubleCheck.lazy(this.hostVerifyProvider));
        HostServiceInjector.injectHostAppLazy(hostServiceImpl, DoubleCheck.lazy(this.hostAppProvider));
        HostServiceInjector.injectHostContextLazy(hostServiceImpl, DoubleCheck.lazy(this.hostContextProvider));
        HostServiceInjector.injectHostShareLazy(hostServiceImpl, DoubleCheck.lazy(this.hostShareProvider));
        HostServiceInjector.injectHostLogLazy(hostServiceImpl, DoubleCheck.lazy(this.hostLogProvider));
        HostServiceInjector.injectHostMonitorLazy(hostServiceImpl, DoubleCheck.lazy(this.hostMonitorProvider));
        HostServiceInjector.injectHostWalletLazy(hostServiceImpl, DoubleCheck.lazy(this.hostWalletProvider));
        HostServiceInjector.injectHostStartLiveManagerLazy(hostServiceImpl, DoubleCheck.lazy(this.hostStartLiveManagerProvider));
        HostServiceInjector.injectHostFrescoHelperLazy(hostServiceImpl, DoubleCheck.lazy(this.hostFrescoHelperProvider));
        HostServiceInjector.injectHostFeatureSwitchLazy(hostServiceImpl, DoubleCheck.lazy(this.hostFeatureSwitchProvider));
        // The HS function and emoji services come from no-input factories, so their Lazy wrappers
        // have no module dependencies to resolve.
        HostServiceInjector.injectHsHostFunc(hostServiceImpl, DoubleCheck.lazy(this.hsHostFuncProvider));
        HostServiceInjector.injectHsHostEmoji(hostServiceImpl, DoubleCheck.lazy(this.hsHostEmojiProvider));
        // The same instance is handed back, so callers could chain further setup on it.
        return hostServiceImpl;
    }
}
