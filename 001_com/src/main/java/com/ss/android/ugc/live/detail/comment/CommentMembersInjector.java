/*
 * Fills the dependency fields of a CommentInputBlock from five Providers held by this injector.
 * The constructor and create only store the providers. injectMembers then calls get() on each
 * provider once per call and passes the result to a matching static setter, which writes the
 * holder's field directly. The static setters can also be called on their own to set a single
 * field without the other four.
 */
package com.ss.android.ugc.live.detail.comment;

import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each injector is bound to one set of providers for its whole life, because all five fields are
 * final and set only in the constructor.
 */
public final class CommentMembersInjector implements MembersInjector<CommentInputBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IFollowServiceCreateFactory> followServiceCreateFactoryProvider;

  private final Provider<CommentMocService> commentActionMocServiceProvider;

  private final Provider<ShortcutEmojiStore> shortcutEmojiManagerProvider;

  private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

  public CommentMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<IFollowServiceCreateFactory> followServiceCreateFactoryProvider,
      Provider<CommentMocService> commentActionMocServiceProvider,
      Provider<ShortcutEmojiStore> shortcutEmojiManagerProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    this.userCenterProvider = userCenterProvider;
    this.followServiceCreateFactoryProvider = followServiceCreateFactoryProvider;
    this.commentActionMocServiceProvider = commentActionMocServiceProvider;
    this.shortcutEmojiManagerProvider = shortcutEmojiManagerProvider;
    this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
  }

  /**
   * Does the same as the constructor. It returns the MembersInjector interface, so callers do not
   * depend on this concrete class.
   */
  public static MembersInjector<CommentInputBlock> create(
      Provider<IUserCenter> userCenterProvider,
      Provider<IFollowServiceCreateFactory> followServiceCreateFactoryProvider,
      Provider<CommentMocService> commentActionMocServiceProvider,
      Provider<ShortcutEmojiStore> shortcutEmojiManagerProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    return new CommentMembersInjector(
        userCenterProvider,
        followServiceCreateFactoryProvider,
        commentActionMocServiceProvider,
        shortcutEmojiManagerProvider,
        vigoUpdateHelperProvider);
  }

  @Override
  public void injectMembers(CommentInputBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
    injectFollowServiceCreateFactory(instance, followServiceCreateFactoryProvider.get());
    injectCommentActionMocService(instance, commentActionMocServiceProvider.get());
    injectShortcutEmojiManager(instance, shortcutEmojiManagerProvider.get());
    injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
  }

  /**
   * The setters assign whatever they receive with no null check, so passing null leaves that
   * CommentInputBlock field null.
   */
  public static void injectUserCenter(CommentInputBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectFollowServiceCreateFactory(
      CommentInputBlock instance, IFollowServiceCreateFactory followServiceCreateFactory) {
    instance.followServiceCreateFactory = followServiceCreateFactory;
  }

  public static void injectCommentActionMocService(
      CommentInputBlock instance, CommentMocService commentActionMocService) {
    instance.commentActionMocService = commentActionMocService;
  }

  public static void injectShortcutEmojiManager(
      CommentInputBlock instance, ShortcutEmojiStore shortcutEmojiManager) {
    instance.shortcutEmojiManager = shortcutEmojiManager;
  }

  public static void injectVigoUpdateHelper(
      CommentInputBlock instance, VigoUpdateHelper vigoUpdateHelper) {
    instance.vigoUpdateHelper = vigoUpdateHelper;
  }
}
