package com.ss.android.ugc.core.di;

/**
 * {@link GraphProvider} under the name that some callers use.
 */
public final class Graphs extends GraphProvider {

    private Graphs() {
    }
}
