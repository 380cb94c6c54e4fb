/*
 * Builds the fragment's AdaptiveBlockView by passing a PrimaryFeedFragment, an IUserCenter and an
 * AdPolicy to AdDetailModule.AdBlockModule.provideAdBottomActionDelegate, which constructs an
 * AdDetailLayoutBlock from them. get() resolves the three providers in the order fragment, user
 * center, policy, and the static helper then calls the module method and rejects a null result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.live.detail.ui.block.AdaptiveBlockView;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdBottomActionDelegateFactory implements Factory<AdaptiveBlockView> {
  private final AdDetailModule.AdBlockModule module;

  /**
   * Named feedItemProvider, but it supplies the PrimaryFeedFragment that becomes the first
   * constructor argument of AdDetailLayoutBlock.
   */
  private final Provider<PrimaryFeedFragment> feedItemProvider;

  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Named coreConfigProvider, but it holds the AdPolicy passed as the third argument.
   */
  private final Provider<AdPolicy> coreConfigProvider;

  public AdBottomActionDelegateFactory(AdDetailModule.AdBlockModule module,
      Provider<PrimaryFeedFragment> feedItemProvider, Provider<IUserCenter> userCenterProvider,
      Provider<AdPolicy> coreConfigProvider) {
    this.module = module;
    this.feedItemProvider = feedItemProvider;
    this.userCenterProvider = userCenterProvider;
    this.coreConfigProvider = coreConfigProvider;
  }

  @Override
  public AdaptiveBlockView get() {
    // Each call makes the module run new AdDetailLayoutBlock, so this factory alone yields a fresh
    // view every time; keeping one per fragment depends on how the holder of this factory wraps
    // it.
    return provideAdBottomActionDelegate(module, feedItemProvider.get(), userCenterProvider.get(), coreConfigProvider.get());
  }

  public static AdBottomActionDelegateFactory create(AdDetailModule.AdBlockModule module,
      Provider<PrimaryFeedFragment> feedItemProvider, Provider<IUserCenter> userCenterProvider,
      Provider<AdPolicy> coreConfigProvider) {
    return new AdBottomActionDelegateFactory(module, feedItemProvider, userCenterProvider, coreConfigProvider);
  }

  public static AdaptiveBlockView provideAdBottomActionDelegate(
      AdDetailModule.AdBlockModule instance, PrimaryFeedFragment feedItem, IUserCenter userCenter,
      AdPolicy coreConfig) {
    // The module always returns a newly built object, so the null check only guards against a
    // module change; it throws NullPointerException if it trips.
    return Preconditions.checkNotNull(instance.provideAdBottomActionDelegate(feedItem, userCenter, coreConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
