/*
 * Dagger members injector that fills three fields of a MyProfileToolBarBlock. The constructor and
 * create only store the providers. injectMembers calls each provider's get once per injection and
 * hands the value to a matching static setter. The setters are public and static, so callers can
 * also write a field directly with a ready value and skip the providers.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileToolBarBlockMembersInjector implements MembersInjector<MyProfileToolBarBlock> {

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Supplies a ShareDialogBuilder, which ends up in the block's shareBuilder field.
     */
    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;

    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

    public MyProfileToolBarBlockMembersInjector(
            Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider,
            Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {

        this.userCenterProvider = userCenterProvider;
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
    }

    public static MembersInjector<MyProfileToolBarBlock> create(Provider<IUserCenter> userCenterProvider,
            Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {

        return new MyProfileToolBarBlockMembersInjector(userCenterProvider, shareDialogHelperProvider,vigoUpdateHelperProvider);
    }

    /**
     * Fields are written in this order: user center, share builder, update helper. Each provider
     * is asked again on every call, so whether two blocks share an instance depends on the
     * provider's scope.
     */
    @Override
    public void injectMembers(MyProfileToolBarBlock instance) {

        injectUserCenter(instance, this.userCenterProvider.get());

        injectShareDialogHelper(instance, this.shareDialogHelperProvider.get());
        injectVigoUpdateHelper(instance, this.vigoUpdateHelperProvider.get());
    }

    public static void injectUserCenter(MyProfileToolBarBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectShareDialogHelper(MyProfileToolBarBlock instance, ShareDialogBuilder shareBuilder) {
        instance.shareBuilder = shareBuilder;
    }

    /**
     * The VigoUpdateHelper is stored in the field named upgradeDialogHelper.
     */
    public static void injectVigoUpdateHelper(MyProfileToolBarBlock instance, VigoUpdateHelper upgradeDialogHelper) {
        instance.upgradeDialogHelper = upgradeDialogHelper;
    }
}
