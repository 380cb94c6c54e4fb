/*
 * Factory that produces the VideoAdFragmentFactory from AdModule. Both get() and the static
 * provideAdService end in the module call, and neither keeps a copy of the result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.VideoAdFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdServiceFactory implements Factory<VideoAdFragmentFactory> {
  private final AdModule module;

  public AdServiceFactory(AdModule module) {
    this.module = module;
  }

  @Override
  public VideoAdFragmentFactory get() {
    return provideAdService(module);
  }

  public static AdServiceFactory create(AdModule module) {
    return new AdServiceFactory(module);
  }

  public static VideoAdFragmentFactory provideAdService(AdModule module) {
    // If the module returns null, this throws NullPointerException with the message below, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.provideAdService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
