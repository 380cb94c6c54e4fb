package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.VoteResultApi;
import com.ss.android.ugc.live.detail.vm.DetailVoteUserViewModel;
import com.ss.android.ugc.live.detail.vm.model.VoteResultModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * Builds the vote chain for a fragment: ServiceFactory creates a VoteResultApi, a VoteResultModel
 * repository wraps that API, and a DetailVoteUserViewModel built on the repository enters the
 * ViewModel map under its class key. All three are fragment-scoped, so each fragment scope gets
 * its own shared set.
 */
@Module
public class VoteResultModule {
    @Provides
    @PerFragment
    VoteResultModel createVoteResultRepository(VoteResultApi api) {
        return new VoteResultModel(api);
    }
    
    @Provides
    @ViewModelKey(DetailVoteUserViewModel.class)
    @IntoMap
    @PerFragment
    public ViewModel provideDetailVoteUserViewModel(VoteResultModel model) {
        return new DetailVoteUserViewModel(model);
    }
    
    @Provides
    @PerFragment
    VoteResultApi createVoteResultApi(ServiceFactory factory) {
        // Only the interface class is passed to ServiceFactory.
        return factory.create(VoteResultApi.class);
    }
}
