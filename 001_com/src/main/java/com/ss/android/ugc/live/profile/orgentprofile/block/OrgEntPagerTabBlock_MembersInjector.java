/*
 * Dagger members injector that fills OrgEntPagerTabBlock's package-visible userCenter field.
 * injectMembers takes one instance from the provider on each call, and the static injectUserCenter
 * assigns an instance that is already at hand.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgEntPagerTabBlock_MembersInjector implements MembersInjector<OrgEntPagerTabBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public OrgEntPagerTabBlock_MembersInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<OrgEntPagerTabBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new OrgEntPagerTabBlock_MembersInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(OrgEntPagerTabBlock instance) {
        // A new get() per injection, so whether blocks share one user center depends on the
        // provider's scope.
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectUserCenter(OrgEntPagerTabBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
