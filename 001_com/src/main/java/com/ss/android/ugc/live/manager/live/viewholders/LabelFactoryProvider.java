/*
 * Dagger Factory supplying the ViewHolderFactory that creates push-setting rows: get() resolves
 * the current ViewModelProvider.Factory and LiveNotifyActivity from their Providers and hands both
 * to ViewHolderModule.provideSearchLabelFactory.
 */
package com.ss.android.ugc.live.manager.live.viewholders;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.manager.live.LiveNotifyActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LabelFactoryProvider implements Factory<ViewHolderFactory> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<LiveNotifyActivity> activityProvider;

    public LabelFactoryProvider(Provider<ViewModelProvider.Factory> factoryProvider,
                                Provider<LiveNotifyActivity> activityProvider) {
        this.factoryProvider = factoryProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // Both providers are queried on every call, so each get() yields a new ViewHolderFactory
        // lambda bound to whatever instances the providers return at that moment.
        return provideSearchLabelFactory(factoryProvider.get(), activityProvider.get());
    }

    public static LabelFactoryProvider create(Provider<ViewModelProvider.Factory> factoryProvider,
                                              Provider<LiveNotifyActivity> activityProvider) {
        return new LabelFactoryProvider(factoryProvider, activityProvider);
    }

    public static ViewHolderFactory provideSearchLabelFactory(ViewModelProvider.Factory factory, LiveNotifyActivity activity) {
        // A null result from the module method becomes a NullPointerException here instead of
        // reaching the adapter.
        return Preconditions.checkNotNull(ViewHolderModule.provideSearchLabelFactory(factory, activity),
                "Cannot return null from a non-@Nullable @Provides method");

    }
}
