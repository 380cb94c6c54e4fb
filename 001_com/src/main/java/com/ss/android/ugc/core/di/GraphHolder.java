package com.ss.android.ugc.core.di;

/**
 * {@link GraphProvider} under the name that some callers use.
 */
public final class GraphHolder extends GraphProvider {

    private GraphHolder() {
    }
}
