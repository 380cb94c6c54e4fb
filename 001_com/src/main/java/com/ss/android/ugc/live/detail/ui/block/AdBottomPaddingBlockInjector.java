/*
 * Dagger members injector that fills the three @Inject fields of AdBottomPaddingBlock.
 * injectMembers calls get once on each provider, in the order detail config, user center and nav
 * policy, and hands each value to a static setter. Each setter writes one field and can also be
 * called on its own.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdBottomPaddingBlockInjector implements MembersInjector<AdBottomPaddingBlock> {
    private final Provider<PrimaryFeedFragment> detailConfigProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<AdPolicy> navAbProvider;

    /**
     * Must run before the block's onViewCreated, which subscribes through userCenter and whose
     * padding refresh can read all three fields.
     */
    @Override
    public void injectMembers(AdBottomPaddingBlock instance) {
        injectDetailConfig(instance, detailConfigProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectNavAb(instance, navAbProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public static MembersInjector<AdBottomPaddingBlock> create(Provider<PrimaryFeedFragment> detailConfigProvider, Provider<IUserCenter> userCenterProvider, Provider<AdPolicy> navAbProvider) {
        return new AdBottomPaddingBlockInjector(detailConfigProvider, userCenterProvider, navAbProvider);
    }

    public AdBottomPaddingBlockInjector(Provider<PrimaryFeedFragment> detailConfigProvider, Provider<IUserCenter> userCenterProvider, Provider<AdPolicy> navAbProvider) {
        this.detailConfigProvider = detailConfigProvider;
        this.userCenterProvider = userCenterProvider;
        this.navAbProvider = navAbProvider;
    }

    public static void injectDetailConfig(AdBottomPaddingBlock instance, PrimaryFeedFragment detailConfig) {
        instance.detailConfig = detailConfig;
    }

    public static void injectUserCenter(AdBottomPaddingBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectNavAb(AdBottomPaddingBlock instance, AdPolicy navAb) {
        instance.navAb = navAb;
    }
}
