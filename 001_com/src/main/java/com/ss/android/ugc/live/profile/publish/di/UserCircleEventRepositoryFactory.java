/*
 * Supplies LivePreviewRepository through Dagger's Factory contract. get() resolves a
 * LivePreviewApi, the type LivePreviewApiFactory produces, and passes it to
 * LivePreviewModule.provideUserCircleEventRepository, rejecting a null result. The repository type
 * is what UserCircleEventViewModelFactory takes a provider of.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.live.profile.publish.livepreview.LivePreviewApi;
import com.ss.android.ugc.live.profile.publish.livepreview.LivePreviewRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCircleEventRepositoryFactory implements Factory<LivePreviewRepository> {
  private final LivePreviewModule module;

  private final Provider<LivePreviewApi> provider;

  public UserCircleEventRepositoryFactory(LivePreviewModule module,
      Provider<LivePreviewApi> provider) {

    this.module = module;
    this.provider = provider;
  }

  @Override
  public LivePreviewRepository get() {
    // The API provider is queried on every get(); this class stores no repository.
    return provideUserCircleEventRepository(module, provider.get());
  }

  public static UserCircleEventRepositoryFactory create(LivePreviewModule module,
      Provider<LivePreviewApi> provider) {

    return new UserCircleEventRepositoryFactory(module, provider);
  }

  public static LivePreviewRepository provideUserCircleEventRepository(
      LivePreviewModule instance, LivePreviewApi livePreviewApi) {
    // A null repository makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUserCircleEventRepository(livePreviewApi), "Cannot return null from a non-@Nullable @Provides method");

  }
}
