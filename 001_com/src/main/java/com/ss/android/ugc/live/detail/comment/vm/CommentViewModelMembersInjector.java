/*
 * Dagger members injector that fills CommentViewModel's fields from three providers. injectMembers
 * pulls each dependency at injection time and assigns it through static setters, which can also be
 * called one by one. The user-center provider is asked twice, once for userCenter and once for
 * commentUserCenter; whether both get the same object depends on that provider. The event center
 * ends up in the field myCommentHelper.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.mycomment.CommentEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentViewModelMembersInjector implements MembersInjector<CommentViewModel> {
  private final Provider<IRecallService> recallService;

  private final Provider<IUserCenter> userCenter;

  private final Provider<CommentEventCenter> commentDataCenter;

  @Override
  public void injectMembers(CommentViewModel instance) {
    // The setters write the fields directly, so those fields must stay non-private and reachable
    // from this package.
    injectRecallService(instance, recallService.get());
    injectUserCenter(instance, userCenter.get());
    injectMIUserCenter(instance, userCenter.get());
    injectCommentDataCenter(instance, commentDataCenter.get());
  }

  public static void injectCommentDataCenter(CommentViewModel instance, CommentEventCenter commentDataCenter) {
    instance.myCommentHelper = commentDataCenter;
  }

  public static void injectMIUserCenter(CommentViewModel instance, IUserCenter userCenter) {
    instance.commentUserCenter = userCenter;
  }

  public static void injectRecallService(CommentViewModel instance, IRecallService recallService) {
    instance.recallService = recallService;
  }

  public static void injectUserCenter(CommentViewModel instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CommentViewModel> create(Provider<IRecallService> recallService, Provider<IUserCenter> userCenter, Provider<CommentEventCenter> commentDataCenter) {
    return new CommentViewModelMembersInjector(recallService, userCenter, commentDataCenter);
  }

  public CommentViewModelMembersInjector(Provider<IRecallService> recallService, Provider<IUserCenter> userCenter, Provider<CommentEventCenter> commentDataCenter) {
    this.recallService = recallService;
    this.userCenter = userCenter;
    this.commentDataCenter = commentDataCenter;
  }
}
