/*
 * Groups six shared SDK services behind one interface: fonts, offline web resources, player
 * logging, reporting, share-info injection and web view configuration. SingletonServicesImpl
 * registers an implementation for each and looks each one up on demand.
 */
package com.bytedance.android.livesdk.di;

import com.bytedance.android.live.core.utils.FontManager;
import com.bytedance.android.livesdk.browser.offline.OfflineResourceInterceptor;
import com.bytedance.android.livesdk.browser.shareinfo.ShareInfoInjector;
import com.bytedance.android.livesdk.browser.config.WebViewConfig;
import com.bytedance.android.livesdk.player.PlayerLog;
import com.bytedance.android.livesdk.report.ReportService;

/**
 * Holds the services provided through {@link LiveDependencies#singletons()}.
 */
public interface SingletonServices {
    FontManager fontManager();

    OfflineResourceInterceptor offlineResourceInterceptor();

    PlayerLog playerLog();

    ReportService reportService();

    ShareInfoInjector shareInfoInjector();

    WebViewConfig webViewConfig();
}
