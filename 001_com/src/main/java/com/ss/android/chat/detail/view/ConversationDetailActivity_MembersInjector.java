/*
 * Fills the injectable fields of ConversationDetailActivity from eight providers. injectMembers
 * first sets the fields shared by chat activities through ActivityMembersInjector and
 * ChatActivityInjector. It then sets this activity's own four fields through the static inject
 * methods, which assign its package-private fields directly, so both classes must stay in one
 * package. Two shared values are wrapped with DoubleCheck.lazy, so their providers are asked only
 * on first use and then only once. The other six values are fetched each time injectMembers runs.
 */
package com.ss.android.chat.detail.view;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.base.ChatActivityInjector;
import com.ss.android.chat.detail.viewmodel.ConversationDetailViewModelFactory;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class ConversationDetailActivity_MembersInjector implements MembersInjector<ConversationDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Feeds the base activity's generic factory field. This is separate from the detail-specific
   * factory below, which fills the activity's own viewModelFactory field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IM> imProvider;

  private final Provider<ConversationDetailViewModelFactory> detailViewModelFactoryProvider;

  private final Provider<ImChatUserService> imChatUserServiceProvider;

  private final Provider<SessionService> chatSessionRepositoryProvider;

  private final Provider<SessionListOperations> strangerSessionRepositoryProvider;

  /**
   * The shared base fields are set before this activity's own fields.
   */
  @Override
  public void injectMembers(ConversationDetailActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Dagger's DoubleCheck.lazy holds the value after the first get, so later calls return the
    // same instance.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    ChatActivityInjector.injectIm(instance, imProvider.get());
    injectViewModelFactory(instance, detailViewModelFactoryProvider.get());
    injectImChatUserService(instance, imChatUserServiceProvider.get());
    injectChatSessionRepository(instance, chatSessionRepositoryProvider.get());
    injectStrangerSessionRepository(instance, strangerSessionRepositoryProvider.get());
  }

  public static void injectChatSessionRepository(ConversationDetailActivity instance,
      SessionService chatSessionRepository) {
    instance.chatSessionRepository = chatSessionRepository;
  }

  public static void injectImChatUserService(ConversationDetailActivity instance,
      ImChatUserService imChatUserService) {
    instance.imChatUserService = imChatUserService;
  }

  public static void injectStrangerSessionRepository(ConversationDetailActivity instance,
      SessionListOperations strangerSessionRepository) {
    instance.strangerSessionRepository = strangerSessionRepository;
  }

  public static void injectViewModelFactory(ConversationDetailActivity instance,
      ConversationDetailViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The arguments are forwarded in constructor order, so the two lists must stay aligned.
   */
  public static MembersInjector<ConversationDetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IM> imProvider, Provider<ConversationDetailViewModelFactory> detailViewModelFactoryProvider,
      Provider<ImChatUserService> imChatUserServiceProvider,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<SessionListOperations> strangerSessionRepositoryProvider) {
    return new ConversationDetailActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, imProvider, detailViewModelFactoryProvider, imChatUserServiceProvider, chatSessionRepositoryProvider, strangerSessionRepositoryProvider);
  }

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public ConversationDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IM> imProvider, Provider<ConversationDetailViewModelFactory> detailViewModelFactoryProvider,
      Provider<ImChatUserService> imChatUserServiceProvider,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<SessionListOperations> strangerSessionRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.imProvider = imProvider;
    this.detailViewModelFactoryProvider = detailViewModelFactoryProvider;
    this.imChatUserServiceProvider = imChatUserServiceProvider;
    this.chatSessionRepositoryProvider = chatSessionRepositoryProvider;
    this.strangerSessionRepositoryProvider = strangerSessionRepositoryProvider;
  }
}
