/*
 * Builds the VoteModel2 binding. get() takes a VoteApi from apiProvider, the kind of object
 * VoteApiFactory supplies, and passes it to DetailBlockModule.provideVoteApiRepository.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.api.VoteApi;
import com.ss.android.ugc.live.detail.vm.model.VoteModel2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoteApiRepositoryFactory implements Factory<VoteModel2> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<VoteApi> apiProvider;

  @Override
  public VoteModel2 get() {
    // Both the VoteApi lookup and the module call repeat on every get().
    return provideVoteApiRepository(module, apiProvider.get());
  }

  public VoteApiRepositoryFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<VoteApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static VoteApiRepositoryFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<VoteApi> apiProvider) {
    return new VoteApiRepositoryFactory(module, apiProvider);
  }

  public static VoteModel2 provideVoteApiRepository(DetailFragmentModule3.DetailBlockModule module,
      VoteApi api) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideVoteApiRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
