/*
 * Supplies a MusicApi by passing a ServiceFactory, read from the stored provider, to
 * DetailBlockModule.provideMuiscApi. Its output type is the one MusicApiRepositoryFactory takes as
 * input.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.music.api.MusicApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicApiFactory implements Factory<MusicApi> {
    private final DetailBlockModule module;
    /**
     * Despite its name, this field provides a ServiceFactory, and that value is what the module
     * receives.
     */
    private final Provider<ServiceFactory> retrofit;

    @Override
    public MusicApi get() {
        return provideMuiscApi(this.module, this.retrofit.get());
    }

    public MusicApiFactory(DetailBlockModule module, Provider<ServiceFactory> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static MusicApiFactory create(DetailBlockModule module, Provider<ServiceFactory> retrofit) {
        return new MusicApiFactory(module, retrofit);
    }

    /**
     * Calls the module with the ServiceFactory and throws NullPointerException with this message
     * if the module returns null.
     */
    public static MusicApi provideMuiscApi(DetailBlockModule instance, ServiceFactory retrofit) {
        return Preconditions.checkNotNull(instance.provideMuiscApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
