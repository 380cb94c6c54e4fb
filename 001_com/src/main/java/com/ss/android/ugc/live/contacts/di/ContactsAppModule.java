/*
 * Declares the application-wide contacts bindings as one chain: the ServiceFactory creates the
 * FindFriendAppApi, that API and a Gson go into the FriendContactsRepository, and the repository
 * feeds the ContactsUploadManager. All three bindings are @PerApplication, so each object is built
 * once per application component and then shared by everything injected from it.
 */
package com.ss.android.ugc.live.contacts.di;

import android.content.Context;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.contacts.api.FindFriendAppApi;
import com.ss.android.ugc.live.contacts.repository.FriendContactsRepository;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ContactsAppModule {
    @PerApplication
    @Provides
    FindFriendAppApi provideFindFriendAppApi(ServiceFactory retrofit) {
        return retrofit.create(FindFriendAppApi.class);
    }

    @PerApplication
    @Provides
    FriendContactsRepository provideFindFriendRepository(
            FindFriendAppApi api, Gson gson) {
        return new FriendContactsRepository(api, gson);
    }

    @PerApplication
    @Provides
    ContactsUploadManager provideFindFriendManager(
            IUserCenter userCenter, FriendContactsRepository repository, PrivacyManager privacyManager, Context context) {
        // The method takes user center, repository, privacy manager, context, but the constructor
        // takes user center, context, privacy manager, repository. Keep this reordering in step if
        // either signature changes.
        return new ContactsUploadManager(userCenter, context, privacyManager, repository);
    }
}
