/*
 * A Dagger MembersInjector that fills DetailFlameSendOperator.userCenter from a
 * Provider<IUserCenter>. create only wraps the provider. injectMembers asks the provider for a
 * value on each call and passes it to injectUserCenter, which callers may also use directly with a
 * value they already hold.
 */
package com.ss.android.ugc.flame.outsideserviceimp.detailflame;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterInjector implements MembersInjector<DetailFlameSendOperator> {
    private final Provider<IUserCenter> userCenterProvider;

    public static MembersInjector<DetailFlameSendOperator> create(Provider<IUserCenter> userCenterProvider) {
        return new UserCenterInjector(userCenterProvider);
    }

    public UserCenterInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public void injectMembers(DetailFlameSendOperator instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    public static void injectUserCenter(DetailFlameSendOperator instance, IUserCenter userCenter) {
        // A plain field write with no null check, so the userCenter field must be visible from
        // this package.
        instance.userCenter = userCenter;
    }
}
