/*
 * Dagger members injector for GroupMemberFragment, resolving six providers on each injectMembers
 * call. It sets the base fragment's view-model factory and block-injector map via
 * InjectableFragmentMembersInjector, then the fragment's own factory, adapter, user center,
 * session service and IM service through static setters that assign fields directly. Construction
 * only stores the providers, so no value is created before injection.
 */
package com.ss.android.group.member;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.session.SessionService;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class GroupMemberFragmentMembersInjector implements MembersInjector<GroupMemberFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    /**
     * Asked for an adapter on each injectMembers call; the fragment keeps whichever instance this
     * provider returns.
     */
    private final Provider<GroupMemberAdapter> mAdapterProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<SessionService> chatSessionRepositoryProvider;
    private final Provider<IM> imServiceProvider;

    @Override
    public void injectMembers(GroupMemberFragment instance) {
        // Base-fragment fields are filled before the fragment's own fields.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        // The factory provider is read again here for the fragment's own field; with an unscoped
        // provider the two fields may hold different factories.
        injectFactory(instance, factoryProvider.get());
        injectMAdapter(instance, mAdapterProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectChatSessionRepository(instance, chatSessionRepositoryProvider.get());
        injectImService(instance, imServiceProvider.get());
    }

    /**
     * Like the other setters in this class, a plain field write with no null check, callable
     * without an injector instance.
     */
    public static void injectChatSessionRepository(GroupMemberFragment instance, SessionService chatSessionRepository) {
        instance.chatSessionRepository = chatSessionRepository;
    }

    public static void injectFactory(GroupMemberFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    public static void injectImService(GroupMemberFragment instance, IM imService) {
        instance.imService = imService;
    }

    /**
     * Direct field write, so mAdapter must stay visible from this package.
     */
    public static void injectMAdapter(GroupMemberFragment instance, GroupMemberAdapter mAdapter) {
        instance.mAdapter = mAdapter;
    }

    public static void injectUserCenter(GroupMemberFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Keeps the providers unresolved; argument order matches create, which simply forwards here.
     */
    public GroupMemberFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<GroupMemberAdapter> mAdapterProvider, Provider<IUserCenter> userCenterProvider, Provider<SessionService> chatSessionRepositoryProvider, Provider<IM> imServiceProvider) {

                this.factoryProvider = factoryProvider;        this.blockInjectorsProvider = blockInjectorsProvider;        this.mAdapterProvider = mAdapterProvider;        this.userCenterProvider = userCenterProvider;        this.chatSessionRepositoryProvider = chatSessionRepositoryProvider;        this.imServiceProvider = imServiceProvider;    }

    public static MembersInjector<GroupMemberFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<GroupMemberAdapter> mAdapterProvider, Provider<IUserCenter> userCenterProvider, Provider<SessionService> chatSessionRepositoryProvider, Provider<IM> imServiceProvider) {

        return new GroupMemberFragmentMembersInjector(factoryProvider, blockInjectorsProvider, mAdapterProvider, userCenterProvider, chatSessionRepositoryProvider, imServiceProvider);
    }
}
