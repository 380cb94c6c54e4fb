/*
 * Fills the dependency fields of a CircleDebateInfoWidget from four providers. injectMembers pulls
 * one value from each provider and hands it to the matching static setter, which writes the
 * widget's field directly. The static setters can also be called on their own with ready values.
 * Because they assign the widget's fields from outside that class, those fields must stay
 * accessible from this package.
 */
package com.ss.android.ugc.live.community.debate.union.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDebateInfoWidgetMembersInjector implements MembersInjector<CircleDebateInfoWidget> {
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<CommunityMediaRepository> circleDataCenterProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * The constructor only stores the providers; none of them is read until injectMembers runs.
     */
    public CircleDebateInfoWidgetMembersInjector(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<CommunityMediaRepository> circleDataCenterProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
        this.circleDataCenterProvider = circleDataCenterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<CircleDebateInfoWidget> create(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<CommunityMediaRepository> circleDataCenterProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CircleDebateInfoWidgetMembersInjector(userCenterProvider, loginProvider, circleDataCenterProvider, viewModelFactoryProvider);
    }

    /**
     * Providers are read in a fixed order: user center, login, repository, then view-model
     * factory. Every call reads them again, so the widget gets whatever each provider returns at
     * that moment, and an exception from one provider leaves the later fields unset.
     */
    @Override
    public void injectMembers(CircleDebateInfoWidget instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
        injectLogin(instance, this.loginProvider.get());
        injectCircleDataCenter(instance, this.circleDataCenterProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectUserCenter(CircleDebateInfoWidget instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectLogin(CircleDebateInfoWidget instance, ILogin login) {
        instance.login = login;
    }

    /**
     * The repository provider is named circleDataCenterProvider and its value lands in the
     * widget's circleDataCenter field, typed as CommunityMediaRepository.
     */
    public static void injectCircleDataCenter(CircleDebateInfoWidget instance, CommunityMediaRepository circleDataCenter) {
        instance.circleDataCenter = circleDataCenter;
    }

    public static void injectViewModelFactory(CircleDebateInfoWidget instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
