/*
 * Injects four dependencies into an AdTitleBlock by taking one instance from each provider and
 * writing it straight into the block's fields. injectMembers calls the static setters in a fixed
 * order: feed data manager, share dialog builder, user center, then the primary feed fragment. The
 * setters are public and static, so a single field can be set without building the injector.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdTitleBlockMembersInjector implements MembersInjector<AdTitleBlock> {
    /**
     * Its value goes into the block's feedAdManager field.
     */
    private final Provider<FeedDataManager> feedDataManagerProvider;

    /**
     * Its value goes into the block's shareDialogFactory field.
     */
    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Its value goes into the block's oneDrawChecker field.
     */
    private final Provider<PrimaryFeedFragment> detailConfigProvider;

    public AdTitleBlockMembersInjector(Provider<FeedDataManager> feedDataManagerProvider,
                                       Provider<ShareDialogBuilder> shareDialogHelperProvider,
                                       Provider<IUserCenter> userCenterProvider,
                                       Provider<PrimaryFeedFragment> detailConfigProvider) {
        this.feedDataManagerProvider = feedDataManagerProvider;
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.userCenterProvider = userCenterProvider;
        this.detailConfigProvider = detailConfigProvider;
    }

    @Override
    public void injectMembers(AdTitleBlock instance) {
        injectFeedDataManager(instance, feedDataManagerProvider.get());
        injectShareDialogHelper(instance, shareDialogHelperProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectDetailConfig(instance, detailConfigProvider.get());
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<AdTitleBlock> create(Provider<FeedDataManager> feedDataManagerProvider,
                                                Provider<ShareDialogBuilder> shareDialogHelperProvider,
                                                Provider<IUserCenter> userCenterProvider,
                                                Provider<PrimaryFeedFragment> detailConfigProvider) {
        return new AdTitleBlockMembersInjector(feedDataManagerProvider, shareDialogHelperProvider, userCenterProvider, detailConfigProvider);
    }

    public static void injectFeedDataManager(AdTitleBlock adTitleBlock, FeedDataManager feedAdManager) {
        adTitleBlock.feedAdManager = feedAdManager;
    }

    public static void injectShareDialogHelper(AdTitleBlock adTitleBlock, ShareDialogBuilder shareDialogFactory) {
        adTitleBlock.shareDialogFactory = shareDialogFactory;
    }

    public static void injectUserCenter(AdTitleBlock adTitleBlock, IUserCenter userCenter) {
        adTitleBlock.userCenter = userCenter;
    }

    public static void injectDetailConfig(AdTitleBlock adTitleBlock, PrimaryFeedFragment oneDrawChecker) {
        adTitleBlock.oneDrawChecker = oneDrawChecker;
    }
}
