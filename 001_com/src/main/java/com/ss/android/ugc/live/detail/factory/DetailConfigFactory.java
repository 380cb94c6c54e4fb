/*
 * Builds a PrimaryFeedFragment for injection by pulling a VideoSlideTips from its provider and
 * handing it to DetailConfigModule.createDetailConfig, rejecting a null result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailConfigFactory implements Factory<PrimaryFeedFragment> {
  private final DetailConfigModule module;
  /**
   * Resolved lazily: its get() runs on every call to get() below, never in the constructor.
   */
  private final Provider<VideoSlideTips> provider;
  
  public DetailConfigFactory(DetailConfigModule detailConfigModule, Provider<VideoSlideTips> provider)
  {
    this.module = detailConfigModule;
    this.provider = provider;
  }
  
  public static DetailConfigFactory create(DetailConfigModule detailConfigModule, Provider<VideoSlideTips> provider)
  {
    return new DetailConfigFactory(detailConfigModule, provider);
  }
  
  /**
   * Static path usable without a factory instance; throws NullPointerException with this message
   * if the module returns null.
   */
  public static PrimaryFeedFragment provideDetailConfig(DetailConfigModule detailConfigModule, VideoSlideTips videoSlideTips)
  {
    return Preconditions.checkNotNull(detailConfigModule.createDetailConfig(videoSlideTips), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public PrimaryFeedFragment get()
  {
    // Caches nothing, so any per-activity reuse comes from outside this class.
    return provideDetailConfig(this.module, this.provider.get());
  }
}
