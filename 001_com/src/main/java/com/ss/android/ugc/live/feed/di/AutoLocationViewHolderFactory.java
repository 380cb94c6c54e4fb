/*
 * Supplies a ViewHolderFactory by calling FeedItemModule.provideLiveFeedFactory, which builds
 * CityCellViewHolder rows. The CityService comes from its provider at each get(). The constructor
 * and create only store the module and provider. The static provideAutoLocationFactory does the
 * call and throws a NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.city.data.CityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoLocationViewHolderFactory implements Factory<ViewHolderFactory> {
   private final FeedItemModule module;
   private final Provider<CityService> cityDataProvider;

   public AutoLocationViewHolderFactory(FeedItemModule module, Provider<CityService> cityDataProvider) {
      this.module = module;
      this.cityDataProvider = cityDataProvider;
   }

   public static AutoLocationViewHolderFactory create(FeedItemModule module, Provider<CityService> cityDataProvider) {
      return new AutoLocationViewHolderFactory(module, cityDataProvider);
   }

   public static ViewHolderFactory provideAutoLocationFactory(FeedItemModule module, CityService cityService) {
      return Preconditions.checkNotNull(module.provideLiveFeedFactory(cityService), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ViewHolderFactory get() {
      // The CityService is fetched again on every get(), so the provider's own scope decides
      // whether factories made here share one service instance.
      return provideAutoLocationFactory(this.module, this.cityDataProvider.get());
   }
}
