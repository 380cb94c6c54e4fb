/*
 * Fills eight injected fields of a UserProfileToolBarBlock. injectMembers resolves seven Providers
 * once each and passes the values to public static setters. The AdPolicy Provider is instead
 * wrapped in DoubleCheck.lazy, so the block gets a Lazy that resolves AdPolicy on its first get()
 * and returns that same value afterwards. Several fields are named differently from their
 * dependencies, as noted on the setters.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UserProfileToolBarBlockInjector implements MembersInjector<UserProfileToolBarBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;

    private final Provider<IM> imProvider;

    private final Provider<ILogin> loginProvider;

    private final Provider<BlockService> blockServiceProvider;

    private final Provider<IMocProfileFollowService> mocProfileFollowServiceProvider;

    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

    private final Provider<AdPolicy> navAbProvider;

    /**
     * Only stores the Providers; nothing is resolved until injectMembers runs.
     */
    public UserProfileToolBarBlockInjector(Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<IM> imProvider, Provider<ILogin> loginProvider, Provider<BlockService> blockServiceProvider, Provider<IMocProfileFollowService> mocProfileFollowServiceProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider, Provider<AdPolicy> navAbProvider) {
        this.userCenterProvider = userCenterProvider;
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.imProvider = imProvider;
        this.loginProvider = loginProvider;
        this.blockServiceProvider = blockServiceProvider;
        this.mocProfileFollowServiceProvider = mocProfileFollowServiceProvider;
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
        this.navAbProvider = navAbProvider;
    }

    @Override
    public void injectMembers(UserProfileToolBarBlock instance) {
        // Each setter only assigns one field, so the order of these calls has no effect on the
        // result.
        injectUserCenter(instance, userCenterProvider.get());
        injectShareDialogHelper(instance, shareDialogHelperProvider.get());
        injectIm(instance, imProvider.get());
        injectLogin(instance, loginProvider.get());
        injectBlockService(instance, blockServiceProvider.get());
        injectMocProfileFollowService(instance, mocProfileFollowServiceProvider.get());
        injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
        // Wrapping defers creating AdPolicy until the block first asks for it, instead of
        // resolving it during injection.
        injectNavAb(instance, DoubleCheck.lazy(navAbProvider));
    }

    public static void injectBlockService(UserProfileToolBarBlock instance, BlockService blockService) {
        instance.blockService = blockService;
    }

    public static void injectIm(UserProfileToolBarBlock instance, IM im) {
        instance.im = im;
    }

    public static void injectLogin(UserProfileToolBarBlock instance, ILogin login) {
        instance.login = login;
    }

    public static void injectMocProfileFollowService(UserProfileToolBarBlock instance, IMocProfileFollowService mocProfileFollowService) {
        instance.mocProfileFollowService = mocProfileFollowService;
    }

    /**
     * The Lazy is stored in sideNavProvider, a field whose name differs from the parameter name.
     */
    public static void injectNavAb(UserProfileToolBarBlock instance, Lazy<AdPolicy> navAb) {
        instance.sideNavProvider = navAb;
    }

    /**
     * The share dialog Provider and setter are named for a helper, but the value goes into
     * shareDialogBuilder.
     */
    public static void injectShareDialogHelper(UserProfileToolBarBlock instance, ShareDialogBuilder shareDialogBuilder) {
        instance.shareDialogBuilder = shareDialogBuilder;
    }

    public static void injectUserCenter(UserProfileToolBarBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * The VigoUpdateHelper is stored in followDialogManager.
     */
    public static void injectVigoUpdateHelper(UserProfileToolBarBlock instance, VigoUpdateHelper vigoUpdateHelper) {
        instance.followDialogManager = vigoUpdateHelper;
    }

    /**
     * Static factory whose Provider arguments follow the constructor's order exactly; swapping two
     * Providers of different types will not compile, so keep that order.
     */
    public static MembersInjector<UserProfileToolBarBlock> create(Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<IM> imProvider, Provider<ILogin> loginProvider, Provider<BlockService> blockServiceProvider, Provider<IMocProfileFollowService> mocProfileFollowServiceProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider, Provider<AdPolicy> navAbProvider) {
        return new UserProfileToolBarBlockInjector(userCenterProvider, shareDialogHelperProvider, imProvider, loginProvider, blockServiceProvider, mocProfileFollowServiceProvider, vigoUpdateHelperProvider, navAbProvider);
    }
}
