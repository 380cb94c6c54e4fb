/*
 * Dagger MembersInjector for MinorCommentMoreFragment that sets four fields: user center,
 * ViewModel factory, comment Moc service and dig event publisher. The constructor keeps one
 * Provider per dependency; injectMembers calls get on each and passes the result to a static
 * setter, which writes the fragment field directly with no checks. Those setters are public, so a
 * single field can be set without going through the providers.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MinorCommentMoreFragmentMembersInjector implements MembersInjector<MinorCommentMoreFragment> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<CommentMocService> commentActionMocServiceProvider;

  private final Provider<CommentDigEventBus> notificationDataCenterProvider;

  public MinorCommentMoreFragmentMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<CommentMocService> commentActionMocServiceProvider,
      Provider<CommentDigEventBus> notificationDataCenterProvider) {
    this.userCenterProvider = userCenterProvider;
    this.factoryProvider = factoryProvider;
    this.commentActionMocServiceProvider = commentActionMocServiceProvider;
    this.notificationDataCenterProvider = notificationDataCenterProvider;
  }

  public static MembersInjector<MinorCommentMoreFragment> create(
      Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<CommentMocService> commentActionMocServiceProvider,
      Provider<CommentDigEventBus> notificationDataCenterProvider) {
    // Each provider has a distinct type argument, so passing them to the constructor in the wrong
    // order fails to compile.
    return new MinorCommentMoreFragmentMembersInjector(userCenterProvider, factoryProvider, commentActionMocServiceProvider, notificationDataCenterProvider);
  }

  @Override
  public void injectMembers(MinorCommentMoreFragment instance) {
    injectUserCenter(instance, userCenterProvider.get());
    // Values are fetched and written in this order; a throwing get leaves every later field unset.
    injectFactory(instance, factoryProvider.get());
    injectCommentActionMocService(instance, commentActionMocServiceProvider.get());
    injectNotificationDataCenter(instance, notificationDataCenterProvider.get());
  }

  public static void injectUserCenter(MinorCommentMoreFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectFactory(MinorCommentMoreFragment instance,
      ViewModelProvider.Factory factory) {
    // Writes viewModelFactory; the method name follows the provider's name rather than the
    // field's.
    instance.viewModelFactory = factory;
  }

  public static void injectCommentActionMocService(MinorCommentMoreFragment instance,
      CommentMocService mocService) {
    instance.mocService = mocService;
  }

  public static void injectNotificationDataCenter(MinorCommentMoreFragment instance,
      CommentDigEventBus digEventPublisher) {
    // digEventPublisher receives the CommentDigEventBus supplied by
    // notificationDataCenterProvider.
    instance.digEventPublisher = digEventPublisher;
  }
}
