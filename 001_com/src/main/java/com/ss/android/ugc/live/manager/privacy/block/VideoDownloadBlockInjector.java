/*
 * Fills the privacyManager and userCenter fields of a VideoDownloadBlock from two providers.
 * injectMembers pulls one value from each provider per call and hands it to a public static
 * setter, which writes the field directly and can also be used without a provider.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  VideoDownloadBlockInjector  implements MembersInjector<VideoDownloadBlock> {

    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public static MembersInjector<VideoDownloadBlock> create(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new VideoDownloadBlockInjector( allowSettingRepositoryProvider,  userCenterProvider);
    }

    @Override
    public void injectMembers(VideoDownloadBlock instance) {
        // PrivacyManager comes first; an exception there leaves userCenter unset too.
        injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    public VideoDownloadBlockInjector(Provider<PrivacyManager> allowSettingRepositoryProvider,  Provider<IUserCenter> userCenterProvider) {
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * Writes into the block's privacyManager field.
     */
    public static void injectAllowSettingRepository(VideoDownloadBlock instance, PrivacyManager privacyManager) {
        instance.privacyManager = privacyManager;
    }

    public static void injectUserCenter(VideoDownloadBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

}
