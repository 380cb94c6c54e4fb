/*
 * Fills the privacyManager and userCenter fields of a StrangerCommentBlock. injectMembers takes a
 * value from each provider per call and passes it to the matching static setter, which assigns it
 * straight to the block.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  StrangerCommentBlockInjector  implements MembersInjector<StrangerCommentBlock> {

    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public static MembersInjector<StrangerCommentBlock> create(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new StrangerCommentBlockInjector( allowSettingRepositoryProvider,  userCenterProvider);
    }

    @Override
    public void injectMembers(StrangerCommentBlock instance) {
        // Order is PrivacyManager, then IUserCenter; if the first provider throws, neither field
        // is written.
        injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    public StrangerCommentBlockInjector(Provider<PrivacyManager> allowSettingRepositoryProvider,  Provider<IUserCenter> userCenterProvider) {
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * Writes the given PrivacyManager to the block's privacyManager field; callers use this method
     * name to set that field.
     */
    public static void injectAllowSettingRepository(StrangerCommentBlock instance, PrivacyManager privacyManager) {
        instance.privacyManager = privacyManager;
    }

    public static void injectUserCenter(StrangerCommentBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

}
