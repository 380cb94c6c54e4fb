/*
 * Produces VoteResultModel by fetching a VoteResultApi from its provider and calling
 * VoteResultModule.createVoteResultRepository, null-checking the outcome.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.api.VoteResultApi;
import com.ss.android.ugc.live.detail.vm.model.VoteResultModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoteUserRepositoryFactory implements Factory<VoteResultModel> {
  private final VoteResultModule module;
  /**
   * API dependency, fetched only when get() runs.
   */
  private final Provider<VoteResultApi> provider;
  
  public VoteUserRepositoryFactory(VoteResultModule voteResultModule, Provider<VoteResultApi> provider)
  {
    this.module = voteResultModule;
    this.provider = provider;
  }
  
  public static VoteUserRepositoryFactory create(VoteResultModule voteResultModule, Provider<VoteResultApi> provider)
  {
    return new VoteUserRepositoryFactory(voteResultModule, provider);
  }
  
  /**
   * Named for a vote-user repository but returns the module's VoteResultModel; a null return
   * becomes NullPointerException with this message.
   */
  public static VoteResultModel provideDetailVoteUserRepository(VoteResultModule voteResultModule, VoteResultApi voteResultApi)
  {
    return Preconditions.checkNotNull(voteResultModule.createVoteResultRepository(voteResultApi), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VoteResultModel get()
  {
    // Each call builds a new repository; per-fragment reuse is not handled here.
    return provideDetailVoteUserRepository(this.module, this.provider.get());
  }
}
