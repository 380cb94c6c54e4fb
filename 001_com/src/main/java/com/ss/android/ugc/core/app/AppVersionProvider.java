package com.ss.android.ugc.core.app;

/**
 * {@link com.ss.android.ugc.core.config.AppVersionProvider} under the name that some callers use.
 */
public interface AppVersionProvider extends com.ss.android.ugc.core.config.AppVersionProvider {
}
