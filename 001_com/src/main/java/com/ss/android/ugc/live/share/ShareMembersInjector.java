/*
 * Dagger members injector that fills the share field of a SharePopupManager: injectMembers takes a
 * fresh Share from the provider at injection time and passes it to the static injectShare, which
 * assigns the field directly.
 */
package com.ss.android.ugc.live.share;

import com.ss.android.ugc.core.depend.share.Share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareMembersInjector implements MembersInjector<SharePopupManager> {
    private final Provider<Share> shareProvider;

    public ShareMembersInjector(Provider<Share> shareProvider) {
        this.shareProvider = shareProvider;
    }

    public static MembersInjector<SharePopupManager> create(Provider<Share> shareProvider) {
        return new ShareMembersInjector(shareProvider);
    }

    @Override
    public void injectMembers(SharePopupManager instance) {
        injectShare(instance, shareProvider.get());
    }

    public static void injectShare(SharePopupManager instance, Share share) {
        instance.share = share;
    }
}
