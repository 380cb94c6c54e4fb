/*
 * Supplies Dagger with the ViewHolderFactory for FollowContractEntryViewHolder. get() takes a
 * members injector and a ContactsUploadManager from their providers and passes both to
 * FollowViewHolderModule, whose lambda builds and injects each holder. The static create and
 * provide methods let callers build the factory, or the value itself, without going through an
 * instance. The provide step refuses a null result.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowContractEntryViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowContractEntryViewHolderFactory implements Factory<ViewHolderFactory> {
    private final Provider<MembersInjector<FollowContractEntryViewHolder>> injectorProvider;
    private final Provider<ContactsUploadManager> contactProvider;

    @Override
    public ViewHolderFactory get() {
        // Both providers are asked again on every call to get(). Whether the injector and manager
        // are shared between calls therefore depends on how their own bindings are scoped.
        return provideComSsAndroidUgcLiveFollowRecommendAdapterFollowContractEntryViewHolderFactory(this.injectorProvider.get(), this.contactProvider.get());
    }

    public FollowContractEntryViewHolderFactory(Provider<MembersInjector<FollowContractEntryViewHolder>> injectorProvider, Provider<ContactsUploadManager> contactProvider) {
        this.injectorProvider = injectorProvider;
        this.contactProvider = contactProvider;
    }

    public static FollowContractEntryViewHolderFactory create(Provider<MembersInjector<FollowContractEntryViewHolder>> injectorProvider, Provider<ContactsUploadManager> contactProvider) {
        return new FollowContractEntryViewHolderFactory(injectorProvider, contactProvider);
    }

    public static ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowContractEntryViewHolderFactory(MembersInjector<FollowContractEntryViewHolder> injector, ContactsUploadManager contactsUploadManager) {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // method returns null, so callers never receive null.
        return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterFollowContractEntryViewHolderFactory(injector, contactsUploadManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
