/*
 * Dagger factory for QrCodeHandler. get() pulls a SessionService, a ShortUrlService and an
 * IUserCenter from its three providers. It passes them, with FlameGroupModule, to the static
 * provideIGroupQrPresenter, which calls the module and rejects a null result.
 */
package com.ss.android.flamegroup;

import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.group.QrCodeHandler;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupQrPresenterFactory implements Factory<QrCodeHandler> {
  private final FlameGroupModule module;

  private final Provider<SessionService> chatSessionRepositoryProvider;

  private final Provider<ShortUrlService> serviceProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public GroupQrPresenterFactory(
      FlameGroupModule module,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<ShortUrlService> serviceProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.chatSessionRepositoryProvider = chatSessionRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Each call resolves all three providers anew, in the order session, short-URL service, user
   * center, before the module is asked, and caches nothing.
   */
  @Override
  public QrCodeHandler get() {
    return
        provideIGroupQrPresenter(
            module,
            chatSessionRepositoryProvider.get(),
            serviceProvider.get(),
            userCenterProvider.get());
  }

  /**
   * Same as the constructor: the providers are stored, not resolved, until get() runs.
   */
  public static GroupQrPresenterFactory create(
      FlameGroupModule module,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<ShortUrlService> serviceProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new GroupQrPresenterFactory(
        module, chatSessionRepositoryProvider, serviceProvider, userCenterProvider);
  }

  /**
   * Callable with ready-made dependencies, which go to the module unchanged. checkNotNull throws a
   * NullPointerException with the message if the module hands back null.
   */
  public static QrCodeHandler provideIGroupQrPresenter(
      FlameGroupModule instance,
      SessionService chatSessionRepository,
      ShortUrlService service,
      IUserCenter userCenter) {
    return
        Preconditions.checkNotNull(
            instance.provideIGroupQrPresenter(chatSessionRepository, service, userCenter),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
