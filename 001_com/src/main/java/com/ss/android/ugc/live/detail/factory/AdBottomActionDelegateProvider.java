/*
 * Produces an AdaptiveBlockView by passing a PrimaryFeedFragment, an IUserCenter and an AdPolicy
 * to the module's provideAdBottomActionDelegate. get() takes one value from each of the three
 * providers and passes them, with the stored module, to the static provide method. That method
 * returns the module's result only when it is non-null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.live.detail.ui.block.AdaptiveBlockView;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdBottomActionDelegateProvider implements Factory<AdaptiveBlockView> {
   private final DetailModules.DetailBlockModule module;
   private final Provider<PrimaryFeedFragment> feedProvider;
   private final Provider<IUserCenter> userCenterProvider;
   private final Provider<AdPolicy> commerceProvider;

   @Override
   public AdaptiveBlockView get() {
      // Arguments are evaluated left to right: feed, then user center, then policy. An exception
      // from any provider surfaces before the module is reached, and every call fetches all three
      // again.
      return provideAdBottomActionDelegate(this.module, this.feedProvider.get(), this.userCenterProvider.get(), this.commerceProvider.get());
   }

   /**
    * Only forwards to the constructor. No provider is read until get() runs, so building the
    * factory does not create any dependency.
    */
   public static AdBottomActionDelegateProvider create(DetailModules.DetailBlockModule module, Provider<PrimaryFeedFragment> feedProvider, Provider<IUserCenter> userCenterProvider, Provider<AdPolicy> commerceProvider) {
      return new AdBottomActionDelegateProvider(module, feedProvider, userCenterProvider, commerceProvider);
   }

   public AdBottomActionDelegateProvider(DetailModules.DetailBlockModule module, Provider<PrimaryFeedFragment> feedProvider, Provider<IUserCenter> userCenterProvider, Provider<AdPolicy> commerceProvider) {
      this.module = module;
      this.feedProvider = feedProvider;
      this.userCenterProvider = userCenterProvider;
      this.commerceProvider = commerceProvider;
   }

   /**
    * If the module returns null, Preconditions throws a NullPointerException with this message
    * instead of passing null on.
    */
   public static AdaptiveBlockView provideAdBottomActionDelegate(DetailModules.DetailBlockModule instance, PrimaryFeedFragment feed, IUserCenter userCenter, AdPolicy commerce) {
      return Preconditions.checkNotNull(instance.provideAdBottomActionDelegate(feed, userCenter, commerce), "Cannot return null from a non-@Nullable @Provides method");
   }
}
