/*
 * Gives a ViewModel that DetailModule builds from a VoteModel2. get() resolves the VoteModel2 from
 * its provider at call time, passes it to the static helper, and returns the module's result after
 * Preconditions has rejected null. Nothing is cached, so repeated calls repeat the module call.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.vm.model.VoteModel2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailVoteViewModelFactory implements Factory<ViewModel> {
    private final DetailModule module;
    private final Provider<VoteModel2> modelProvider;

    public DetailVoteViewModelFactory(DetailModule module,
                                      Provider<VoteModel2> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ViewModel get(){
        return provideDetailVoteViewModel(module, modelProvider.get());
    }

    public static DetailVoteViewModelFactory create(DetailModule module,
                                                    Provider<VoteModel2> modelProvider){
        return new DetailVoteViewModelFactory(module, modelProvider);
    }

    public static ViewModel provideDetailVoteViewModel(DetailModule module,
                                                       VoteModel2 model) {
        // A null from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDetailVoteViewModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }

}
