/*
 * Fills the privacyManager and userCenter fields of a VideoDownloadShareBlock. Each injectMembers
 * call reads the PrivacyManager provider and then the IUserCenter provider, and passes each value
 * to a static setter that assigns it to the block with no null check.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  VideoDownloadShareBlockInjector  implements MembersInjector<VideoDownloadShareBlock> {

    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public static MembersInjector<VideoDownloadShareBlock> create(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new VideoDownloadShareBlockInjector( allowSettingRepositoryProvider,  userCenterProvider);
    }

    @Override
    public void injectMembers(VideoDownloadShareBlock instance) {
        // Because get is called on every injection, whether two blocks share one PrivacyManager is
        // decided by the provider's binding, not here.
        injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    public VideoDownloadShareBlockInjector(Provider<PrivacyManager> allowSettingRepositoryProvider,  Provider<IUserCenter> userCenterProvider) {
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * Stores into the block's privacyManager field.
     */
    public static void injectAllowSettingRepository(VideoDownloadShareBlock instance, PrivacyManager privacyManager) {
        instance.privacyManager = privacyManager;
    }

    public static void injectUserCenter(VideoDownloadShareBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

}
