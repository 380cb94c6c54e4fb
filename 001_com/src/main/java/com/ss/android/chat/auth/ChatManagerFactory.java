/*
 * Creates ImBridgeApiImpl instances for Dagger from seven providers. get() resolves every provider
 * on each call and hands the values to newInstance, which passes them to the ImBridgeApiImpl
 * constructor in the same order as the fields. create() is only a static shortcut for the
 * constructor, and it keeps the providers unresolved.
 */
package com.ss.android.chat.auth;

import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatManagerFactory implements Factory<ImBridgeApiImpl> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IMHttpClient> chatConfigProvider;

  private final Provider<IWSMessageManager> wsMessageManagerProvider;

  private final Provider<com.bytedance.im.core.a.c> imConnectionProvider;

  private final Provider<com.bytedance.im.core.a.b> imListenerProvider;

  private final Provider<IMTokenProvider> tokenRepositoryProvider;

  private final Provider<ITTAccountUserCenter> accountUserCenterProvider;

  public ChatManagerFactory(Provider<IUserCenter> userCenterProvider,
      Provider<IMHttpClient> chatConfigProvider,
      Provider<IWSMessageManager> wsMessageManagerProvider,
      Provider<com.bytedance.im.core.a.c> imConnectionProvider,
      Provider<com.bytedance.im.core.a.b> imListenerProvider,
      Provider<IMTokenProvider> tokenRepositoryProvider,
      Provider<ITTAccountUserCenter> accountUserCenterProvider) {
    this.userCenterProvider = userCenterProvider;
    this.chatConfigProvider = chatConfigProvider;
    this.wsMessageManagerProvider = wsMessageManagerProvider;
    this.imConnectionProvider = imConnectionProvider;
    this.imListenerProvider = imListenerProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.accountUserCenterProvider = accountUserCenterProvider;
  }

  @Override
  public ImBridgeApiImpl get() {
    // Every provider's get() runs on each call, so whether the injected objects are shared depends
    // on each provider's own scoping. A new ImBridgeApiImpl is built every time.
    return newInstance(userCenterProvider.get(), chatConfigProvider.get(), wsMessageManagerProvider.get(), imConnectionProvider.get(), imListenerProvider.get(), tokenRepositoryProvider.get(), accountUserCenterProvider.get());
  }

  /**
   * Creates a factory for {@link ImBridgeApiImpl}.
   */
  public static ChatManagerFactory create(Provider<IUserCenter> userCenterProvider,
      Provider<IMHttpClient> chatConfigProvider,
      Provider<IWSMessageManager> wsMessageManagerProvider,
      Provider<com.bytedance.im.core.a.c> imConnectionProvider,
      Provider<com.bytedance.im.core.a.b> imListenerProvider,
      Provider<IMTokenProvider> tokenRepositoryProvider,
      Provider<ITTAccountUserCenter> accountUserCenterProvider) {
    // This only stores the providers; nothing is looked up until get() is called.
    return new ChatManagerFactory(userCenterProvider, chatConfigProvider, wsMessageManagerProvider, imConnectionProvider, imListenerProvider, tokenRepositoryProvider, accountUserCenterProvider);
  }

  /**
   * Lets callers build ImBridgeApiImpl from values they already hold, bypassing the providers. The
   * arguments go to the constructor in exactly this order.
   */
  public static ImBridgeApiImpl newInstance(IUserCenter userCenter, IMHttpClient chatConfig,
      IWSMessageManager wsMessageManager, com.bytedance.im.core.a.c imConnection,
      com.bytedance.im.core.a.b imListener,
      IMTokenProvider tokenRepository, ITTAccountUserCenter accountUserCenter) {
    return new ImBridgeApiImpl(userCenter, chatConfig, wsMessageManager, imConnection, imListener, tokenRepository, accountUserCenter);
  }
}
