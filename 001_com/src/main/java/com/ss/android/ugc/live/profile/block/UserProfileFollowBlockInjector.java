/*
 * Fills the injectable fields of a UserProfileFollowBlock from four Providers. injectMembers calls
 * get() on each Provider once per call and hands the result to a static setter. Those setters are
 * public so other injection code can set a single field directly. The VigoUpdateHelper goes into
 * the block's followDialogService field, so that field's name does not match the dependency type.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFollowBlockInjector implements MembersInjector<UserProfileFollowBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<IM> imProvider;

    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

    private final Provider<IMocProfileFollowService> mocProfileFollowServiceProvider;

    /**
     * Only stores the Providers; no dependency is resolved until injectMembers runs.
     */
    public UserProfileFollowBlockInjector(Provider<IUserCenter> userCenterProvider, Provider<IM> imProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider, Provider<IMocProfileFollowService> mocProfileFollowServiceProvider) {
        this.userCenterProvider = userCenterProvider;
        this.imProvider = imProvider;
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
        this.mocProfileFollowServiceProvider = mocProfileFollowServiceProvider;
    }

    @Override
    public void injectMembers(UserProfileFollowBlock instance) {
        // The user center, IM, VigoUpdateHelper and follow service are set in that order; each
        // setter only assigns a field, so the order has no other effect.
        injectUserCenter(instance, userCenterProvider.get());
        injectIm(instance, imProvider.get());
        injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
        injectMocProfileFollowService(instance, mocProfileFollowServiceProvider.get());
    }

    public static void injectIm(UserProfileFollowBlock instance, IM im) {
        instance.im = im;
    }

    public static void injectMocProfileFollowService(UserProfileFollowBlock instance, IMocProfileFollowService mocProfileFollowService) {
        instance.mocProfileFollowService = mocProfileFollowService;
    }

    public static void injectUserCenter(UserProfileFollowBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * The VigoUpdateHelper is written to followDialogService, not to a field named after the
     * helper.
     */
    public static void injectVigoUpdateHelper(UserProfileFollowBlock instance, VigoUpdateHelper vigoUpdateHelper) {
        instance.followDialogService = vigoUpdateHelper;
    }

    /**
     * Static factory that takes the same four Providers as the constructor.
     */
    public static MembersInjector<UserProfileFollowBlock> create(Provider<IUserCenter> userCenterProvider, Provider<IM> imProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider, Provider<IMocProfileFollowService> mocProfileFollowServiceProvider) {
        return new UserProfileFollowBlockInjector(userCenterProvider, imProvider, vigoUpdateHelperProvider, mocProfileFollowServiceProvider);
    }
}
