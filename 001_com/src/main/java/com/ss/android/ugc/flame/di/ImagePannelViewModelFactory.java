/*
 * Creates the image panel ViewModel through FlameViewModelModule.provideImagePannelViewModel. The
 * FlameImagePannelApi it needs comes from a provider. Obtaining the factory fetches nothing, and
 * all work happens inside get().
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.flame.input.FlameImagePannelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImagePannelViewModelFactory implements Factory<ViewModel> {
    private final FlameViewModelModule module;

    /**
     * Read on each get() and not at construction, so the ViewModel always receives the API the
     * provider supplies at that moment.
     */
    private final Provider<FlameImagePannelApi> flameImagePannelApiProvider;

    public ImagePannelViewModelFactory(FlameViewModelModule module,
            Provider<FlameImagePannelApi> flameImagePannelApiProvider) {
        this.module = module;
        this.flameImagePannelApiProvider = flameImagePannelApiProvider;
    }

    @Override
    public ViewModel get() {
        // Every call fetches the API again and builds a new result through the module. Nothing is
        // held between calls.
        return provideImagePannelViewModel(module, flameImagePannelApiProvider.get());
    }

    public static ImagePannelViewModelFactory create(FlameViewModelModule module,
            Provider<FlameImagePannelApi> flameImagePannelApiProvider) {
        return new ImagePannelViewModelFactory(module, flameImagePannelApiProvider);
    }

    public static ViewModel provideImagePannelViewModel(FlameViewModelModule instance,
            FlameImagePannelApi flameImagePannelApi) {
        // If the module returns null, the call throws NullPointerException with the given message.
        return Preconditions.checkNotNull(instance.provideImagePannelViewModel(flameImagePannelApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
