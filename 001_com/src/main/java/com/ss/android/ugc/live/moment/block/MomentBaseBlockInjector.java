/*
 * Fills the userCenter, login and dataCenter fields of a CircleInfoBlock from three Dagger
 * providers. injectMembers pulls one value from each provider per call, in the order user center,
 * login, data repository, and hands each value to a static setter. The static setters can also be
 * called on their own when the values are already at hand. The setters assign the block's fields
 * directly, so those fields must stay visible to this package.
 */
package com.ss.android.ugc.live.moment.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MomentBaseBlockInjector implements MembersInjector<CircleInfoBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ILogin> loginProvider;

    private final Provider<CommunityMediaRepository> dataCenterProvider;

    public MomentBaseBlockInjector(Provider<IUserCenter> userCenterProvider,
            Provider<ILogin> loginProvider, Provider<CommunityMediaRepository> dataCenterProvider) {
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
        this.dataCenterProvider = dataCenterProvider;
    }

    /**
     * Calls get() on every provider each time. Whether a block shares instances with other blocks
     * therefore depends on how the providers are scoped, not on this class.
     */
    @Override
    public void injectMembers(CircleInfoBlock instance) {
        injectUserCenter(instance, userCenterProvider.get());
        injectLogin(instance, loginProvider.get());
        injectDataCenter(instance, dataCenterProvider.get());
    }

    public static MembersInjector<CircleInfoBlock> create(
            Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
            Provider<CommunityMediaRepository> dataCenterProvider) {
        return new MomentBaseBlockInjector(userCenterProvider, loginProvider, dataCenterProvider);
    }

    public static void injectUserCenter(CircleInfoBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectLogin(CircleInfoBlock instance, ILogin login) {
        instance.login = login;
    }

    public static void injectDataCenter(CircleInfoBlock instance,
            CommunityMediaRepository dataCenter) {
        instance.dataCenter = dataCenter;
    }
}
