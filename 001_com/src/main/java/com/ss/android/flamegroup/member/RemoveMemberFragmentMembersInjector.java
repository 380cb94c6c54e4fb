/*
 * Dagger members injector for RemoveMemberFragment. It follows the same order as the group-member
 * injector: base-fragment fields through InjectableFragmentMembersInjector, then four fields of
 * the fragment itself. It has no user-center provider, so that fragment gets no IUserCenter from
 * here.
 */
package com.ss.android.flamegroup.member;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.session.SessionService;
import com.ss.android.group.info.MemberRefreshNotifier;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class RemoveMemberFragmentMembersInjector implements MembersInjector<RemoveMemberFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<GroupMemberAdapter> adapterProvider;

  private final Provider<SessionService> chatSessionRepositoryProvider;

  private final Provider<MemberRefreshNotifier> groupInfoCenterProvider;

  /**
   * Keeps the five providers unresolved; nothing is fetched until injectMembers.
   */
  public RemoveMemberFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<GroupMemberAdapter> adapterProvider,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<MemberRefreshNotifier> groupInfoCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.adapterProvider = adapterProvider;
    this.chatSessionRepositoryProvider = chatSessionRepositoryProvider;
    this.groupInfoCenterProvider = groupInfoCenterProvider;
  }

  /**
   * Hands back the interface type, so callers never need the concrete injector class.
   */
  public static MembersInjector<RemoveMemberFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<GroupMemberAdapter> adapterProvider,
      Provider<SessionService> chatSessionRepositoryProvider,
      Provider<MemberRefreshNotifier> groupInfoCenterProvider) {
    return new RemoveMemberFragmentMembersInjector(
        viewModelFactoryProvider,
        blockInjectorsProvider,
        adapterProvider,
        chatSessionRepositoryProvider,
        groupInfoCenterProvider);
  }

  @Override
  public void injectMembers(RemoveMemberFragment instance) {
    // viewModelFactoryProvider.get() runs twice, once for the base class and once for
    // injectFactory. The two fields hold the same object only when that provider returns a shared
    // instance.
    InjectableFragmentMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectFactory(instance, viewModelFactoryProvider.get());
    injectMAdapter(instance, adapterProvider.get());
    injectChatSessionRepository(instance, chatSessionRepositoryProvider.get());
    // Values are assigned without null checks, in the order shown.
    injectGroupInfoCenter(instance, groupInfoCenterProvider.get());
  }

  /**
   * Writes the field directly, so it must be accessible from this package. Like the other setters,
   * it can be used on its own without an injector.
   */
  public static void injectFactory(RemoveMemberFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectMAdapter(RemoveMemberFragment instance, GroupMemberAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectChatSessionRepository(RemoveMemberFragment instance, SessionService chatSessionRepository) {
    instance.chatSessionRepository = chatSessionRepository;
  }

  public static void injectGroupInfoCenter(RemoveMemberFragment instance, MemberRefreshNotifier groupInfoCenter) {
    instance.groupInfoCenter = groupInfoCenter;
  }
}
