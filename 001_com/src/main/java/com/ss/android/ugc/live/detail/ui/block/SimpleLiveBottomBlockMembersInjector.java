/*
 * Dagger members injector that sets DetailSimpleLiveBottomBlock's userCenter field from a Provider
 * of IUserCenter. The constructor and create only store the provider. Each injectMembers call
 * fetches a value and hands it to the static injectUserCenter, which can also set the field
 * directly.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleLiveBottomBlockMembersInjector implements MembersInjector<DetailSimpleLiveBottomBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public SimpleLiveBottomBlockMembersInjector(Provider<IUserCenter> provider) {
        this.userCenterProvider = provider;
    }

    public static MembersInjector<DetailSimpleLiveBottomBlock> create(Provider<IUserCenter> provider) {
        return new SimpleLiveBottomBlockMembersInjector(provider);
    }

    @Override
    public void injectMembers(DetailSimpleLiveBottomBlock detailSimpleLiveBottomBlock) {
        injectUserCenter(detailSimpleLiveBottomBlock, this.userCenterProvider.get());
    }

    public static void injectUserCenter(DetailSimpleLiveBottomBlock detailSimpleLiveBottomBlock, IUserCenter iUserCenter) {
        detailSimpleLiveBottomBlock.userCenter = iUserCenter;
    }
}
