/*
 * Supplies VoteResultApi: get() takes a ServiceFactory from its provider and passes it to
 * VoteResultModule.createVoteResultApi, rejecting a null result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.VoteResultApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoteResultApiFactory implements Factory<VoteResultApi> {
  private final VoteResultModule module;
  /**
   * Queried on each get(); the constructor only stores it.
   */
  private final Provider<ServiceFactory> provider;
  
  public VoteResultApiFactory(VoteResultModule voteResultModule, Provider<ServiceFactory> provider)
  {
    this.module = voteResultModule;
    this.provider = provider;
  }
  
  public static VoteResultApiFactory create(VoteResultModule voteResultModule, Provider<ServiceFactory> provider)
  {
    return new VoteResultApiFactory(voteResultModule, provider);
  }
  
  public static VoteResultApi provideVoteResultApi(VoteResultModule voteResultModule, ServiceFactory serviceFactory)
  {
    // Null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(voteResultModule.createVoteResultApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VoteResultApi get()
  {
    // The module marks this binding per-fragment, but this class itself keeps nothing, so reuse
    // relies on scoping outside it.
    return provideVoteResultApi(this.module, this.provider.get());
  }
}
