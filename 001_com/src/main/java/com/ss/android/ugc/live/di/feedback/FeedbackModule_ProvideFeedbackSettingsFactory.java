/*
 * Dagger factory that turns FeedbackModule.provideFeedbackSettings into a Factory. get() delegates
 * to the static helper, which throws a NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.di.feedback;

import com.ss.android.ugc.core.depend.feedback.IFeedbackSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFeedbackSettingsFactory
    implements Factory<IFeedbackSettings> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideFeedbackSettingsFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public IFeedbackSettings get() {
    // Each call reaches the module again, so this factory by itself does not keep one settings
    // instance.
    return provideFeedbackSettings(module);
  }

  public static FeedbackModule_ProvideFeedbackSettingsFactory create(FeedbackModule module) {
    return new FeedbackModule_ProvideFeedbackSettingsFactory(module);
  }

  public static IFeedbackSettings provideFeedbackSettings(FeedbackModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFeedbackSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
