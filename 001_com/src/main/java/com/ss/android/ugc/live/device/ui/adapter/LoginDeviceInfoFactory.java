/*
 * Dagger factory that exposes the device-row ViewHolderFactory. get() calls provideLoginDeviceInfo
 * on the held module instance each time it runs, so every call returns a fresh lambda. The static
 * helper throws a NullPointerException if that module method returns null.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginDeviceInfoFactory implements Factory<ViewHolderFactory> {
  private final LoginDeviceAdapterModule module;

  public LoginDeviceInfoFactory(LoginDeviceAdapterModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideLoginDeviceInfoFactory(module);
  }

  public static LoginDeviceInfoFactory create(LoginDeviceAdapterModule module) {
    return new LoginDeviceInfoFactory(module);
  }

  public static ViewHolderFactory provideLoginDeviceInfoFactory(LoginDeviceAdapterModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
