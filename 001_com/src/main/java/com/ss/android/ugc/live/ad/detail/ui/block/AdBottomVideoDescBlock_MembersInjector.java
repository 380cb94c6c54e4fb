/*
 * Dagger members injector that resolves a PrimaryFeedFragment from its provider and stores it in
 * an AdBottomVideoDescBlock's detailConfig field on each injectMembers call.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdBottomVideoDescBlock_MembersInjector implements MembersInjector<AdBottomVideoDescBlock> {
   private final Provider<PrimaryFeedFragment> detailConfigProvider;

   public AdBottomVideoDescBlock_MembersInjector(final Provider<PrimaryFeedFragment> detailConfigProvider) {
      this.detailConfigProvider = detailConfigProvider;
   }

   public static MembersInjector<AdBottomVideoDescBlock> create(final Provider<PrimaryFeedFragment> detailConfigProvider) {
      return new AdBottomVideoDescBlock_MembersInjector(detailConfigProvider);
   }

   @Override
   public void injectMembers(final AdBottomVideoDescBlock block) {
      injectDetailConfig(block, this.detailConfigProvider.get());
   }

   /**
    * Writes the field directly, so detailConfig must stay visible in this package; it can also set
    * the value without going through a provider.
    */
   public static void injectDetailConfig(final AdBottomVideoDescBlock block, final PrimaryFeedFragment detailConfig) {
      block.detailConfig = detailConfig;
   }
}
