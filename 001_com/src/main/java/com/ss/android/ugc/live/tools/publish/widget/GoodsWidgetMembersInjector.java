/*
 * A Dagger members injector that fills the commerceService field of a GoodsWidget from a Provider
 * of ICommerceService. The create factory wraps the provider, and injectMembers delegates to the
 * static setter.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import com.ss.android.ugc.core.commerce.ICommerceService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsWidgetMembersInjector implements MembersInjector<GoodsWidget> {
  private final Provider<ICommerceService> commerceServiceProvider;

  public GoodsWidgetMembersInjector(Provider<ICommerceService> commerceServiceProvider) {
    this.commerceServiceProvider = commerceServiceProvider;
  }

  public static MembersInjector<GoodsWidget> create(Provider<ICommerceService> commerceServiceProvider) {
    return new GoodsWidgetMembersInjector(commerceServiceProvider);
  }

  @Override
  public void injectMembers(GoodsWidget instance) {
    // The provider is asked again on each injection, so whether widgets share one service depends
    // on how that provider is scoped.
    injectCommerceService(instance, commerceServiceProvider.get());
  }

  public static void injectCommerceService(GoodsWidget instance,
      ICommerceService commerceService) {
    // The field is assigned directly, so GoodsWidget.commerceService must stay visible to this
    // package. Callers can also use this setter with a service they already hold, without a
    // provider.
    instance.commerceService = commerceService;
  }
}
