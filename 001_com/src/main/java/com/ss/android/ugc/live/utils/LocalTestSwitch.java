package com.ss.android.ugc.live.utils;

import android.text.TextUtils;

import com.ss.android.ugc.core.di.GraphProvider;

/**
 * Local test features (such as the local experiment overrides) are open only in the
 * "local_test" channel build.
 */
public final class LocalTestSwitch {

    private LocalTestSwitch() {
    }

    public static boolean isOpen() {
        try {
            return TextUtils.equals("local_test", GraphProvider.combinationGraph().appContext().getChannel());
        } catch (Exception e) {
            // The graph is not ready yet this early in start-up: treat as closed.
            return false;
        }
    }
}
