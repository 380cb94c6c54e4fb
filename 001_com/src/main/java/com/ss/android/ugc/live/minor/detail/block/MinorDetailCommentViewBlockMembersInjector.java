/*
 * Dagger MembersInjector that gives a MinorDetailCommentViewBlock its user center and comment Moc
 * service. injectMembers calls get on both stored providers and hands each result to a public
 * static setter that writes the block field directly.
 */
package com.ss.android.ugc.live.minor.detail.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MinorDetailCommentViewBlockMembersInjector implements MembersInjector<MinorDetailCommentViewBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<CommentMocService> commentActionMocServiceProvider;

  public MinorDetailCommentViewBlockMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<CommentMocService> commentActionMocServiceProvider) {
    this.userCenterProvider = userCenterProvider;
    this.commentActionMocServiceProvider = commentActionMocServiceProvider;
  }

  public static MembersInjector<MinorDetailCommentViewBlock> create(
      Provider<IUserCenter> userCenterProvider,
      Provider<CommentMocService> commentActionMocServiceProvider) {
    // Arguments keep the constructor's order; their differing type arguments make a swap fail to
    // compile.
    return new MinorDetailCommentViewBlockMembersInjector(userCenterProvider, commentActionMocServiceProvider);
  }

  @Override
  public void injectMembers(MinorDetailCommentViewBlock instance) {
    // The user center is set first; if its provider throws, guestMoc is never set.
    injectUserCenter(instance, userCenterProvider.get());
    injectCommentActionMocService(instance, commentActionMocServiceProvider.get());
  }

  public static void injectUserCenter(MinorDetailCommentViewBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectCommentActionMocService(MinorDetailCommentViewBlock instance,
      CommentMocService guestMoc) {
    // Writes guestMoc, whereas the comment list block's matching setter writes guestMocService.
    instance.guestMoc = guestMoc;
  }
}
