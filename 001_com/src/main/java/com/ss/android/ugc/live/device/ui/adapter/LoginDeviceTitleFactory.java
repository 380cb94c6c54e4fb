/*
 * Dagger factory that exposes the title-row ViewHolderFactory. get() calls provideLoginDeviceTitle
 * on the held module instance each time it runs. The static helper throws a NullPointerException
 * if that module method returns null.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginDeviceTitleFactory implements Factory<ViewHolderFactory> {
  private final LoginDeviceAdapterModule module;

  public LoginDeviceTitleFactory(LoginDeviceAdapterModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideLoginDeviceTitleFactory(module);
  }

  public static LoginDeviceTitleFactory create(LoginDeviceAdapterModule module) {
    return new LoginDeviceTitleFactory(module);
  }

  public static ViewHolderFactory provideLoginDeviceTitleFactory(LoginDeviceAdapterModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginDeviceTitle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
