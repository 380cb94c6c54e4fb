/*
 * Fills three fields of an AdHalfWebViewBlock from dependency providers. The constructor or create
 * keeps one Provider per field, and nothing is resolved until injectMembers runs. injectMembers
 * then calls get on each provider and hands the value to the matching static inject method, which
 * assigns the block field directly. The static methods can also be called on their own to set a
 * single field.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdHalfWebViewMembersInjector implements MembersInjector<AdHalfWebViewBlock> {
    public static void injectDetailConfig(AdHalfWebViewBlock instance,
                                          PrimaryFeedFragment detailConfig) {
        instance.detailConfig = detailConfig;
    }

    public static void injectNavAb(AdHalfWebViewBlock instance, AdPolicy navAb) {
        instance.navAb = navAb;
    }

    public static void injectUserCenter(AdHalfWebViewBlock instance,
                                        IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    private final Provider<PrimaryFeedFragment> detailConfig;

    private final Provider<IUserCenter> userCenter;

    private final Provider<AdPolicy> navAb;

    /**
     * Each parameter has a different Provider type argument, so passing them in the wrong order
     * fails to compile.
     */
    public static MembersInjector<AdHalfWebViewBlock> create(
            Provider<PrimaryFeedFragment> detailConfig,
            Provider<IUserCenter> userCenter,
            Provider<AdPolicy> navAb) {
        return new AdHalfWebViewMembersInjector(detailConfig, userCenter, navAb);
    }

    /**
     * Calls get once per provider per call, in the order detailConfig, userCenter, navAb; a null
     * from a provider is stored as is.
     */
    @Override
    public void injectMembers(AdHalfWebViewBlock instance) {
        injectDetailConfig(instance, detailConfig.get());
        injectUserCenter(instance, userCenter.get());
        injectNavAb(instance, navAb.get());
    }

    public AdHalfWebViewMembersInjector(Provider<PrimaryFeedFragment> detailConfig,
                                        Provider<IUserCenter> userCenter, Provider<AdPolicy> navAb) {

        this.detailConfig = detailConfig;
        this.userCenter = userCenter;
        this.navAb = navAb;
    }
}
