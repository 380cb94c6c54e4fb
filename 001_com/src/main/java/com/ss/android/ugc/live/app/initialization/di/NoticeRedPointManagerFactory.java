/*
 * Supplies a NoticeRedPointManager. get() reads an IUserCenter and an IWSMessageManager from their
 * providers and passes them to WsManagerModule.provideNoticeRedPointManager, which constructs the
 * manager with both.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.notice2.NoticeRedPointManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeRedPointManagerFactory implements Factory<NoticeRedPointManager> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IWSMessageManager> managerProvider;

  public NoticeRedPointManagerFactory(Provider<IUserCenter> userCenterProvider,
      Provider<IWSMessageManager> managerProvider) {
    this.userCenterProvider = userCenterProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public NoticeRedPointManager get() {
    // The user center is resolved before the message manager, matching the static method's
    // parameter order.
    return provideNoticeRedPointManager(userCenterProvider.get(), managerProvider.get());
  }

  public static NoticeRedPointManagerFactory create(Provider<IUserCenter> userCenterProvider,
      Provider<IWSMessageManager> managerProvider) {
    return new NoticeRedPointManagerFactory(userCenterProvider, managerProvider);
  }

  public static NoticeRedPointManager provideNoticeRedPointManager(IUserCenter userCenter,
      IWSMessageManager manager) {
    // Parameter order here is (userCenter, manager), while the module passes them to the
    // NoticeRedPointManager constructor as (manager, userCenter). Keep both orders in step when
    // changing either signature.
    return Preconditions.checkNotNull(WsManagerModule.provideNoticeRedPointManager(userCenter, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
