/*
 * A Dagger MembersInjector that gives a FlameRankItemViewHolder its ILogin and IUserCenter. Each
 * injectMembers call resolves the login provider first and the user center provider second. Each
 * value is written by its own static inject method, which callers may also use with values they
 * already have.
 */
package com.ss.android.ugc.flame.rank.viewholders;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankItemInjector implements MembersInjector<FlameRankItemViewHolder> {
    private final Provider<ILogin> loginProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public RankItemInjector(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider) {
        this.loginProvider = loginProvider;
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<FlameRankItemViewHolder> create(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider) {
        return new RankItemInjector(loginProvider, userCenterProvider);
    }

    @Override
    public void injectMembers(FlameRankItemViewHolder instance) {
        // If the login provider throws, userCenter is never set, because the two steps run in this
        // fixed order.
        injectLogin(instance, this.loginProvider.get());
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    public static void injectLogin(FlameRankItemViewHolder instance, ILogin login) {
        // A direct field write that overwrites any earlier value, with no null check.
        instance.login = login;
    }

    public static void injectUserCenter(FlameRankItemViewHolder instance, IUserCenter userCenter) {
        // A direct field write. The field must be reachable from this package.
        instance.userCenter = userCenter;
    }
}
