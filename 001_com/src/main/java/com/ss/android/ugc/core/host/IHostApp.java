package com.ss.android.ugc.core.host;

/**
 * The host app's features, implemented by the app module. It answers to each name under which
 * callers ask for the host app.
 */
public interface IHostApp extends com.ss.android.ugc.core.app.AppVersionProvider,
        com.ss.android.ugc.core.app.AppVersion, AppVersionProvider,
        com.ss.android.ugc.core.appinfo.AppVersionProvider {
}
