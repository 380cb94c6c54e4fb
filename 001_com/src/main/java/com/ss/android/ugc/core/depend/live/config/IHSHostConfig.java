package com.ss.android.ugc.core.depend.live.config;

/**
 * The host's configuration as the live module reads it.
 */
public interface IHSHostConfig {
    IHSHostAppConfig appConfig();

    IHSPropertyCache pref();
}
