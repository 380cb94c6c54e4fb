/*
 * Dagger members injector for GroupMemberFragment. injectMembers first fills the base-fragment
 * fields through InjectableFragmentMembersInjector. It then writes five fields of the fragment
 * itself through the static inject methods. Each value is fetched from its Provider at injection
 * time, and the injector keeps no copies.
 */
package com.ss.android.flamegroup.member;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.session.SessionService;
import com.ss.android.group.info.MemberRefreshNotifier;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class GroupMemberFragmentMembersInjector implements MembersInjector<GroupMemberFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<GroupMemberAdapter> adapterProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<SessionService> chatSessionRepositoryProvider;

  private final Provider<MemberRefreshNotifier> groupInfoCenterProvider;

  /**
   * Stores the providers only; none of them is called until injectMembers runs.
   */
  public GroupMemberFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<GroupMemberAdapter> adapterProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<MemberRefreshNotifier> groupInfoCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.adapterProvider = adapterProvider;
    this.userCenterProvider = userCenterProvider;
    this.chatSessionRepositoryProvider = chatSessionRepositoryProvider;
    this.groupInfoCenterProvider = groupInfoCenterProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers do not depend on this concrete
   * class.
   */
  public static MembersInjector<GroupMemberFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<GroupMemberAdapter> adapterProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<MemberRefreshNotifier> groupInfoCenterProvider) {
    return new GroupMemberFragmentMembersInjector(
        viewModelFactoryProvider,
        blockInjectorsProvider,
        adapterProvider,
        userCenterProvider,
        chatSessionRepositoryProvider,
        groupInfoCenterProvider);
  }

  @Override
  public void injectMembers(GroupMemberFragment instance) {
    // Base-class fields go first. viewModelFactoryProvider.get() is called here and again for
    // injectFactory, so the two factory fields share an instance only if that provider returns the
    // same one.
    InjectableFragmentMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectFactory(instance, viewModelFactoryProvider.get());
    injectMAdapter(instance, adapterProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectChatSessionRepository(instance, chatSessionRepositoryProvider.get());
    // No null checks anywhere: whatever a provider returns is assigned as is.
    injectGroupInfoCenter(instance, groupInfoCenterProvider.get());
  }

  /**
   * Each static setter writes one field directly and can be called without an injector instance.
   * The field must therefore be visible from this package, and it is set after construction rather
   * than in the fragment's constructor.
   */
  public static void injectFactory(GroupMemberFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectMAdapter(GroupMemberFragment instance, GroupMemberAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectUserCenter(GroupMemberFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectChatSessionRepository(GroupMemberFragment instance, SessionService chatSessionRepository) {
    instance.chatSessionRepository = chatSessionRepository;
  }

  public static void injectGroupInfoCenter(GroupMemberFragment instance, MemberRefreshNotifier groupInfoCenter) {
    instance.groupInfoCenter = groupInfoCenter;
  }
}
