/*
 * Sets the userCenter field of a PersonalDataDownloadBlock from an injected provider. The static
 * setter can also be called directly to set the field without a provider.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  PersonalDataDownloadBlockInjector  implements MembersInjector<PersonalDataDownloadBlock> {

    private final Provider<IUserCenter> userCenterProvider;

    public static MembersInjector<PersonalDataDownloadBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new PersonalDataDownloadBlockInjector( userCenterProvider);
    }

    @Override
    public void injectMembers(PersonalDataDownloadBlock instance) {
        // Calls get on the provider each time a block is injected, so whether blocks share one
        // IUserCenter depends on how that provider is bound.
        injectUserCenter(instance, userCenterProvider.get());
    }

    public PersonalDataDownloadBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static void injectUserCenter(PersonalDataDownloadBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

}
