/*
 * Dagger factory that builds the LoginDeviceAdapter. get() takes the current view-holder factory
 * map from mapProvider and passes it to the static provideoginDeviceInfoAdapter, which delegates
 * to LoginDeviceAdapterModule.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class LoginDeviceAdapterFactory implements Factory<LoginDeviceAdapter> {
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public LoginDeviceAdapterFactory(
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public LoginDeviceAdapter get() {
    return provideoginDeviceInfoAdapter(mapProvider.get());
  }

  public static LoginDeviceAdapterFactory create(
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new LoginDeviceAdapterFactory(mapProvider);
  }

  public static LoginDeviceAdapter provideoginDeviceInfoAdapter(
      Map<Integer, Provider<ViewHolderFactory>> maps) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(LoginDeviceAdapterModule.provideoginDeviceInfoAdapter(maps), "Cannot return null from a non-@Nullable @Provides method");
  }
}
