/*
 * Dagger members injector for HeaderPictureBlock: injectMembers takes one value from each of its
 * two providers and assigns the user center and the URL scheme handler to the block's fields
 * through static setters, which can also be used on their own; create builds an injector from the
 * two providers.
 */
package com.ss.android.ugc.live.profile.newprofile;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPictureBlockMembersInjector implements MembersInjector<HeaderPictureBlock> {
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<UrlSchemeHandler> schemaHelperProvider;

    public NewPictureBlockMembersInjector(Provider<IUserCenter> userCenterProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
        this.userCenterProvider = userCenterProvider;
        this.schemaHelperProvider = schemaHelperProvider;
    }

    @Override
    public void injectMembers(HeaderPictureBlock instance) {
        // User center is set before the scheme handler; if the first provider throws, the scheme
        // handler field is left unassigned.
        injectUserCenter(instance, (IUserCenter) this.userCenterProvider.get());
        injectSchemaHelper(instance, (UrlSchemeHandler) this.schemaHelperProvider.get());
    }

    public static void injectSchemaHelper(HeaderPictureBlock instance, UrlSchemeHandler schemaHelper) {
        instance.schemaHelper = schemaHelper;
    }

    public static void injectUserCenter(HeaderPictureBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static MembersInjector<HeaderPictureBlock> create(Provider<IUserCenter> userCenterProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
        return new NewPictureBlockMembersInjector(userCenterProvider, schemaHelperProvider);
    }
}
