/*
 * Dagger members injector that fills the injected fields of a GroupProfileActivity from six
 * providers. injectMembers first sets the base activity fields through ActivityMembersInjector,
 * then writes the chat session service, IM user service and user center directly onto the
 * instance. The static inject methods are plain field setters that can also be called on their
 * own.
 */
package com.ss.android.group.profile;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.session.SessionService;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class GroupProfileMembersInjector implements MembersInjector<GroupProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of its raw MembersInjector.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<SessionService> chatSessionRepositoryProvider;

  private final Provider<ImChatUserService> imChatUserServiceProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public GroupProfileMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<ImChatUserService> imChatUserServiceProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.chatSessionRepositoryProvider = chatSessionRepositoryProvider;
    this.imChatUserServiceProvider = imChatUserServiceProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<GroupProfileActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<ImChatUserService> imChatUserServiceProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new GroupProfileMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, chatSessionRepositoryProvider, imChatUserServiceProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(GroupProfileActivity instance) {
    // The Android injector is resolved eagerly at injection time.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy calls the provider at most once, on the first Lazy.get, and caches that
    // value. This lazy wrapping applies to the view-model factory and the block injector map.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // These three services are resolved in this order at injection time, with one provider call
    // each.
    injectChatSessionRepository(instance, chatSessionRepositoryProvider.get());
    injectImChatUserService(instance, imChatUserServiceProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Assigns the field directly, replacing any previous value, so the activity field must be
   * accessible from this package.
   */
  public static void injectChatSessionRepository(GroupProfileActivity instance,
      SessionService chatSessionRepository) {
    instance.chatSessionRepository = chatSessionRepository;
  }

  public static void injectImChatUserService(GroupProfileActivity instance,
      ImChatUserService imChatUserService) {
    instance.imChatUserService = imChatUserService;
  }

  public static void injectUserCenter(GroupProfileActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
