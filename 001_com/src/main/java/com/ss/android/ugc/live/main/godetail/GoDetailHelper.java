package com.ss.android.ugc.live.main.godetail;

import android.arch.lifecycle.ViewModelProvider;

/**
 * Holds the launcher's view-model factory, from which detail jumps build their GoDetailViewViewModel.
 */
public final class GoDetailHelper {
    private static volatile GoDetailHelper instance;

    private final ViewModelProvider.Factory factory;

    private GoDetailHelper(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }

    public static GoDetailHelper create(ViewModelProvider.Factory factory) {
        GoDetailHelper helper = new GoDetailHelper(factory);
        instance = helper;
        return helper;
    }
}
