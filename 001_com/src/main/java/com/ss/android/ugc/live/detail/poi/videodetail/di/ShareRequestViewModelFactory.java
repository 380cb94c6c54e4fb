/*
 * Produces the share request view model from the nested PoiVideoDetailModule.ViewModelModule
 * rather than from PoiDetailModule. Each get takes a MediaDetailActionModel from serviceProvider
 * and passes it to provideShareRequestViewModel.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareRequestViewModelFactory implements Factory<ViewModel> {
    private final PoiVideoDetailModule.ViewModelModule module;
    /**
     * Supplies the MediaDetailActionModel that is handed to the module on each get.
     */
    private final Provider<MediaDetailActionModel> serviceProvider;

    public ShareRequestViewModelFactory(PoiVideoDetailModule.ViewModelModule module, Provider<MediaDetailActionModel> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ViewModel get() {
        return provideShareRequestViewModel(this.module, this.serviceProvider.get());
    }

    public static ShareRequestViewModelFactory create(PoiVideoDetailModule.ViewModelModule module, Provider<MediaDetailActionModel> serviceProvider) {
        return new ShareRequestViewModelFactory(module, serviceProvider);
    }

    public static ViewModel provideShareRequestViewModel(PoiVideoDetailModule.ViewModelModule instance, MediaDetailActionModel service) {
        // The result is returned as ViewModel, not as its concrete type. A null from the module
        // throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideShareRequestViewModel(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
