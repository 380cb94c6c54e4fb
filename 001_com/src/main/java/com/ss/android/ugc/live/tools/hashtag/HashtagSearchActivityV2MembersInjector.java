/*
 * Dagger members injector that writes a ViewModelFactory into the viewModelFactory field of
 * HashtagSearchActivityV2. create wraps a provider, and injectMembers calls the provider's get()
 * on every injection. The static injectViewModelFactory then assigns the field directly, so that
 * field must stay visible to this class.
 */
package com.ss.android.ugc.live.tools.hashtag;

import com.ss.android.ugc.live.tools.graph.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashtagSearchActivityV2MembersInjector implements MembersInjector<HashtagSearchActivityV2> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public HashtagSearchActivityV2MembersInjector(Provider<ViewModelFactory> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<HashtagSearchActivityV2> create(Provider<ViewModelFactory> provider) {
        return new HashtagSearchActivityV2MembersInjector(provider);
    }

    @Override
    public void injectMembers(HashtagSearchActivityV2 instance) {
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(HashtagSearchActivityV2 instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
