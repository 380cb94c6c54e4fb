/*
 * Dagger members injector that fills a GroupQrCodeFragment's fields from seven providers.
 * injectMembers first sets the view model factory and block injectors through the base fragment
 * injector's helpers, then the five fragment-specific fields through the static inject methods.
 * get() is called once per provider on each injection, so the providers decide whether instances
 * are shared. create builds the same injector as the constructor.
 */
package com.ss.android.flamegroup.qrcode;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.session.SessionService;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.nav.IQrCode;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class GroupQrCodeFragmentMembersInjector implements MembersInjector<GroupQrCodeFragment> {
  /**
   * Handed to the shared fragment injector rather than set on the fragment directly.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Maps each LightBlock subclass to a provider of its own injector, which the fragment can use
   * for its blocks.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<IQrCode> qrCode;

  private final Provider<IUserCenter> userCenter;

  private final Provider<ImChatUserService> chatUserService;

  private final Provider<SessionService> chatSessionRepository;

  private final Provider<ShortUrlService> shortUrlService;

  @Override
  public void injectMembers(GroupQrCodeFragment instance) {
    // The base fragment's members are filled before the fragment's own ones.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    injectQrCode(instance, qrCode.get());
    injectUserCenter(instance, userCenter.get());
    injectChatUserService(instance, chatUserService.get());
    injectChatSessionRepository(instance, chatSessionRepository.get());
    injectShortUrlService(instance, shortUrlService.get());
  }

  /**
   * Static factory that only forwards every provider to the constructor in the same order.
   */
  public static MembersInjector<GroupQrCodeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<IQrCode> qrCode, Provider<IUserCenter> userCenter,
      Provider<ImChatUserService> chatUserService,
      Provider<SessionService> chatSessionRepository,
      Provider<ShortUrlService> shortUrlService) {
    return new GroupQrCodeFragmentMembersInjector(viewModelFactory, blockInjectors, qrCode, userCenter, chatUserService, chatSessionRepository, shortUrlService);
  }

  /**
   * These static helpers assign the fields directly, so the fragment's fields must be reachable
   * from this package and not private.
   */
  public static void injectChatSessionRepository(GroupQrCodeFragment instance,
      SessionService chatSessionRepository) {
    instance.chatSessionRepository = chatSessionRepository;
  }

  public static void injectChatUserService(GroupQrCodeFragment instance,
      ImChatUserService chatUserService) {
    instance.chatUserService = chatUserService;
  }

  public static void injectQrCode(GroupQrCodeFragment instance, IQrCode qrCode) {
    instance.qrCode = qrCode;
  }

  public static void injectShortUrlService(GroupQrCodeFragment instance,
      ShortUrlService shortUrlService) {
    instance.shortUrlService = shortUrlService;
  }

  public static void injectUserCenter(GroupQrCodeFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Stores the providers unresolved; nothing is fetched until injectMembers runs.
   */
  public GroupQrCodeFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<IQrCode> qrCode, Provider<IUserCenter> userCenter,
      Provider<ImChatUserService> chatUserService,
      Provider<SessionService> chatSessionRepository,
      Provider<ShortUrlService> shortUrlService) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.qrCode = qrCode;
    this.userCenter = userCenter;
    this.chatUserService = chatUserService;
    this.chatSessionRepository = chatSessionRepository;
    this.shortUrlService = shortUrlService;
  }
}
