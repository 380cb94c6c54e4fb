/*
 * Dagger factory that builds a new PopupCenterImpl on each get, taking its PopupCenter from the
 * stored provider at that moment.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.ss.android.ugc.core.popup.PopupCenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupCenterImpl_Factory implements Factory<PopupCenterImpl> {
  private final Provider<PopupCenter> popupCenterProvider;

  public PopupCenterImpl_Factory(Provider<PopupCenter> popupCenterProvider) {
    this.popupCenterProvider = popupCenterProvider;
  }

  @Override
  public PopupCenterImpl get() {
    // The provider is asked on every get, so whether instances share a PopupCenter depends on that
    // provider.
    return
        new PopupCenterImpl(
            popupCenterProvider.get());
  }

  public static PopupCenterImpl_Factory create(Provider<PopupCenter> popupCenterProvider) {
    return new PopupCenterImpl_Factory(popupCenterProvider);
  }

  /** Proxies {@link PopupCenterImpl#PopupCenterImpl(PopupCenter)}. */
  public static PopupCenterImpl newInstance(PopupCenter popupCenter) {
    // Builds from a PopupCenter the caller already has, without going through a provider.
    return new PopupCenterImpl(popupCenter);
  }
}
