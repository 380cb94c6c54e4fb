/*
 * Dagger Factory for the ViewHolderFactory from NotificationViewHolderModule.provideVisitHolder78,
 * which takes a DetailIntentFactory and an IHSLiveService. On get() it resolves both from their
 * providers, the detail factory first and the live service second, passes them in that order and
 * throws a NullPointerException if the module returns null. create builds the factory, and
 * provideVisitProfileNotificationFactory runs the binding with both values supplied by the caller.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisitProfileNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  private final Provider<DetailIntentFactory> detailProvider;

  /**
   * Like detailProvider, this is resolved only when get() runs, so building the factory does not
   * touch the live service.
   */
  private final Provider<IHSLiveService> liveServiceProvider;

  public VisitProfileNotificationFactory(
      NotificationViewHolderModule module,
      Provider<DetailIntentFactory> detailProvider,
      Provider<IHSLiveService> liveServiceProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
    this.liveServiceProvider = liveServiceProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Both dependencies are fetched afresh on each call, and no result is cached in this class.
    return Preconditions.checkNotNull(module.provideVisitHolder78(detailProvider.get(), liveServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VisitProfileNotificationFactory create(NotificationViewHolderModule module, Provider<DetailIntentFactory> detailProvider, Provider<IHSLiveService> liveServiceProvider) { 
    return new VisitProfileNotificationFactory(module, detailProvider, liveServiceProvider);
  }

  public static ViewHolderFactory provideVisitProfileNotificationFactory(NotificationViewHolderModule instance, DetailIntentFactory factory, IHSLiveService service) {
    return Preconditions.checkNotNull(instance.provideVisitHolder78(factory, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
