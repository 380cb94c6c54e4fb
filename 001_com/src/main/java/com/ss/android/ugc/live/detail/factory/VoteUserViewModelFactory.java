/*
 * Wraps VoteResultModule.provideDetailVoteUserViewModel: get() pulls a VoteResultModel from its
 * provider and returns the resulting DetailVoteUserViewModel typed as ViewModel, after a null
 * check.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.vm.model.VoteResultModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoteUserViewModelFactory implements Factory<ViewModel> {
  private final VoteResultModule module;
  /**
   * Repository source for the view model; queried on each get().
   */
  private final Provider<VoteResultModel> provider;
  
  public VoteUserViewModelFactory(VoteResultModule voteResultModule, Provider<VoteResultModel> provider)
  {
    this.module = voteResultModule;
    this.provider = provider;
  }
  
  public static VoteUserViewModelFactory create(VoteResultModule voteResultModule, Provider<VoteResultModel> provider)
  {
    return new VoteUserViewModelFactory(voteResultModule, provider);
  }
  
  /**
   * Static form for callers that already hold the repository; null from the module throws
   * NullPointerException with this message.
   */
  public static ViewModel provideDetailVoteUserViewModel(VoteResultModule voteResultModule, VoteResultModel voteResultModel)
  {
    return Preconditions.checkNotNull(voteResultModule.provideDetailVoteUserViewModel(voteResultModel), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ViewModel get()
  {
    // Caches nothing; each call produces a new view model.
    return provideDetailVoteUserViewModel(this.module, this.provider.get());
  }
}
