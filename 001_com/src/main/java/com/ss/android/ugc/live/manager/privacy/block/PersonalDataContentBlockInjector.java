/*
 * Dagger member injector that sets the userCenter field of PersonalDataContentBlock from one
 * provider, which is only stored when the injector is built.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDataContentBlockInjector implements MembersInjector<PersonalDataContentBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public PersonalDataContentBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<PersonalDataContentBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new PersonalDataContentBlockInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(PersonalDataContentBlock instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    public static void injectUserCenter(PersonalDataContentBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
