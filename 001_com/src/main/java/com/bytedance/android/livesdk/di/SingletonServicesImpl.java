/*
 * Registers one implementation for each of the six SingletonServices types into a ServiceLocator
 * registry builder. Each accessor then answers by looking its type up in ServiceLocator on every
 * call. The instance keeps no fields, so all state lives in the registry. Instances come from
 * SingletonServicesInstaller, which supplies one new object and marks the binding as a singleton.
 * init must be handed the builder so the accessors have registrations to resolve.
 */
package com.bytedance.android.livesdk.di;

import com.bytedance.android.live.core.utils.FontManager;
import com.bytedance.android.livesdk.browser.config.WebViewConfig;
import com.bytedance.android.livesdk.browser.config.impl.WebViewConfigImpl;
import com.bytedance.android.livesdk.browser.offline.OfflineResourceInterceptor;
import com.bytedance.android.livesdk.browser.offline.impl.OfflineResourceInterceptorImpl;
import com.bytedance.android.livesdk.browser.shareinfo.ShareInfoInjector;
import com.bytedance.android.livesdk.browser.shareinfo.impl.ShareInfoInjectorImpl;
import com.bytedance.android.livesdk.player.PlayerLog;
import com.bytedance.android.livesdk.player.impl.PlayerLogImpl;
import com.bytedance.android.livesdk.report.ReportService;
import com.bytedance.android.livesdk.report.impl.ReportServiceImpl;
import com.bytedance.android.livesdk.widget.font.impl.FontManagerImpl;

public class SingletonServicesImpl implements SingletonServices {

    /**
     * Private, so within this code the installer below is the only creator.
     */
    private SingletonServicesImpl() {}

    @Override
    public FontManager fontManager() {
        return provideService(FontManager.class);
    }

    @Override
    public OfflineResourceInterceptor offlineResourceInterceptor() {
        return provideService(OfflineResourceInterceptor.class);
    }

    @Override
    public PlayerLog playerLog() {
        return provideService(PlayerLog.class);
    }

    @Override
    public ReportService reportService() {
        return provideService(ReportService.class);
    }

    @Override
    public ShareInfoInjector shareInfoInjector() {
        return provideService(ShareInfoInjector.class);
    }

    @Override
    public WebViewConfig webViewConfig() {
        return provideService(WebViewConfig.class);
    }

    /**
     * Single path for all six accessors, so changing the lookup touches one place.
     */
    private <T> T provideService(Class<T> type) {
        return ServiceLocator.provideNonNull(type);
    }

    /**
     * Each interface class is paired with one concrete object, created here at registration time.
     */
    public void init(ServiceLocator.RegistryBuilder registry) {
        {
            registry.register(WebViewConfig.class, new WebViewConfigImpl());
            registry.register(ShareInfoInjector.class, new ShareInfoInjectorImpl());
            registry.register(FontManager.class, new FontManagerImpl());
            registry.register(OfflineResourceInterceptor.class, new OfflineResourceInterceptorImpl());
            registry.register(ReportService.class, new ReportServiceImpl());
            registry.register(PlayerLog.class, new PlayerLogImpl());
        }
    }

    public final static class SingletonServicesInstaller implements ServiceLocator.ServiceModule<SingletonServices> {
        @Override
        public ModuleBuilder<SingletonServices> setup(ModuleBuilder<SingletonServices> builder) {
            return builder
                    .provideWith(new SingletonServicesImpl())
                    .asSingleton();
        }
    }
}
