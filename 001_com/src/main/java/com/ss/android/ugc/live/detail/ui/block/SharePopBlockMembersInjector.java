/*
 * Dagger members injector for SharePopBlock. injectMembers takes one FullScreenManager and one
 * Share from its providers and assigns them, through the static helpers, to the block's two
 * @Inject fields. The constructor and create only store the providers, so nothing is fetched until
 * injectMembers runs.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePopBlockMembersInjector implements MembersInjector<SharePopBlock> {
    private final Provider<FullScreenManager> detailFullScreenViewManagerProvider;
    private final Provider<Share> shareProvider;

    @Override
    public void injectMembers(SharePopBlock sharePopBlock) {
        // Every call asks both providers again; how many instances that yields depends on the
        // providers' scoping.
        injectDetailFullScreenViewManager(sharePopBlock, this.detailFullScreenViewManagerProvider.get());
        injectShare(sharePopBlock, this.shareProvider.get());
    }

    public static void injectDetailFullScreenViewManager(SharePopBlock sharePopBlock, FullScreenManager fullScreenManager) {
        sharePopBlock.detailFullScreenViewManager = fullScreenManager;
    }

    public static void injectShare(SharePopBlock sharePopBlock, Share share) {
        sharePopBlock.share = share;
    }

    public SharePopBlockMembersInjector(Provider<FullScreenManager> provider, Provider<Share> provider2) {
        this.detailFullScreenViewManagerProvider = provider;
        this.shareProvider = provider2;
    }

    public static MembersInjector<SharePopBlock> create(Provider<FullScreenManager> provider, Provider<Share> provider2) {
        return new SharePopBlockMembersInjector(provider, provider2);
    }
}
