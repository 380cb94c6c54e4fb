/*
 * Dagger MembersInjector that fills three fields of a MinorCommentListBlock: the user center, the
 * comment Moc service and the dig event bus. The constructor or create stores one Provider per
 * dependency, and injectMembers calls get on each and hands the value to the matching public
 * static setter. Those setters can also be called alone to set one field directly, bypassing the
 * providers.
 */
package com.ss.android.ugc.live.minor.detail.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MinorCommentListBlockMembersInjector implements MembersInjector<MinorCommentListBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<CommentMocService> commentActionMocServiceProvider;

  private final Provider<CommentDigEventBus> notificationDataCenterProvider;

  public MinorCommentListBlockMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<CommentMocService> commentActionMocServiceProvider,
      Provider<CommentDigEventBus> notificationDataCenterProvider) {
    this.userCenterProvider = userCenterProvider;
    this.commentActionMocServiceProvider = commentActionMocServiceProvider;
    this.notificationDataCenterProvider = notificationDataCenterProvider;
  }

  public static MembersInjector<MinorCommentListBlock> create(
      Provider<IUserCenter> userCenterProvider,
      Provider<CommentMocService> commentActionMocServiceProvider,
      Provider<CommentDigEventBus> notificationDataCenterProvider) {
    return new MinorCommentListBlockMembersInjector(userCenterProvider, commentActionMocServiceProvider, notificationDataCenterProvider);
  }

  @Override
  public void injectMembers(MinorCommentListBlock instance) {
    // Fields are set in this fixed order; if a get call throws, the fields after it stay unset.
    injectUserCenter(instance, userCenterProvider.get());
    injectCommentActionMocService(instance, commentActionMocServiceProvider.get());
    injectNotificationDataCenter(instance, notificationDataCenterProvider.get());
  }

  public static void injectUserCenter(MinorCommentListBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectCommentActionMocService(MinorCommentListBlock instance,
      CommentMocService guestMocService) {
    // The target field is guestMocService, not a field named after this method.
    instance.guestMocService = guestMocService;
  }

  public static void injectNotificationDataCenter(MinorCommentListBlock instance,
      CommentDigEventBus noticeViewModel) {
    // The CommentDigEventBus from notificationDataCenterProvider lands in noticeViewModel; the
    // setter makes no null check, so a null from the provider is stored as is.
    instance.noticeViewModel = noticeViewModel;
  }
}
