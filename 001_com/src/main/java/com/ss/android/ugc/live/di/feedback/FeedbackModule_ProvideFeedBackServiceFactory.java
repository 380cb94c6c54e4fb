/*
 * Dagger factory for the feedback service. get() asks the photo service provider for an instance,
 * then calls the module's provides method through the static helper, which rejects a null result.
 */
package com.ss.android.ugc.live.di.feedback;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.photo.IPhotoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedBackServiceFactory
    implements Factory<IFeedBackService> {
  private final FeedbackModule module;

  private final Provider<IPhotoService> serviceProvider;

  public FeedbackModule_ProvideFeedBackServiceFactory(
      FeedbackModule module, Provider<IPhotoService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IFeedBackService get() {
    // The photo service is fetched on each call, not at construction, and no result is cached
    // here.
    return provideFeedBackService(module, serviceProvider.get());
  }

  public static FeedbackModule_ProvideFeedBackServiceFactory create(
      FeedbackModule module, Provider<IPhotoService> serviceProvider) {
    return new FeedbackModule_ProvideFeedBackServiceFactory(module, serviceProvider);
  }

  public static IFeedBackService provideFeedBackService(FeedbackModule instance,
      IPhotoService service) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideFeedBackService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
