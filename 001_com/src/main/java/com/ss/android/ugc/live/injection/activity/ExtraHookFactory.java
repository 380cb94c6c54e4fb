/*
 * Provides an ExtraHook built by AppModule.provideExtraHook from an IRecallService. get() resolves
 * the recall service from its provider at the moment of each call, so the service is only looked
 * up when an ExtraHook is actually requested. The module result is null-checked before it is
 * returned.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.network.params.ExtraHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExtraHookFactory implements Factory<ExtraHook> {
    private final AppModule module;

    private final Provider<IRecallService> recallServiceProvider;

    public ExtraHookFactory(AppModule module, Provider<IRecallService> recallServiceProvider) {
        this.module = module;
        this.recallServiceProvider = recallServiceProvider;
    }

    @Override
    public ExtraHook get() {
        return provideExtraHook(module, recallServiceProvider.get());
    }

    public static ExtraHookFactory create(AppModule module,
                                          Provider<IRecallService> recallServiceProvider) {
        return new ExtraHookFactory(module, recallServiceProvider);
    }

    /**
     * The recall service is passed through unchanged; the null check covers only the returned
     * ExtraHook, not this argument.
     */
    public static ExtraHook provideExtraHook(AppModule instance, IRecallService recallService) {
        return Preconditions.checkNotNull(instance.provideExtraHook(recallService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
