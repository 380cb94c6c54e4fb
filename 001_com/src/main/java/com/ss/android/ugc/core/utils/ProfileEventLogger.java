package com.ss.android.ugc.core.utils;

/**
 * {@link EventFactory} under the name that some callers use.
 */
public final class ProfileEventLogger extends EventFactory {

    private ProfileEventLogger() {
    }
}
