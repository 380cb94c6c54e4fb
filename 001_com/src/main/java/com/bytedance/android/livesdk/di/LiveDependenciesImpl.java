/*
 * Provides LiveDependencies through one lazily created, process-wide instance that keeps no state
 * of its own. Every accessor resolves its object again on each call. Most ask
 * ServiceLocator.provideNonNull by interface class, client() uses NetworkClient2.get(), and
 * giftPlayControllerManager() goes through the gift service from ServiceManager. What a call
 * returns therefore depends on what those registries hold at that moment.
 */
package com.bytedance.android.livesdk.di;

import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.network.NetworkClient2;
import com.bytedance.android.live.room.DnsOptimizer;
import com.bytedance.android.live.room.LivePlayController;
import com.bytedance.android.livesdk.browser.shorturl.ShortUrlConverter;
import com.bytedance.android.livesdk.browser.manager.WebViewManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarConfig;
import com.bytedance.android.livesdk.live.entry.EntryInfoContainer;
import com.bytedance.android.livesdk.schema.interfaces.ActionHandler;
import com.bytedance.android.livesdkapi.depend.live.IRoomService;
import com.bytedance.android.livesdkapi.depend.live.ITextMessageConfig;
import com.bytedance.android.livesdkapi.depend.live.gift.ILiveGiftPlayControllerManager;
import com.google.gson.Gson;

public class LiveDependenciesImpl implements LiveDependencies {

    /**
     * volatile lets the unlocked first check in inst() see a fully constructed object under the
     * Java memory model.
     */
    private static volatile LiveDependenciesImpl instance;

    @Override
    public NetworkClient2 client() {
        return NetworkClient2.get();
    }

    @Override
    public ActionHandler actionHandler() {
        // Keyed by the interface class, so whichever module is registered for ActionHandler in
        // ServiceLocator decides the result.
        return ServiceLocator.provideNonNull(ActionHandler.class);
    }

    @Override
    public DnsOptimizer dnsOptimizer() {
        return ServiceLocator.provideNonNull(DnsOptimizer.class);
    }

    @Override
    public EntryInfoContainer entryInfoContainer() {
        return ServiceLocator.provideNonNull(EntryInfoContainer.class);
    }

    @Override
    public ServiceRegistry flavorImpls() {
        // ServiceRegistryImpl.ServiceRegistryInstaller is a module that supplies one
        // ServiceRegistryImpl for this type.
        return ServiceLocator.provideNonNull(ServiceRegistry.class);
    }

    @Override
    public ILiveGiftPlayControllerManager giftPlayControllerManager() {
        // Resolved through ServiceManager's gift service, not ServiceLocator, so it follows how
        // that service is registered.
        return com.bytedance.android.live.utility.ServiceManager.getService(IGiftService.class).giftPlayControllerManager();
    }

    @Override
    public Gson gson() {
        return ServiceLocator.provideNonNull(Gson.class);
    }

    @Override
    public LivePlayController livePlayController() {
        return ServiceLocator.provideNonNull(LivePlayController.class);
    }

    @Override
    public IRoomService roomService() {
        return ServiceLocator.provideNonNull(IRoomService.class);
    }

    @Override
    public ShortUrlConverter shortUrl() {
        return ServiceLocator.provideNonNull(ShortUrlConverter.class);
    }

    @Override
    public SingletonServices singletons() {
        // SingletonServicesImpl.SingletonServicesInstaller is a module that supplies one
        // SingletonServicesImpl for this type.
        return ServiceLocator.provideNonNull(SingletonServices.class);
    }

    @Override
    public ITextMessageConfig textMessageConfig() {
        return ServiceLocator.provideNonNull(ITextMessageConfig.class);
    }

    @Override
    public ToolbarConfig toolbarConfig() {
        return ServiceLocator.provideNonNull(ToolbarConfig.class);
    }

    @Override
    public WebViewManager webViewManager() {
        return ServiceLocator.provideNonNull(WebViewManager.class);
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check under the class lock stops two racing first callers from each creating one.
     */
    public static LiveDependencies inst() {
        if (instance == null) {
            synchronized (LiveDependenciesImpl.class) {
                if (instance == null) {
                    instance = new LiveDependenciesImpl();
                }
            }
        }

        return instance;
    }
}
