package com.ss.android.ugc.core.app;

/**
 * {@link com.ss.android.ugc.core.config.AppVersionProvider} under the name that some callers use.
 */
public interface AppVersion extends com.ss.android.ugc.core.config.AppVersionProvider {
}
