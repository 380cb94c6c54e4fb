/*
 * Produces the VoteApi binding by taking a ServiceFactory from its provider and passing it to
 * DetailBlockModule.provideVoteApi. VoteApiRepositoryFactory takes a VoteApi as its input.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.VoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoteApiFactory implements Factory<VoteApi> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  @Override
  public VoteApi get() {
    // The ServiceFactory is resolved on every call, and the module is asked again each time.
    return provideVoteApi(module, retrofitProvider.get());
  }

  public VoteApiFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static VoteApiFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new VoteApiFactory(module, retrofitProvider);
  }

  public static VoteApi provideVoteApi(DetailFragmentModule3.DetailBlockModule module,
      ServiceFactory retrofit) {
    // A null VoteApi from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideVoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
