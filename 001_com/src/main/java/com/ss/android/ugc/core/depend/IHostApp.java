package com.ss.android.ugc.core.depend;

/**
 * {@link com.ss.android.ugc.core.host.IHostApp} under the name that the app module implements.
 */
public interface IHostApp extends com.ss.android.ugc.core.host.IHostApp {
}
