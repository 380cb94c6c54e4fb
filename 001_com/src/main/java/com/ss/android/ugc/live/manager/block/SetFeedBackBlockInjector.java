/*
 * Supplies a SetFeedBackBlock with its feedBackService field. injectMembers takes a value from the
 * stored provider on each call, so injecting the same block twice may replace the service.
 * injectFeedBackService assigns a given value without any provider.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetFeedBackBlockInjector implements MembersInjector<SetFeedBackBlock> {
  private final Provider<IFeedBackService> feedBackServiceProvider;

  public SetFeedBackBlockInjector(Provider<IFeedBackService> feedBackServiceProvider) {
    this.feedBackServiceProvider = feedBackServiceProvider;
  }

  public static MembersInjector<SetFeedBackBlock> create(
      Provider<IFeedBackService> feedBackServiceProvider) {
    return new SetFeedBackBlockInjector(feedBackServiceProvider);
  }

  @Override
  public void injectMembers(SetFeedBackBlock instance) {
    injectFeedBackService(instance, feedBackServiceProvider.get());
  }

  public static void injectFeedBackService(SetFeedBackBlock instance,
      IFeedBackService feedBackService) {
    instance.feedBackService = feedBackService;
  }
}
