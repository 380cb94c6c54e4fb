/*
 * Fills in a KaraokeHistoryActivity's dependencies. The activity declares no injected fields of
 * its own, so each injectMembers call sets only the three base-activity members through
 * ActivityMembersInjector. The android injector is fetched eagerly, while the view model factory
 * and block-injector map are wrapped with DoubleCheck.lazy and resolved on first use.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class KaraokeHistoryActivity_MembersInjector implements MembersInjector<KaraokeHistoryActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    @Override
    public void injectMembers(KaraokeHistoryActivity instance) {
        // The android injector provider is called on every injection; the two lazy wrappers below
        // defer their providers until get is called.
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
        // Each DoubleCheck.lazy wrapper calls its provider at most once and keeps the value for
        // that activity instance.
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    }

    /**
     * Keeps the three providers for later injections; nothing is fetched at construction time.
     */
    public KaraokeHistoryActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                  Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                  Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
    }

    /**
     * Static factory that simply forwards the three providers to the constructor.
     */
    public static MembersInjector<KaraokeHistoryActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                                 Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                                 Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
        return new KaraokeHistoryActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider);
    }
}
