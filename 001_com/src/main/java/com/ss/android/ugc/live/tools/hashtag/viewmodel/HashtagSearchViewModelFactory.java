/*
 * Dagger factory for HashtagSearchViewModel: create() hands out one shared factory instance, and
 * get() builds a new view model with no dependencies on every call.
 */
package com.ss.android.ugc.live.tools.hashtag.viewmodel;

import dagger.internal.Factory;

public final class HashtagSearchViewModelFactory implements Factory<HashtagSearchViewModel> {
    private static final HashtagSearchViewModelFactory INSTANCE = new HashtagSearchViewModelFactory();

    public static HashtagSearchViewModelFactory create() {
        return INSTANCE;
    }

    public static HashtagSearchViewModel newInstance() {
        return new HashtagSearchViewModel();
    }

    @Override
    public HashtagSearchViewModel get() {
        return newInstance();
    }
}
