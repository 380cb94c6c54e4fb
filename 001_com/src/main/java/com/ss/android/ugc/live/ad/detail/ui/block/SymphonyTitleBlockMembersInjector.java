/*
 * Dagger members injector for SymphonyTitleBlock that keeps four providers. Each injectMembers
 * call takes one value from each provider and hands it to the matching static injector of
 * AdTitleBlockMembersInjector, so the fields written are the ones that injector writes. That only
 * compiles while SymphonyTitleBlock is assignable to the type those injectors accept. The static
 * create factory and the public constructor build the same object.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymphonyTitleBlockMembersInjector implements MembersInjector<SymphonyTitleBlock> {
    private final Provider<FeedDataManager> feedDataProvider;
    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<PrimaryFeedFragment> detailConfigProvider;

    @Override
    public void injectMembers(final SymphonyTitleBlock instance) {
        // The four fields are set in a fixed order: feed data, share dialog, user center, detail
        // config. Each provider's get runs once per injection, immediately before its own setter,
        // so a provider that throws leaves the later fields unset.
        AdTitleBlockMembersInjector.injectFeedDataManager(instance, this.feedDataProvider.get());
        AdTitleBlockMembersInjector.injectShareDialogHelper(instance, this.shareDialogHelperProvider.get());
        AdTitleBlockMembersInjector.injectUserCenter(instance, this.userCenterProvider.get());
        AdTitleBlockMembersInjector.injectDetailConfig(instance, this.detailConfigProvider.get());
    }

    public static MembersInjector<SymphonyTitleBlock> create(final Provider<FeedDataManager> feedDataProvider, final Provider<ShareDialogBuilder> shareDialogHelperProvider, final Provider<IUserCenter> userCenterProvider, final Provider<PrimaryFeedFragment> detailConfigProvider) {
        return new SymphonyTitleBlockMembersInjector(feedDataProvider, shareDialogHelperProvider, userCenterProvider, detailConfigProvider);
    }

    public SymphonyTitleBlockMembersInjector(final Provider<FeedDataManager> feedDataProvider, final Provider<ShareDialogBuilder> shareDialogHelperProvider, final Provider<IUserCenter> userCenterProvider, final Provider<PrimaryFeedFragment> detailConfigProvider) {
        super();
        this.feedDataProvider = feedDataProvider;
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.userCenterProvider = userCenterProvider;
        this.detailConfigProvider = detailConfigProvider;
    }
}
