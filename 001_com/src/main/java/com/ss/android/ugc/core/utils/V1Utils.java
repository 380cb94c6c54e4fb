package com.ss.android.ugc.core.utils;

/**
 * {@link EventFactory} under the name that some callers use.
 */
public final class V1Utils extends EventFactory {

    private V1Utils() {
    }
}
