package com.ss.android.ugc.prefetchapi;

import com.ss.android.ugc.prefetch.PrefetchServiceImpl;

/**
 * Holds the app's one PrefetchManager for code that is not injected; built on first use.
 */
public final class PrefetchManagerProvider {
    private static volatile PrefetchManager instance;

    private PrefetchManagerProvider() {
    }

    public static PrefetchManager getInstance() {
        if (instance == null) {
            synchronized (PrefetchManagerProvider.class) {
                if (instance == null) {
                    instance = new PrefetchServiceImpl();
                }
            }
        }
        return instance;
    }
}
