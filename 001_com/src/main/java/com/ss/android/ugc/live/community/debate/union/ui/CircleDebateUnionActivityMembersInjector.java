/*
 * Fills the dependencies of a CircleDebateUnionActivity from nine providers. injectMembers first
 * sets three base fields through the shared ActivityMembersInjector helpers, then six fields of
 * the activity through the static setters below, each writing one field directly. The view-model
 * factory and the LightBlock injector map are wrapped with DoubleCheck.lazy, so their providers
 * are not called until the activity first asks for the value. All other providers are read during
 * injection.
 */
package com.ss.android.ugc.live.community.debate.union.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class CircleDebateUnionActivityMembersInjector implements MembersInjector<CircleDebateUnionActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * Maps each LightBlock subclass to a provider of its MembersInjector. The map reaches the
     * activity through a Lazy, so it is not built during injection.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<ListenableMediaPlayer> playerManagerProvider;
    private final Provider<ShowTrigger> commentGuideHelperProvider;
    /**
     * These two providers yield MembersInjector objects for the toolbar and info widget types, not
     * widgets. A widget's own fields are filled only when something later calls injectMembers on
     * it.
     */
    private final Provider<MembersInjector<CircleDebateToolbarWidget>> tooBarInjectorProvider;
    private final Provider<MembersInjector<CircleDebateInfoWidget>> debateInfoInjectorProvider;

    /**
     * The constructor only stores the providers; none is read until injectMembers runs.
     */
    public CircleDebateUnionActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<ShowTrigger> commentGuideHelperProvider, Provider<MembersInjector<CircleDebateToolbarWidget>> tooBarInjectorProvider, Provider<MembersInjector<CircleDebateInfoWidget>> debateInfoInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.commentGuideHelperProvider = commentGuideHelperProvider;
        this.tooBarInjectorProvider = tooBarInjectorProvider;
        this.debateInfoInjectorProvider = debateInfoInjectorProvider;
    }

    public static MembersInjector<CircleDebateUnionActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<ShowTrigger> commentGuideHelperProvider, Provider<MembersInjector<CircleDebateToolbarWidget>> tooBarInjectorProvider, Provider<MembersInjector<CircleDebateInfoWidget>> debateInfoInjectorProvider) {
        return new CircleDebateUnionActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, loginProvider, playerManagerProvider, commentGuideHelperProvider, tooBarInjectorProvider, debateInfoInjectorProvider);
    }

    /**
     * The eager fields are read from their providers here, so a failing provider throws during
     * injection. A failure in one of the two lazy providers surfaces only when the activity first
     * reads that value.
     */
    @Override
    public void injectMembers(CircleDebateUnionActivity instance) {
        ActivityMembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        // The Lazy from DoubleCheck.lazy calls the provider once, on its first get, and returns
        // that cached value on every later get.
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactoryProvider));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(this.blockInjectorsProvider));
        injectUserCenter(instance, this.userCenterProvider.get());
        injectLogin(instance, this.loginProvider.get());
        injectPlayerManager(instance, this.playerManagerProvider.get());
        injectCommentGuideHelper(instance, this.commentGuideHelperProvider.get());
        injectTooBarInjector(instance, this.tooBarInjectorProvider.get());
        injectDebateInfoInjector(instance, this.debateInfoInjectorProvider.get());
    }

    /**
     * Each static setter writes one field with no null check, so passing null stores null. The
     * setters can be called on their own with ready values.
     */
    public static void injectUserCenter(CircleDebateUnionActivity instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectLogin(CircleDebateUnionActivity instance, ILogin login) {
        instance.login = login;
    }

    public static void injectPlayerManager(CircleDebateUnionActivity instance, ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }

    public static void injectCommentGuideHelper(CircleDebateUnionActivity instance, ShowTrigger commentGuideHelper) {
        instance.commentGuideHelper = commentGuideHelper;
    }

    public static void injectTooBarInjector(CircleDebateUnionActivity instance, MembersInjector<CircleDebateToolbarWidget> tooBarInjector) {
        instance.tooBarInjector = tooBarInjector;
    }

    public static void injectDebateInfoInjector(CircleDebateUnionActivity instance, MembersInjector<CircleDebateInfoWidget> debateInfoInjector) {
        instance.debateInfoInjector = debateInfoInjector;
    }
}
