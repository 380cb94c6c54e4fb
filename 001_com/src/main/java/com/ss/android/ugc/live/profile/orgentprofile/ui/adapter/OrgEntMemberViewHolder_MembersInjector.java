/*
 * Fills the view holder's injected fields from three providers. The holder's constructor calls
 * injectMembers, which asks each provider for a value and writes it through a static setter; the
 * setters can also set one field on its own.
 */
package com.ss.android.ugc.live.profile.orgentprofile.ui.adapter;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgEntMemberViewHolder_MembersInjector implements MembersInjector<OrgEntMemberViewHolder> {

    /**
     * Providers are kept instead of values, so each injection gets what the provider returns at
     * that moment.
     */
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<DetailIntentFactory> jumperProvider;

    @Override
    public void injectMembers(OrgEntMemberViewHolder instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
        injectLogin(instance, this.loginProvider.get());
        injectDetailActivityJumper(instance, this.jumperProvider.get());
    }

    public static void injectDetailActivityJumper(OrgEntMemberViewHolder instance, DetailIntentFactory jumper) {
        instance.detailJumper = jumper;
    }

    public static void injectLogin(OrgEntMemberViewHolder instance, ILogin login) {
        instance.login = login;
    }

    public static void injectUserCenter(OrgEntMemberViewHolder instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Wraps the given providers in a new injector; nothing is fetched until injectMembers runs.
     */
    public static MembersInjector<OrgEntMemberViewHolder> create(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<DetailIntentFactory> jumperProvider) {
        return new OrgEntMemberViewHolder_MembersInjector(userCenterProvider, loginProvider, jumperProvider);
    }

    public OrgEntMemberViewHolder_MembersInjector(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<DetailIntentFactory> jumperProvider) {
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
        this.jumperProvider = jumperProvider;
    }
}
