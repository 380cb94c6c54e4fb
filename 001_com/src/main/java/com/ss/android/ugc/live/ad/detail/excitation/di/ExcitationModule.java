package com.ss.android.ugc.live.ad.detail.excitation.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.ad.detail.excitation.repository.ExcitationApi;
import com.ss.android.ugc.live.ad.detail.excitation.repository.ExcitationRepository;
import com.ss.android.ugc.live.ad.detail.excitation.repository.ExcitationViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class ExcitationModule {

    @Provides
    @PerFragment
    public ExcitationApi provideExcitationhApi(ServiceFactory retrofit) {
        // retrofit.create returns an implementation of the ExcitationApi interface that this
        // ServiceFactory generates.
        return retrofit.create(ExcitationApi.class);
    }

    @Provides
    @PerFragment
    public ExcitationRepository provideExcitationRepository(ExcitationApi api) {
        return new ExcitationRepository(api);
    }

    @Provides
    @PerFragment
    @IntoMap
    @ViewModelKey(ExcitationViewModel.class)
    public ViewModel provideExcitationViewModel(ExcitationRepository repository) {
        // The value is declared as ViewModel, the map's value type, so it can join the keyed
        // multibinding map.
        return new ExcitationViewModel(repository);
    }
}
