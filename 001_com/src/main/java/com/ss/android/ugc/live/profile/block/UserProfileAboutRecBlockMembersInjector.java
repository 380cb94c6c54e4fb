/*
 * Dagger members injector for UserProfileAboutRecBlock that fills two fields, userCenter and
 * mocProfileFollowService. create and the constructor only keep the providers. injectMembers pulls
 * one value from each provider per call and passes it to the matching public static setter.
 * Callers can also use those setters on their own to set a field from a ready value.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileAboutRecBlockMembersInjector implements MembersInjector<UserProfileAboutRecBlock> {

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<IMocProfileFollowService> followServiceProvider;

    public UserProfileAboutRecBlockMembersInjector(
            Provider<IUserCenter> userCenterProvider,
            Provider<IMocProfileFollowService> followServiceProvider) {

        this.userCenterProvider = userCenterProvider;
        this.followServiceProvider = followServiceProvider;
    }

    public static MembersInjector<UserProfileAboutRecBlock> create(
            Provider<IUserCenter> userCenterProvider,
            Provider<IMocProfileFollowService> followServiceProvider) {

        return new UserProfileAboutRecBlockMembersInjector(
                userCenterProvider, followServiceProvider);
    }

    /**
     * The user center is set before the follow service. Each call asks the providers again rather
     * than reusing values from an earlier injection.
     */
    @Override
    public void injectMembers(UserProfileAboutRecBlock instance) {

        injectUserCenter(instance, userCenterProvider.get());
        injectMocProfileFollowService(instance, followServiceProvider.get());
    }

    public static void injectUserCenter(UserProfileAboutRecBlock instance,
            IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Plain field write with no null check, so a null service is stored as given.
     */
    public static void injectMocProfileFollowService(UserProfileAboutRecBlock instance,
            IMocProfileFollowService mocProfileFollowService) {
        instance.mocProfileFollowService = mocProfileFollowService;
    }
}
