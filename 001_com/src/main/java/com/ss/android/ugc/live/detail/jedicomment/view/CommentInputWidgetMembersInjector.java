/*
 * Fills the injectable fields of a CommentInputWidget. injectMembers() first sets the view model
 * factory through JediWidgetMembersInjector, then sets the user center and the ShortcutEmojiStore
 * held in the shortcutEmojiManager field. Each Provider is called once per injectMembers() call,
 * so injecting the same widget again fetches fresh values and overwrites the earlier ones.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.jedi.JediWidgetMembersInjector;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentInputWidgetMembersInjector implements MembersInjector<CommentInputWidget> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<ShortcutEmojiStore> shortcutEmojiManagerProvider;

  public CommentInputWidgetMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<IUserCenter> userCenterProvider, Provider<ShortcutEmojiStore> shortcutEmojiManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.shortcutEmojiManagerProvider = shortcutEmojiManagerProvider;
  }

  public static MembersInjector<CommentInputWidget> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<IUserCenter> userCenterProvider, Provider<ShortcutEmojiStore> shortcutEmojiManagerProvider) {
    return new CommentInputWidgetMembersInjector(viewModelFactoryProvider, userCenterProvider, shortcutEmojiManagerProvider);
  }

    @Override
  public void injectMembers(CommentInputWidget widget) {
    JediWidgetMembersInjector.injectViewModelFactory(widget, this.viewModelFactoryProvider.get());
    injectUserCenter(widget, this.userCenterProvider.get());
    injectShortcutEmojiManager(widget, this.shortcutEmojiManagerProvider.get());
  }

  /**
   * These static setters write the widget's fields directly, so those fields must stay non-private
   * and reachable from this package. Each setter can also be called on its own to set one
   * dependency without touching the other Providers.
   */
  public static void injectShortcutEmojiManager(CommentInputWidget widget, ShortcutEmojiStore shortcutEmojiManager) {
    widget.shortcutEmojiManager = shortcutEmojiManager;
  }

  public static void injectUserCenter(CommentInputWidget widget, IUserCenter userCenter) {
    widget.userCenter = userCenter;
  }
}
