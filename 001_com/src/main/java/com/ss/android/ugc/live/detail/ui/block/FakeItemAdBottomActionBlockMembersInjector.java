/*
 * Sets the user center field of a FakeItemAdBottomActionBlock under Dagger's MembersInjector
 * contract. The provider is stored when the injector is built, and each injectMembers call asks it
 * for a value and writes that value into the block.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FakeItemAdBottomActionBlockMembersInjector implements MembersInjector<FakeItemAdBottomActionBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public FakeItemAdBottomActionBlockMembersInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<FakeItemAdBottomActionBlock> create(Provider<IUserCenter> userCenterProvider) {
         return new FakeItemAdBottomActionBlockMembersInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(FakeItemAdBottomActionBlock instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    /**
     * Static, so a caller that already holds a user center can set the field directly. Like
     * injectMembers, it writes whatever value it is given, null included.
     */
    public static void injectUserCenter(FakeItemAdBottomActionBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
