/*
 * Dagger members injector for AdBottomActionNewBlock that holds one provider per dependency, six
 * in all. create and the constructor only store the providers. injectMembers then calls get() on
 * each provider once per injection and passes the result to the matching static setter, in the
 * order user center, share dialog, player, feed fragment, policy, adaptive view. Each static
 * setter can also be called on its own to set a single field.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.detail.ui.block.AdaptiveBlockView;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdBottomActionNewBlock_MembersInjector implements MembersInjector<AdBottomActionNewBlock> {
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;
    private final Provider<ListenableMediaPlayer> playerManagerProvider;
    private final Provider<PrimaryFeedFragment> detailConfigProvider;
    private final Provider<AdPolicy> navAbProvider;
    private final Provider<AdaptiveBlockView> actionDelegateProvider;

    /**
     * create forwards its six arguments to this constructor in the same order, so the two
     * signatures must be kept in step.
     */
    public AdBottomActionNewBlock_MembersInjector(Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<PrimaryFeedFragment> detailConfigProvider, Provider<AdPolicy> navAbProvider, Provider<AdaptiveBlockView> actionDelegateProvider) {
        this.userCenterProvider = userCenterProvider;
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.detailConfigProvider = detailConfigProvider;
        this.navAbProvider = navAbProvider;
        this.actionDelegateProvider = actionDelegateProvider;
    }

    public static MembersInjector<AdBottomActionNewBlock> create(Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<PrimaryFeedFragment> detailConfigProvider, Provider<AdPolicy> navAbProvider, Provider<AdaptiveBlockView> actionDelegateProvider) {
        return new AdBottomActionNewBlock_MembersInjector(userCenterProvider, shareDialogHelperProvider, playerManagerProvider, detailConfigProvider, navAbProvider, actionDelegateProvider);
    }

    @Override
    public void injectMembers(AdBottomActionNewBlock instance) {
        // Values are fetched at injection time, so whether the block gets a shared or a fresh
        // object depends on how each provider was built.
        injectUserCenter(instance, this.userCenterProvider.get());
        injectShareDialogHelper(instance, this.shareDialogHelperProvider.get());
        injectPlayerManager(instance, this.playerManagerProvider.get());
        injectDetailConfig(instance, this.detailConfigProvider.get());
        injectNavAb(instance, this.navAbProvider.get());
        injectActionDelegate(instance, this.actionDelegateProvider.get());
    }

    public static void injectUserCenter(AdBottomActionNewBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectShareDialogHelper(AdBottomActionNewBlock instance, ShareDialogBuilder shareDialogHelper) {
        // Parameter names differ from the assigned fields here and in the setters below:
        // shareDialogHelper goes to shareDialog, playerManager to player, detailConfig to
        // feedManager, navAb to sideNavChecker, and actionDelegate to slideUpHelper.
        instance.shareDialog = shareDialogHelper;
    }

    public static void injectPlayerManager(AdBottomActionNewBlock instance, ListenableMediaPlayer playerManager) {
        instance.player = playerManager;
    }

    public static void injectDetailConfig(AdBottomActionNewBlock instance, PrimaryFeedFragment detailConfig) {
        instance.feedManager = detailConfig;
    }

    public static void injectNavAb(AdBottomActionNewBlock instance, AdPolicy navAb) {
        instance.sideNavChecker = navAb;
    }

    public static void injectActionDelegate(AdBottomActionNewBlock instance, AdaptiveBlockView actionDelegate) {
        // This is the last setter injectMembers calls, so slideUpHelper is the final field
        // assigned.
        instance.slideUpHelper = actionDelegate;
    }
}
