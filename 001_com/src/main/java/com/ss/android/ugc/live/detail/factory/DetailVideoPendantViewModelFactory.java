/*
 * Builds a ViewModel through DetailModule from a VideoPendantModel and an ISettingService. get()
 * resolves both from their providers and hands them to the static helper, which calls the module
 * and throws if the result is null. The factory keeps only the module and the two providers, so
 * every call resolves both dependencies again.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.vm.model.VideoPendantModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailVideoPendantViewModelFactory implements Factory<ViewModel> {
    private final DetailModule module;
    private final Provider<VideoPendantModel> modelProvider;
    private final Provider<ISettingService> settingServiceProvider;

    public DetailVideoPendantViewModelFactory(DetailModule module,
                                              Provider<VideoPendantModel> modelProvider, Provider<ISettingService> settingServiceProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
        this.settingServiceProvider = settingServiceProvider;
    }

    @Override
    public ViewModel get(){
        // The arguments follow the helper's signature, model first and setting service second.
        // Swapping the two providers would not compile, because their types differ.
        return provideDetailVideoPendantViewModel(module, modelProvider.get(), settingServiceProvider.get());
    }

    public static DetailVideoPendantViewModelFactory create(DetailModule module,
                                                            Provider<VideoPendantModel> modelProvider,
                                                            Provider<ISettingService> serviceProvider){
        return new DetailVideoPendantViewModelFactory(module, modelProvider, serviceProvider);
    }

    public static ViewModel provideDetailVideoPendantViewModel(DetailModule module,
                                                               VideoPendantModel model, ISettingService serviceProvider) {
        // This receives the resolved ISettingService, not a Provider. A null from the module
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDetailVideoPendantViewModel(model, serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

}
