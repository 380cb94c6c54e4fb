/*
 * Dagger members injector for ChatServiceImpl. It holds ten providers, and injectMembers takes one
 * value from each and assigns it to the matching field of the given service, in declaration order.
 * The assignments go through public static inject methods, which can also set a single field on
 * their own. Providers are only stored when the injector is built, so no dependency is created
 * until injectMembers runs.
 */
package com.ss.android.chat.service;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.at.mention.AtUserListDataSource;
import com.ss.android.chat.at.mention.ImShareDataSource;
import com.ss.android.chat.auth.IMAuthManager;
import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Stateless apart from its providers, so one instance can inject any number of ChatServiceImpl
 * objects.
 */
public final class ChatServiceMembersInjector implements MembersInjector<ChatServiceImpl> {
  private final Provider<IMAuthManager> imAuthProvider;

  private final Provider<AccountVerifier> safeVerifyCodeServiceProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ImShareDataSource> repositoryProvider;

  private final Provider<SessionService> sessionRepositoryProvider;

  private final Provider<SessionListOperations> strangerSessionRepositoryProvider;

  private final Provider<AtUserListDataSource> recentRepositoryProvider;

  private final Provider<ChatMessageSender> messageRepositoryProvider;

  private final Provider<ImChatUserService> imChatUserServiceProvider;

  /**
   * The map is fetched once per injectMembers call. Each ViewHolderFactory inside it is produced
   * only when its own provider is asked, so factories are not built during injection.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> imShareViewHolderProviderMapProvider;

  /**
   * Every parameter has a distinct Provider type, so passing two of them in swapped order fails to
   * compile rather than wiring the wrong field.
   */
  public ChatServiceMembersInjector(Provider<IMAuthManager> imAuthProvider,
      Provider<AccountVerifier> safeVerifyCodeServiceProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ImShareDataSource> repositoryProvider,
      Provider<SessionService> sessionRepositoryProvider,
      Provider<SessionListOperations> strangerSessionRepositoryProvider,
      Provider<AtUserListDataSource> recentRepositoryProvider,
      Provider<ChatMessageSender> messageRepositoryProvider,
      Provider<ImChatUserService> imChatUserServiceProvider,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> imShareViewHolderProviderMapProvider) {
    this.imAuthProvider = imAuthProvider;
    this.safeVerifyCodeServiceProvider = safeVerifyCodeServiceProvider;
    this.userCenterProvider = userCenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.strangerSessionRepositoryProvider = strangerSessionRepositoryProvider;
    this.recentRepositoryProvider = recentRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.imChatUserServiceProvider = imChatUserServiceProvider;
    this.imShareViewHolderProviderMapProvider = imShareViewHolderProviderMapProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface; the result is the same as calling
   * the constructor with identical arguments.
   */
  public static MembersInjector<ChatServiceImpl> create(
      Provider<IMAuthManager> imAuthProvider,
      Provider<AccountVerifier> safeVerifyCodeServiceProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ImShareDataSource> repositoryProvider,
      Provider<SessionService> sessionRepositoryProvider,
      Provider<SessionListOperations> strangerSessionRepositoryProvider,
      Provider<AtUserListDataSource> recentRepositoryProvider,
      Provider<ChatMessageSender> messageRepositoryProvider,
      Provider<ImChatUserService> imChatUserServiceProvider,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> imShareViewHolderProviderMapProvider) {
    return new ChatServiceMembersInjector(imAuthProvider, safeVerifyCodeServiceProvider, userCenterProvider, repositoryProvider, sessionRepositoryProvider, strangerSessionRepositoryProvider, recentRepositoryProvider, messageRepositoryProvider, imChatUserServiceProvider, imShareViewHolderProviderMapProvider);
  }

  /**
   * Each provider's get() runs once per call, so injecting the same service twice fetches all ten
   * values again. If one provider throws, the fields before it are already assigned and the rest
   * keep their previous values.
   */
  @Override
  public void injectMembers(ChatServiceImpl instance) {
    injectImAuth(instance, imAuthProvider.get());
    injectSafeVerifyCodeService(instance, safeVerifyCodeServiceProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
    injectStrangerSessionRepository(instance, strangerSessionRepositoryProvider.get());
    injectRecentRepository(instance, recentRepositoryProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
    injectImChatUserService(instance, imChatUserServiceProvider.get());
    injectImShareViewHolderProviderMap(instance, imShareViewHolderProviderMapProvider.get());
  }

  /**
   * Each inject method writes the field directly with no null check, so a null from a provider
   * ends up stored on the service.
   */
  public static void injectImAuth(ChatServiceImpl instance, IMAuthManager imAuth) {
    instance.imAuth = imAuth;
  }

  public static void injectSafeVerifyCodeService(ChatServiceImpl instance,
      AccountVerifier safeVerifyCodeService) {
    instance.safeVerifyCodeService = safeVerifyCodeService;
  }

  public static void injectUserCenter(ChatServiceImpl instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * The repository field receives an ImShareDataSource, not a type named after repositories;
   * callers must treat it through that interface.
   */
  public static void injectRepository(ChatServiceImpl instance, ImShareDataSource repository) {
    instance.repository = repository;
  }

  public static void injectSessionRepository(ChatServiceImpl instance,
      SessionService sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  /**
   * The strangerSessionRepository field is filled from a SessionListOperations provider, separate
   * from the SessionService placed in sessionRepository.
   */
  public static void injectStrangerSessionRepository(ChatServiceImpl instance,
      SessionListOperations strangerSessionRepository) {
    instance.strangerSessionRepository = strangerSessionRepository;
  }

  /**
   * The recentRepository field takes the AtUserListDataSource value.
   */
  public static void injectRecentRepository(ChatServiceImpl instance,
      AtUserListDataSource recentRepository) {
    instance.recentRepository = recentRepository;
  }

  public static void injectMessageRepository(ChatServiceImpl instance,
      ChatMessageSender messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void injectImChatUserService(ChatServiceImpl instance,
      ImChatUserService imChatUserService) {
    instance.imChatUserService = imChatUserService;
  }

  /**
   * The map is assigned as received, so the service and any other holder of the same map object
   * see the same entries.
   */
  public static void injectImShareViewHolderProviderMap(ChatServiceImpl instance,
      Map<Integer, Provider<ViewHolderFactory>> imShareViewHolderProviderMap) {
    instance.imShareViewHolderProviderMap = imShareViewHolderProviderMap;
  }
}
