/*
 * Wires the host app's services into the live SDK and then starts the SDK. initLiveSDK registers
 * every host-provided service, plus the commerce service from CommerceServiceFactory, with
 * ServiceLocator. Only after that does it call TTLiveSDK.initialize and delayInit through a lazily
 * created singleton, so the services are already registered when initialization runs. The
 * singleton also keeps a listener list that callers can add to or remove from, and that list is
 * emptied once initialization completes.
 */
package com.bytedance.android.livesdkproxy.host;

import com.bytedance.android.live.base.service.IHostMonitor;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.livesdk.commerce.CommerceServiceFactory;
import com.bytedance.android.livesdkapi.IPropertyCache;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.android.livesdkapi.commerce.IHostCommerceService;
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
import com.bytedance.android.livesdkapi.host.IHostVerify;
import com.bytedance.android.livesdkapi.host.IHostWebView;
import com.bytedance.android.livesdkapi.service.IHostService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveSdkHost {

    /**
     * volatile is required for the double-checked locking in getInstance, so that no thread can
     * see a partly constructed instance.
     */
    private static volatile LiveSdkHost instance;
    /**
     * A copy-on-write list lets listeners be added or removed from any thread while the list is
     * being cleared, without extra locking.
     */
    private List<InstanceChangeListener> instanceListeners = new CopyOnWriteArrayList<>();

    public static boolean isPluginInstalled() {
        return true;
    }

    private LiveSdkHost() {
    }

    public static void initGiftResource() {
        // Gift resources are initialized only once the SDK's live service exists; otherwise the
        // call does nothing.
        if (TTLiveSDK.getLiveService() != null) {
            TTLiveSDK.initGiftResource();
        }
    }


    private static LiveSdkHost getInstance() {
        // The first check skips the lock on the fast path. The second check, inside the lock,
        // makes sure two threads racing here create only one LiveSdkHost.
        if (instance == null) {
            synchronized (LiveSdkHost.class) {
                if (instance == null) {
                    instance = new LiveSdkHost();
                }
            }
        }
        return instance;
    }

    private void initHost(IHostService host) {
        initSdkCore(host);
    }


    private void initSdkCore(IHostService host) {
        // initialize runs before delayInit, and both run within this one call.
        TTLiveSDK.initialize(host, true);
        TTLiveSDK.delayInit();
        // Any listener registered before this point is dropped here, after the SDK has been
        // initialized.
        instanceListeners.clear();
    }

    public static void registerInstanceChangeListener(InstanceChangeListener listener) {
        getInstance().instanceListeners.add(listener);
    }

    public static void unregisterInstanceChangeListener(InstanceChangeListener listener) {
        getInstance().instanceListeners.remove(listener);
    }

    public static void initLiveSDK(IHostService host) {
        // Every registration happens before initHost runs. host must be non-null, since every line
        // below calls a method on it.
        ServiceLocator.registerService(IHostMonitor.class, host.monitor());
        ServiceLocator.registerService(IHostNetwork.class, host.network());
        ServiceLocator.registerService(IHostLog.class, host.log());
        ServiceLocator.registerService(IHostFrescoHelper.class, host.frescoHelper());
        ServiceLocator.registerService(IHostContext.class, host.appContext());
        ServiceLocator.registerService(IHostApp.class, host.hostApp());
        ServiceLocator.registerService(IHostPlugin.class, host.plugin());
        ServiceLocator.registerService(IHostHSFunc.class, host.hsHostFunc());
        ServiceLocator.registerService(IHostWebView.class, host.webView());
        // The property cache is the pref() object of the host config; the config itself is
        // registered separately as IHostConfig below.
        ServiceLocator.registerService(IPropertyCache.class, host.config().pref());
        ServiceLocator.registerService(IHostAction.class, host.action());
        ServiceLocator.registerService(IHostCommerceService.class, CommerceServiceFactory.getCommerceService());
        ServiceLocator.registerService(FeatureSwitch.class, host.featureSwitch());
        ServiceLocator.registerService(IHostShare.class, host.share());
        ServiceLocator.registerService(IHostConfig.class, host.config());
        ServiceLocator.registerService(IHostVerify.class, host.verify());
        ServiceLocator.registerService(IHostEmoji.class, host.hostEmoji());
        getInstance().initHost(host);
    }

    /**
     * Listener type stored in instanceListeners through the static register and unregister
     * methods.
     */
    public interface InstanceChangeListener {
        void onInstanceChanged();
    }
}
