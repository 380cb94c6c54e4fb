/*
 * Dagger member injector that fills the userCenter field of HideCircleInProfileBlock; the
 * constructor and create only keep the provider.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HideCircleInProfileBlockInjector implements MembersInjector<HideCircleInProfileBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public HideCircleInProfileBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<HideCircleInProfileBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new HideCircleInProfileBlockInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(HideCircleInProfileBlock instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    public static void injectUserCenter(HideCircleInProfileBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
