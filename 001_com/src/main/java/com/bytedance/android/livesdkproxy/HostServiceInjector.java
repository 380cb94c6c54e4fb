/*
 * Fills a HostServiceImpl's fields with lazy handles to the host-side services. The static create
 * factory or the constructor stores one Provider per service. injectMembers wraps each provider
 * with DoubleCheck.lazy and passes it to a static setter that assigns the matching field on the
 * instance. No host service is built during injection: the first get() on a field's Lazy calls the
 * provider, and later get() calls return that same object. The setters can also be called on their
 * own to set one field without the injector.
 */
package com.bytedance.android.livesdkproxy;

import com.bytedance.android.live.base.service.IHostMonitor;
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

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The setters assign HostServiceImpl fields directly, so those fields must stay visible to this
 * package; making one private would break compilation here rather than at run time.
 */
public final class HostServiceInjector implements MembersInjector<HostServiceImpl> {
    /**
     * Providers are stored unwrapped, and a new lazy wrapper is made on every injectMembers call.
     * Two instances injected by the same injector therefore get separate lazy holders. The
     * exception is a provider that is already a Lazy, which DoubleCheck.lazy returns unchanged, so
     * its value is shared.
     */
    private final Provider<IHostUser> hostUserProvider;
    private final Provider<IHostWebView> hostWebViewProvider;
    private final Provider<IHostNetwork> hostNetworkProvider;
    private final Provider<IHostPlugin> hostPluginProvider;
    private final Provider<IHostConfig> hostConfigProvider;
    private final Provider<IHostAction> hostActionProvider;
    private final Provider<IHostVerify> hostVerifyProvider;
    private final Provider<IHostApp> hostAppProvider;
    private final Provider<IHostContext> hostContextProvider;
    private final Provider<IHostShare> hostShareProvider;
    private final Provider<IHostLog> hostLogProvider;
    private final Provider<IHostMonitor> hostMonitorProvider;
    private final Provider<IHostWallet> hostWalletProvider;
    private final Provider<IHostStartLiveManager> hostStartLiveManagerProvider;
    private final Provider<IHostFrescoHelper> hostFrescoHelperProvider;
    private final Provider<FeatureSwitch> hostFeatureSwitchProvider;
    private final Provider<IHostHSFunc> hsHostFuncProvider;
    private final Provider<IHostEmoji> hsHostEmojiProvider;


    /**
     * Passes its arguments to the constructor in the same order. Each parameter has a distinct
     * Provider type, so a call with two arguments swapped fails to compile instead of wiring the
     * wrong service into a field.
     */
    public static MembersInjector<HostServiceImpl> create(Provider<IHostUser> hostUserProvider,
                                                          Provider<IHostWebView> hostWebViewProvider,
                                                          Provider<IHostNetwork> hostNetworkProvider,
                                                          Provider<IHostPlugin> hostPluginProvider,
                                                          Provider<IHostConfig> hostConfigProvider,
                                                          Provider<IHostAction> hostActionProvider,
                                                          Provider<IHostVerify> hostVerifyProvider,
                                                          Provider<IHostApp> hostAppProvider,
                                                          Provider<IHostContext> hostContextProvider,
                                                          Provider<IHostShare> hostShareProvider,
                                                          Provider<IHostLog> hostLogProvider,
                                                          Provider<IHostMonitor> hostMonitorProvider,
                                                          Provider<IHostWallet> hostWalletProvider,
                                                          Provider<IHostStartLiveManager> hostStartLiveManagerProvider,
                                                          Provider<IHostFrescoHelper> hostFrescoHelperProvider,
                                                          Provider<FeatureSwitch> hostFeatureSwitchProvider,
                                                          Provider<IHostHSFunc> hsHostFuncProvider,
                                                          Provider<IHostEmoji> hsHostEmojiProvider) {
        return new HostServiceInjector(hostUserProvider, hostWebViewProvider, hostNetworkProvider, hostPluginProvider, hostConfigProvider, hostActionProvider, hostVerifyProvider, hostAppProvider, hostContextProvider, hostShareProvider, hostLogProvider, hostMonitorProvider, hostWalletProvider, hostStartLiveManagerProvider, hostFrescoHelperProvider, hostFeatureSwitchProvider, hsHostFuncProvider, hsHostEmojiProvider);
    }

    @Override
    public void injectMembers(HostServiceImpl instance) {
        // The order of these calls does not matter, because each one writes a separate field and
        // none resolves a service. DoubleCheck.lazy rejects a null provider with a
        // NullPointerException, so a null passed to the constructor surfaces here, partway
        // through, with earlier fields already set. A null instance fails in the first setter.
        // Injecting the same instance twice replaces every field with a fresh wrapper and drops
        // any values already resolved through the old ones.
        injectHostUserLazy(instance, DoubleCheck.lazy(this.hostUserProvider));
        injectHostWebViewLazy(instance, DoubleCheck.lazy(this.hostWebViewProvider));
        // The network, plugin and config fields hold Lazy values like the rest, even though their
        // names lack the Lazy suffix used by most other fields.
        injectNetwork(instance, DoubleCheck.lazy(this.hostNetworkProvider));
        injectPlugin(instance, DoubleCheck.lazy(this.hostPluginProvider));
        injectConfig(instance, DoubleCheck.lazy(this.hostConfigProvider));
        injectHostActionLazy(instance, DoubleCheck.lazy(this.hostActionProvider));
        injectHostVerifyLazy(instance, DoubleCheck.lazy(this.hostVerifyProvider));
        injectHostAppLazy(instance, DoubleCheck.lazy(this.hostAppProvider));
        injectHostContextLazy(instance, DoubleCheck.lazy(this.hostContextProvider));
        injectHostShareLazy(instance, DoubleCheck.lazy(this.hostShareProvider));
        injectHostLogLazy(instance, DoubleCheck.lazy(this.hostLogProvider));
        injectHostMonitorLazy(instance, DoubleCheck.lazy(this.hostMonitorProvider));
        injectHostWalletLazy(instance, DoubleCheck.lazy(this.hostWalletProvider));
        injectHostStartLiveManagerLazy(instance, DoubleCheck.lazy(this.hostStartLiveManagerProvider));
        injectHostFrescoHelperLazy(instance, DoubleCheck.lazy(this.hostFrescoHelperProvider));
        injectHostFeatureSwitchLazy(instance, DoubleCheck.lazy(this.hostFeatureSwitchProvider));
        // hsHostFunc and hsHostEmoji are set last; as with every other field, moving these two
        // calls changes nothing, since no setter reads another field.
        injectHsHostFunc(instance, DoubleCheck.lazy(this.hsHostFuncProvider));
        injectHsHostEmoji(instance,DoubleCheck.lazy(this.hsHostEmojiProvider));
    }

    /**
     * Stores each provider without checking it; a null provider is only detected later, when
     * injectMembers wraps it.
     */
    public HostServiceInjector(Provider<IHostUser> hostUserProvider,
                                Provider<IHostWebView> hostWebViewProvider,
                                Provider<IHostNetwork> hostNetworkProvider,
                                Provider<IHostPlugin> hostPluginProvider,
                                Provider<IHostConfig> hostConfigProvider,
                                Provider<IHostAction> hostActionProvider,
                                Provider<IHostVerify> hostVerifyProvider,
                                Provider<IHostApp> hostAppProvider,
                                Provider<IHostContext> hostContextProvider,
                                Provider<IHostShare> hostShareProvider,
                                Provider<IHostLog> hostLogProvider,
                                Provider<IHostMonitor> hostMonitorProvider,
                                Provider<IHostWallet> hostWalletProvider,
                                Provider<IHostStartLiveManager> hostStartLiveManagerProvider,
                                Provider<IHostFrescoHelper> hostFrescoHelperProvider,
                                Provider<FeatureSwitch> hostFeatureSwitchProvider,
                                Provider<IHostHSFunc> hsHostFuncProvider,
                                Provider<IHostEmoji> hsHostEmojiProvider) {
        this.hostUserProvider = hostUserProvider;
        this.hostWebViewProvider = hostWebViewProvider;
        this.hostNetworkProvider = hostNetworkProvider;
        this.hostPluginProvider = hostPluginProvider;
        this.hostConfigProvider = hostConfigProvider;
        this.hostActionProvider = hostActionProvider;
        this.hostVerifyProvider = hostVerifyProvider;
        this.hostAppProvider = hostAppProvider;
        this.hostContextProvider = hostContextProvider;
        this.hostShareProvider = hostShareProvider;
        this.hostLogProvider = hostLogProvider;
        this.hostMonitorProvider = hostMonitorProvider;
        this.hostWalletProvider = hostWalletProvider;
        this.hostStartLiveManagerProvider = hostStartLiveManagerProvider;
        this.hostFrescoHelperProvider = hostFrescoHelperProvider;
        this.hostFeatureSwitchProvider = hostFeatureSwitchProvider;
        this.hsHostFuncProvider = hsHostFuncProvider;
        this.hsHostEmojiProvider = hsHostEmojiProvider;
    }

    /**
     * Each setter is a plain assignment with no null check, so passing null leaves the field null.
     * The setters are sorted by name, not by the order injectMembers calls them.
     */
    public static void injectConfig(HostServiceImpl instance, Lazy<IHostConfig> config) {
        instance.config = config;
    }

    public static void injectHostActionLazy(HostServiceImpl instance, Lazy<IHostAction> hostActionLazy) {
        instance.hostActionLazy = hostActionLazy;
    }

    public static void injectHostAppLazy(HostServiceImpl instance, Lazy<IHostApp> hostAppLazy) {
        instance.hostAppLazy = hostAppLazy;
    }

    public static void injectHostContextLazy(HostServiceImpl instance, Lazy<IHostContext> hostContextLazy) {
        instance.hostContextLazy = hostContextLazy;
    }

    public static void injectHostFeatureSwitchLazy(HostServiceImpl instance, Lazy<FeatureSwitch> hostFeatureSwitchLazy) {
        instance.hostFeatureSwitchLazy = hostFeatureSwitchLazy;
    }

    public static void injectHostFrescoHelperLazy(HostServiceImpl instance, Lazy<IHostFrescoHelper> hostFrescoHelperLazy) {
        instance.hostFrescoHelperLazy = hostFrescoHelperLazy;
    }

    public static void injectHostLogLazy(HostServiceImpl instance, Lazy<IHostLog> hostLogLazy) {
        instance.hostLogLazy = hostLogLazy;
    }

    public static void injectHostMonitorLazy(HostServiceImpl instance, Lazy<IHostMonitor> hostMonitorLazy) {
        instance.hostMonitorLazy = hostMonitorLazy;
    }

    public static void injectHostShareLazy(HostServiceImpl instance, Lazy<IHostShare> hostShareLazy) {
        instance.hostShareLazy = hostShareLazy;
    }

    public static void injectHostStartLiveManagerLazy(HostServiceImpl instance, Lazy<IHostStartLiveManager> hostStartLiveManagerLazy) {
        instance.hostStartLiveManagerLazy = hostStartLiveManagerLazy;
    }

    public static void injectHostUserLazy(HostServiceImpl instance, Lazy<IHostUser> hostUserLazy) {
        instance.hostUserLazy = hostUserLazy;
    }

    public static void injectHostVerifyLazy(HostServiceImpl instance, Lazy<IHostVerify> hostVerifyLazy) {
        instance.hostVerifyLazy = hostVerifyLazy;
    }

    public static void injectHostWalletLazy(HostServiceImpl instance, Lazy<IHostWallet> hostWalletLazy) {
        instance.hostWalletLazy = hostWalletLazy;
    }

    public static void injectHostWebViewLazy(HostServiceImpl instance, Lazy<IHostWebView> hostWebViewLazy) {
        instance.hostWebViewLazy = hostWebViewLazy;
    }

    public static void injectHsHostEmoji(HostServiceImpl instance, Lazy<IHostEmoji> hsHostEmoji) {
        instance.hsHostEmoji = hsHostEmoji;
    }

    public static void injectHsHostFunc(HostServiceImpl instance, Lazy<IHostHSFunc> hsHostFunc) {
        instance.hsHostFunc = hsHostFunc;
    }

    /**
     * Called from injectMembers with the wrapped network provider; like every setter here, it
     * overwrites any value the field already held.
     */
    public static void injectNetwork(HostServiceImpl instance, Lazy<IHostNetwork> network) {
        instance.network = network;
    }

    public static void injectPlugin(HostServiceImpl instance, Lazy<IHostPlugin> plugin) {
        instance.plugin = plugin;
    }
}
