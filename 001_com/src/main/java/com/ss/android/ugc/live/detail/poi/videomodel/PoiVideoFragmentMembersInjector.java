/*
 * Injects six dependencies into a PoiVideoShareHandler from providers passed in at construction.
 * injectMembers resolves each provider and hands the result to a static setter that writes the
 * handler's field directly, so this class must share the handler's package. Five values are
 * fetched immediately; the view model factory is wrapped lazily and created only when the handler
 * first asks for it.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PoiVideoFragmentMembersInjector implements MembersInjector<PoiVideoShareHandler> {
  private final Provider<ShareDialogBuilder> shareDialogHelperProvider;

  private final Provider<PoiDetailDataCenter> dataCenterProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IM> imProvider;

  private final Provider<ICommerceService> commerceServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PoiVideoFragmentMembersInjector(
      Provider<ShareDialogBuilder> shareDialogHelperProvider,
      Provider<PoiDetailDataCenter> dataCenterProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IM> imProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.shareDialogHelperProvider = shareDialogHelperProvider;
    this.dataCenterProvider = dataCenterProvider;
    this.userCenterProvider = userCenterProvider;
    this.imProvider = imProvider;
    this.commerceServiceProvider = commerceServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that forwards all six providers to the constructor in the same order.
   */
  public static MembersInjector<PoiVideoShareHandler> create(
      Provider<ShareDialogBuilder> shareDialogHelperProvider,
      Provider<PoiDetailDataCenter> dataCenterProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IM> imProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PoiVideoFragmentMembersInjector(shareDialogHelperProvider, dataCenterProvider, userCenterProvider, imProvider, commerceServiceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PoiVideoShareHandler instance) {
    // Each injectMembers call fetches values from the providers again, so whether two handlers
    // share an instance depends on each provider's scope.
    injectShareDialogHelper(instance, shareDialogHelperProvider.get());
    injectDataCenter(instance, dataCenterProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectIm(instance, imProvider.get());
    injectCommerceService(instance, commerceServiceProvider.get());
    // DoubleCheck.lazy caches the first factory it gets, so the provider runs at most once per
    // injected handler.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  public static void injectShareDialogHelper(PoiVideoShareHandler instance,
      ShareDialogBuilder shareDialogHelper) {
    // Stored in shareDialogFactory; the setter names follow the provider names rather than the
    // handler's fields.
    instance.shareDialogFactory = shareDialogHelper;
  }

  public static void injectDataCenter(PoiVideoShareHandler instance,
      PoiDetailDataCenter dataCenter) {
    // The data center is stored in the handler's mediaStateManager field, not a field named after
    // it.
    instance.mediaStateManager = dataCenter;
  }

  public static void injectUserCenter(PoiVideoShareHandler instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectIm(PoiVideoShareHandler instance, IM im) {
    instance.imService = im;
  }

  public static void injectCommerceService(PoiVideoShareHandler instance,
      ICommerceService commerceService) {
    instance.commerceService = commerceService;
  }

  public static void injectViewModelFactory(PoiVideoShareHandler instance,
      Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
