/*
 * Sets the userCenter and guestMocRecorder fields of DetailCommentViewBlock. injectMembers reads
 * one value from each provider per call and writes userCenter first. The static injectors write a
 * single field directly, for callers that already hold the dependency.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailCommentViewBlockMembersInjector implements MembersInjector<DetailCommentViewBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Its CommentMocService ends up in the guestMocRecorder field.
   */
  private final Provider<CommentMocService> commentActionMocServiceProvider;

  public DetailCommentViewBlockMembersInjector(Provider<IUserCenter> userCenterProvider, Provider<CommentMocService> commentActionMocServiceProvider) {
    this.userCenterProvider = userCenterProvider;
    this.commentActionMocServiceProvider = commentActionMocServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DetailCommentViewBlock> create(Provider<IUserCenter> userCenterProvider, Provider<CommentMocService> commentActionMocServiceProvider) {
    return new DetailCommentViewBlockMembersInjector(userCenterProvider, commentActionMocServiceProvider);
  }

  @Override
  public void injectMembers(DetailCommentViewBlock instance) {
    instance.userCenter = userCenterProvider.get();
    // guestMocRecorder receives the CommentMocService, the same field that
    // injectCommentActionMocService writes.
    instance.guestMocRecorder = commentActionMocServiceProvider.get();
  }

  public static void injectUserCenter(DetailCommentViewBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Sets guestMocRecorder. The method is named after the provider, not after the field.
   */
  public static void injectCommentActionMocService(DetailCommentViewBlock instance, CommentMocService commentActionMocService) {
    instance.guestMocRecorder = commentActionMocService;
  }
}
