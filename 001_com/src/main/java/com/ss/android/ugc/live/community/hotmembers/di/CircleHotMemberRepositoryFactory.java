/*
 * Dagger factory for HotMemberRepository. get() resolves a CircleHotMemberApi from apiProvider and
 * then calls HotMemberModule.provideCircleHotMemberRepository through the static helper, which
 * throws on a null result. By type, this is the middle link: it takes the API type that
 * CircleHotMemberApiFactory yields and produces the repository type that
 * CircleHotMemberViewModelFactory consumes.
 */
package com.ss.android.ugc.live.community.hotmembers.di;

import com.ss.android.ugc.live.community.hotmembers.repository.CircleHotMemberApi;
import com.ss.android.ugc.live.community.hotmembers.repository.HotMemberRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleHotMemberRepositoryFactory implements Factory<HotMemberRepository> {
  private final HotMemberModule module;

  private final Provider<CircleHotMemberApi> apiProvider;

  public CircleHotMemberRepositoryFactory(HotMemberModule module, Provider<CircleHotMemberApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public HotMemberRepository get() {
    // The API is fetched per call, so each repository is built from whatever the provider returns
    // at that moment.
    return provideCircleHotMemberRepository(module, apiProvider.get());
  }

  public static CircleHotMemberRepositoryFactory create(HotMemberModule module, Provider<CircleHotMemberApi> apiProvider) {
    return new CircleHotMemberRepositoryFactory(module, apiProvider);
  }
  
  public static HotMemberRepository provideCircleHotMemberRepository(HotMemberModule instance, CircleHotMemberApi api) {
    return Preconditions.checkNotNull(
        instance.provideCircleHotMemberRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
