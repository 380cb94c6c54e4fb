/*
 * Fills the allowSettingRepository and userCenter fields of a PreUploadShowBlock. injectMembers
 * pulls one value from each of the two providers, in that order, and passes it to a static setter
 * that writes the field directly; the setters can also be used alone to set a single field.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  PreUploadShowBlockInjector  implements MembersInjector<PreUploadShowBlock> {

    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public static MembersInjector<PreUploadShowBlock> create(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new PreUploadShowBlockInjector( allowSettingRepositoryProvider,  userCenterProvider);
    }

    @Override
    public void injectMembers(PreUploadShowBlock instance) {
        // Fields are set one after another, so if the PrivacyManager provider throws, userCenter
        // is left unset as well.
        injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    public PreUploadShowBlockInjector(Provider<PrivacyManager> allowSettingRepositoryProvider,  Provider<IUserCenter> userCenterProvider) {
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * The PrivacyManager goes into the block's allowSettingRepository field with no null check.
     */
    public static void injectAllowSettingRepository(PreUploadShowBlock instance, PrivacyManager allowSettingRepository) {
        instance.allowSettingRepository = allowSettingRepository;
    }

    public static void injectUserCenter(PreUploadShowBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

}
