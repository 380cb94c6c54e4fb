/*
 * Supplies the CircleMemberRepository binding by fetching a CircleMemberApi from its provider and
 * passing it to FragmentProvidesModule.provideRepo, which wraps it in a new repository. The static
 * helper throws if the module returns null, so consumers never get a null repository. Scoping to
 * the fragment is applied by the component, not by this class.
 */
package com.ss.android.ugc.live.community.commumembers.di;

import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberApi;
import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberRepository;
import com.ss.android.ugc.live.community.commumembers.di.CircleMemberModule.FragmentProvidesModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleMemberRepositoryFactory implements Factory<CircleMemberRepository> {
  private final FragmentProvidesModule module;

  private final Provider<CircleMemberApi> apiProvider;

  public CircleMemberRepositoryFactory(FragmentProvidesModule module,
      Provider<CircleMemberApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CircleMemberRepository get() {
    // The api is resolved on each get; with @PerFragment scoping the component caches the result
    // so this runs once per fragment.
    return provideRepo(module, this.apiProvider.get());
  }

  public static CircleMemberRepositoryFactory create(FragmentProvidesModule module,
      Provider<CircleMemberApi> apiProvider) {
    return new CircleMemberRepositoryFactory(module, apiProvider);
  }

  public static CircleMemberRepository provideRepo(FragmentProvidesModule instance,
      CircleMemberApi api) {
    return Preconditions.checkNotNull(instance.provideRepo(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
