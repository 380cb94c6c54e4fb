/*
 * Dagger members injector that fills NewRecommendUserViewHolder's userCenter and login fields from
 * two providers, calling each provider's get once per injectMembers call, with the user center
 * first. The static inject methods set one field directly, and create builds an injector from the
 * two providers.
 */
package com.ss.android.ugc.live.contacts.adapter;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntityMembersInjector implements MembersInjector<NewRecommendUserViewHolder> {
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ILogin> loginProvider;

    @Override
    public void injectMembers(NewRecommendUserViewHolder instance) {
        // The fields are assigned directly from another class, so they cannot be private in the
        // holder.
        injectUserCenter(instance, userCenterProvider.get());
        injectLogin(instance, loginProvider.get());
    }

    public static void injectLogin(NewRecommendUserViewHolder instance, ILogin login) {
        instance.login = login;
    }

    public static void injectUserCenter(NewRecommendUserViewHolder instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public EntityMembersInjector(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
    }

    public static MembersInjector<NewRecommendUserViewHolder> create(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
        return new EntityMembersInjector(userCenterProvider, loginProvider);
    }
}
