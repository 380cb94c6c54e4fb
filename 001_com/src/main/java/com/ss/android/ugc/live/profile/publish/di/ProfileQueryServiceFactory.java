/*
 * Supplies ProfileFeedCache through Dagger's Factory contract with no dependencies: get() calls
 * ProfileQueryModule.provideProfileQueryServiceImpl and null-checks its result. Nothing is cached
 * here, so any sharing of the cache depends on how the binding is scoped.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.live.profile.publish.ad.ProfileFeedCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileQueryServiceFactory implements Factory<ProfileFeedCache> {
  private final ProfileQueryModule module;

  public ProfileQueryServiceFactory(ProfileQueryModule module) {

    this.module = module;
  }

  @Override
  public ProfileFeedCache get() {
    return provideProfileQueryServiceImpl(module);
  }

  public static ProfileQueryServiceFactory create(ProfileQueryModule module) {

    return new ProfileQueryServiceFactory(module);
  }

  public static ProfileFeedCache provideProfileQueryServiceImpl(
      ProfileQueryModule instance) {
    // A null cache throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideProfileQueryServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");

  }
}
