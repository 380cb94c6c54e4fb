/*
 * Supplies IFeedBackService to Dagger. The factory holds a _FeedbackapiModule, and each get()
 * calls its provideIFeedBackService, which in turn goes through Graph, then rejects a null answer.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _FeedbackapiModule_ProvideIFeedBackServiceFactory implements Factory<IFeedBackService> {
  private final _FeedbackapiModule module;

  @Override
  public IFeedBackService get() {
    return provideIFeedBackService(module);
  }

  public _FeedbackapiModule_ProvideIFeedBackServiceFactory(_FeedbackapiModule module) {
    this.module = module;
  }

  /**
   * Static twin of the constructor, taking the module the factory will call on every get().
   */
  public static _FeedbackapiModule_ProvideIFeedBackServiceFactory create(_FeedbackapiModule module) {
    return new _FeedbackapiModule_ProvideIFeedBackServiceFactory(module);
  }

  public static IFeedBackService provideIFeedBackService(_FeedbackapiModule module) {
    return Preconditions.checkNotNull(module.provideIFeedBackService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
