package com.ss.android.ugc.core.host;

import com.ss.android.ugc.core.config.AppVersionProvider;

/**
 * The host app's features, implemented by the app module.
 */
public interface IHostApp extends AppVersionProvider {
}
