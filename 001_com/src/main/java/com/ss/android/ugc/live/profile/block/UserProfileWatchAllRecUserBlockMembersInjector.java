/*
 * Dagger members injector for UserProfileWatchAllRecUserBlock that fills its user center and
 * follow-service fields. The providers are stored at construction. Each injectMembers call fetches
 * one value from each provider and writes it through the static setters, which callers may also
 * invoke directly with ready values.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileWatchAllRecUserBlockMembersInjector implements MembersInjector<UserProfileWatchAllRecUserBlock> {

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<IMocProfileFollowService> followServiceProvider;

    public UserProfileWatchAllRecUserBlockMembersInjector(
            Provider<IUserCenter> userCenterProvider,
            Provider<IMocProfileFollowService> followServiceProvider) {

        this.userCenterProvider = userCenterProvider;
        this.followServiceProvider = followServiceProvider;
    }

    public static MembersInjector<UserProfileWatchAllRecUserBlock> create(
            Provider<IUserCenter> userCenterProvider,
            Provider<IMocProfileFollowService> followServiceProvider) {

        return new UserProfileWatchAllRecUserBlockMembersInjector(
                userCenterProvider, followServiceProvider);
    }

    /**
     * User center first, then the follow service, each fetched fresh from its provider on every
     * call.
     */
    @Override
    public void injectMembers(UserProfileWatchAllRecUserBlock instance) {

        injectUserCenter(instance, userCenterProvider.get());
        injectMocProfileFollowService(instance, followServiceProvider.get());
    }

    public static void injectUserCenter(UserProfileWatchAllRecUserBlock instance,
            IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * The service goes into profileFollowService, which is named differently from the
     * mocProfileFollowService field filled by the about-rec injector.
     */
    public static void injectMocProfileFollowService(UserProfileWatchAllRecUserBlock instance,
            IMocProfileFollowService mocProfileFollowService) {
        instance.profileFollowService = mocProfileFollowService;
    }
}
