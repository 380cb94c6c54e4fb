/*
 * Dagger members injector for FollowViewHolder. Each injectMembers call pulls one IUserCenter and
 * one ILogin from their providers and writes them straight into the holder's userCenter and login
 * fields. The static inject methods let a caller set either field alone, and create builds an
 * injector from the two providers.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowViewHolderInjector implements MembersInjector<FollowViewHolder> {
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ILogin> loginProvider;

    public FollowViewHolderInjector(Provider<IUserCenter> userCenterProvider,
        Provider<ILogin> loginProvider) {
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
    }

    @Override
    public void injectMembers(FollowViewHolder instance) {
        // The providers are asked on every injection, so an unscoped binding gives each holder its
        // own instance.
        injectUserCenter(instance, userCenterProvider.get());
        injectLogin(instance, loginProvider.get());
    }

    public static MembersInjector<FollowViewHolder> create(Provider<IUserCenter> userCenterProvider,
        Provider<ILogin> loginProvider) {
        return new FollowViewHolderInjector(userCenterProvider, loginProvider);
    }

    public static void injectUserCenter(FollowViewHolder instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectLogin(FollowViewHolder instance, ILogin login) {
        instance.login = login;
    }
}
