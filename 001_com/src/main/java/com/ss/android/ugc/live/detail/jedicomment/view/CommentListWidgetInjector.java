/*
 * Dagger members injector that fills five fields of a CommentListWidget from five providers. The
 * constructor, or create, only stores the providers. injectMembers then calls get on each provider
 * and writes the results one after another. The view model factory goes through
 * JediWidgetMembersInjector, and the other four go through this class's public static setters,
 * which can also be called on their own.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.HotCommentTaskGuide;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListWidgetInjector
        implements MembersInjector<CommentListWidget> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks each provider again.
   * Whether that yields a shared or a fresh object depends on the provider, not on this class.
   */
  private final Provider<ViewModelFactory> viewModelFactory;

  private final Provider<IUserCenter> userCenter;

  private final Provider<CommentMocService> commentActionMocService;

  private final Provider<CommentDigEventBus> notificationDataCenter;

  private final Provider<HotCommentTaskGuide> hotCommentTaskGuide;

  public CommentListWidgetInjector(Provider<ViewModelFactory> viewModelFactory,
      Provider<IUserCenter> userCenter, Provider<CommentMocService> commentActionMocService,
      Provider<CommentDigEventBus> notificationDataCenter,
      Provider<HotCommentTaskGuide> hotCommentTaskGuide) {
    this.viewModelFactory = viewModelFactory;
    this.userCenter = userCenter;
    this.commentActionMocService = commentActionMocService;
    this.notificationDataCenter = notificationDataCenter;
    this.hotCommentTaskGuide = hotCommentTaskGuide;
  }

  public static MembersInjector<CommentListWidget> create(
      Provider<ViewModelFactory> viewModelFactory, Provider<IUserCenter> userCenter,
      Provider<CommentMocService> commentActionMocService,
      Provider<CommentDigEventBus> notificationDataCenter,
      Provider<HotCommentTaskGuide> hotCommentTaskGuide) {
    // Same as calling the constructor, but typed as the MembersInjector interface.
    return new CommentListWidgetInjector(viewModelFactory, userCenter, commentActionMocService, notificationDataCenter, hotCommentTaskGuide);
  }

  @Override
  public void injectMembers(CommentListWidget instance) {
    // The view model factory field is set by a shared jedi helper, so this class has no setter of
    // its own for it.
    com.ss.android.ugc.core.jedi.JediWidgetMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // The steps run in sequence, so if one provider's get throws, the fields after it stay unset
    // on the widget.
    injectUserCenter(instance, userCenter.get());
    injectCommentActionMocService(instance, commentActionMocService.get());
    injectNotificationDataCenter(instance, notificationDataCenter.get());
    injectHotCommentTaskGuide(instance, hotCommentTaskGuide.get());
  }

  /**
   * Each static setter assigns one field directly with no null check, so passing null leaves that
   * field null.
   */
  public static void injectCommentActionMocService(CommentListWidget instance,
      CommentMocService commentActionMocService) {
    instance.commentActionMocService = commentActionMocService;
  }

  public static void injectHotCommentTaskGuide(CommentListWidget instance,
      HotCommentTaskGuide hotCommentTaskGuide) {
    instance.hotCommentTaskGuide = hotCommentTaskGuide;
  }

  public static void injectNotificationDataCenter(CommentListWidget instance,
      CommentDigEventBus notificationDataCenter) {
    instance.notificationDataCenter = notificationDataCenter;
  }

  public static void injectUserCenter(CommentListWidget instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
