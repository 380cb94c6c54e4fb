/*
 * Dagger members injector for the view: it holds a Provider of PlatformSync, and on injectMembers
 * it fetches one instance and assigns it to the view's package-private postSynchronizer field.
 * create is the factory for this injector, and the static injectPostSynchronizer performs the
 * assignment without needing an injector instance.
 */
package com.ss.android.ugc.live.tools.publish.view;

import com.ss.android.ugc.core.share.sync.PlatformSync;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishSyncVigoViewMembersInjector implements MembersInjector<PublishSyncVigoView> {
    private final Provider<PlatformSync> postSynchronizerProvider;

    public PublishSyncVigoViewMembersInjector(Provider<PlatformSync> postSynchronizerProvider) {
        this.postSynchronizerProvider = postSynchronizerProvider;
    }

    public static MembersInjector<PublishSyncVigoView> create(Provider<PlatformSync> postSynchronizerProvider) {
        return new PublishSyncVigoViewMembersInjector(postSynchronizerProvider);
    }

    @Override
    public void injectMembers(PublishSyncVigoView instance) {
        injectPostSynchronizer(instance, this.postSynchronizerProvider.get());
    }

    public static void injectPostSynchronizer(PublishSyncVigoView instance, PlatformSync postSynchronizer) {
        instance.postSynchronizer = postSynchronizer;
    }
}
