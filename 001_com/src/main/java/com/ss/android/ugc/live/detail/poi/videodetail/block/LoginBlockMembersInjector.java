/*
 * Fills three fields of the header block: a members injector for the share handler, the user
 * center and the login service. injectMembers reads each provider once per call and passes the
 * values to static setters, which write the block's fields directly and may also be called on
 * their own. The share entry is an injector, not a handler, so applying it to a share handler is
 * left to the block.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoShareHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginBlockMembersInjector implements MembersInjector<PoiVideoHeaderBlock> {
    private final Provider<MembersInjector<PoiVideoShareHandler>> shareOperatorProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ILogin> loginProvider;

    public static MembersInjector<PoiVideoHeaderBlock> create(Provider<MembersInjector<PoiVideoShareHandler>> shareOperatorProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
        return new LoginBlockMembersInjector(shareOperatorProvider, userCenterProvider, loginProvider);
    }

    public LoginBlockMembersInjector(Provider<MembersInjector<PoiVideoShareHandler>> shareOperatorProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
        this.shareOperatorProvider = shareOperatorProvider;
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
    }

    @Override
    public void injectMembers(PoiVideoHeaderBlock instance) {
        // Fields are set in the order share injector, user center, login. None of the setters
        // checks for null, so a provider returning null leaves that field null.
        LoginBlockMembersInjector.injectShareOperatorMembersInjector(instance, this.shareOperatorProvider.get());
        LoginBlockMembersInjector.injectUserCenter(instance, this.userCenterProvider.get());
        LoginBlockMembersInjector.injectLogin(instance, this.loginProvider.get());
    }

    public static void injectLogin(PoiVideoHeaderBlock instance, ILogin login) {
        instance.login = login;
    }

    public static void injectShareOperatorMembersInjector(PoiVideoHeaderBlock instance, MembersInjector<PoiVideoShareHandler> shareOperatorMembersInjector) {
        instance.shareOperatorMembersInjector = shareOperatorMembersInjector;
    }

    public static void injectUserCenter(PoiVideoHeaderBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
