package com.ss.android.ugc.core.host;

/**
 * {@link com.ss.android.ugc.core.config.AppVersionProvider} under the name that some callers use.
 */
public interface AppVersionProvider extends com.ss.android.ugc.core.config.AppVersionProvider {
}
