/*
 * Provides IFeedbackSettings by asking a held _FeedbackapiModule on each get(). That module
 * obtains the settings through Graph.as(FeedbackapiService.class), and a null result is turned
 * into a NullPointerException.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.feedback.IFeedbackSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _FeedbackapiModule_ProvideIFeedbackSettingsFactory implements Factory<IFeedbackSettings> {
  /**
   * Set once; because nothing is cached here, the settings object is fetched again on every get().
   */
  private final _FeedbackapiModule module;

  @Override
  public IFeedbackSettings get() {
    return provideIFeedbackSettings(module);
  }

  public _FeedbackapiModule_ProvideIFeedbackSettingsFactory(_FeedbackapiModule module) {
    this.module = module;
  }

  public static _FeedbackapiModule_ProvideIFeedbackSettingsFactory create(_FeedbackapiModule module) {
    return new _FeedbackapiModule_ProvideIFeedbackSettingsFactory(module);
  }

  public static IFeedbackSettings provideIFeedbackSettings(_FeedbackapiModule module) {
    return Preconditions.checkNotNull(module.provideIFeedbackSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
