/*
 * Injects three dependencies into a DetailNavBlock. injectMembers takes one value from each
 * provider and assigns it through the public static setters, in the order detail config, user
 * center, nav policy. The setters write directly to the block's fields.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailNavBlockMembersInjector implements MembersInjector<DetailNavBlock> {
    private final Provider<PrimaryFeedFragment> detailConfigProvider;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Supplies the AdPolicy stored in the block's navAb field.
     */
    private final Provider<AdPolicy> navAbProvider;

    public DetailNavBlockMembersInjector(Provider<PrimaryFeedFragment> detailConfigProvider,
                                         Provider<IUserCenter> userCenterProvider,
                                         Provider<AdPolicy> navAbProvider) {
        this.detailConfigProvider = detailConfigProvider;
        this.userCenterProvider = userCenterProvider;
        this.navAbProvider = navAbProvider;
    }

    @Override
    public void injectMembers(DetailNavBlock instance) {
        injectDetailConfig(instance, detailConfigProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectNavAb(instance, navAbProvider.get());
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<DetailNavBlock> create(Provider<PrimaryFeedFragment> detailConfigProvider,
                                                         Provider<IUserCenter> userCenterProvider,
                                                         Provider<AdPolicy> navAbProvider) {
        return new DetailNavBlockMembersInjector(detailConfigProvider, userCenterProvider, navAbProvider);
    }

    public static void injectDetailConfig(DetailNavBlock detailNavBlock, PrimaryFeedFragment detailConfig) {
        detailNavBlock.detailConfig = detailConfig;
    }

    public static void injectUserCenter(DetailNavBlock detailNavBlock, IUserCenter userCenter) {
        detailNavBlock.userCenter = userCenter;
    }

    public static void injectNavAb(DetailNavBlock detailNavBlock, AdPolicy navAb) {
        detailNavBlock.navAb = navAb;
    }
}
