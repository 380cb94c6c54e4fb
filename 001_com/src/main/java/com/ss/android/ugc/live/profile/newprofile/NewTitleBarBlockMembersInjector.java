/*
 * Dagger members injector for ProfileTitleBarBlock that supplies five dependencies: the share
 * dialog builder, login, IM, block service and user center. injectMembers pulls one value from
 * each provider and writes it into the matching field through a static setter; the setters are
 * public so other code can inject a single field with an instance it already holds. create is the
 * factory that wraps the five providers.
 */
package com.ss.android.ugc.live.profile.newprofile;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewTitleBarBlockMembersInjector implements MembersInjector<ProfileTitleBarBlock> {
    /**
     * Providers are stored instead of values, so each injectMembers call fetches its dependencies
     * at injection time.
     */
    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<IM> imProvider;
    private final Provider<BlockService> blockServiceProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public NewTitleBarBlockMembersInjector(Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<ILogin> loginProvider, Provider<IM> imProvider, Provider<BlockService> blockServiceProvider, Provider<IUserCenter> userCenterProvider) {
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.loginProvider = loginProvider;
        this.imProvider = imProvider;
        this.blockServiceProvider = blockServiceProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public void injectMembers(ProfileTitleBarBlock instance) {
        // Fields are filled in share dialog, login, IM, block service, user center order; a
        // provider that throws stops the sequence and leaves the later fields unassigned.
        injectShareDialogHelper(instance, (ShareDialogBuilder) this.shareDialogHelperProvider.get());
        injectLogin(instance, (ILogin) this.loginProvider.get());
        injectIm(instance, (IM) this.imProvider.get());
        injectBlockService(instance, (BlockService) this.blockServiceProvider.get());
        injectUserCenter(instance, (IUserCenter) this.userCenterProvider.get());
    }

    /**
     * Static setters keep no state, so they work without an injector instance.
     */
    public static void injectBlockService(ProfileTitleBarBlock instance, BlockService blockService) {
        instance.blockService = blockService;
    }

    public static void injectIm(ProfileTitleBarBlock instance, IM im) {
        instance.im = im;
    }

    public static void injectLogin(ProfileTitleBarBlock instance, ILogin login) {
        instance.login = login;
    }

    public static void injectShareDialogHelper(ProfileTitleBarBlock instance, ShareDialogBuilder shareDialogHelper) {
        instance.shareDialogHelper = shareDialogHelper;
    }

    public static void injectUserCenter(ProfileTitleBarBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static MembersInjector<ProfileTitleBarBlock> create(Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<ILogin> loginProvider, Provider<IM> imProvider, Provider<BlockService> blockServiceProvider, Provider<IUserCenter> userCenterProvider) {
        return new NewTitleBarBlockMembersInjector(shareDialogHelperProvider, loginProvider, imProvider, blockServiceProvider, userCenterProvider);
    }
}
