/*
 * Dagger factory that supplies the IQrCode binding from QrCodeModule. Both get and the static
 * provideIQrCode end in the module's provideIQrCode call.
 */
package com.ss.android.ugc.live.qrcode;

import com.ss.android.ugc.core.nav.IQrCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrCodeFactory implements Factory<IQrCode> {
  private final QrCodeModule module;

  public QrCodeFactory(QrCodeModule module) {
    this.module = module;
  }

  @Override
  public IQrCode get() {
    return provideIQrCode(module);
  }

  public static QrCodeFactory create(QrCodeModule module) {
    return new QrCodeFactory(module);
  }

  public static IQrCode provideIQrCode(QrCodeModule module) {
    // If the module returns null, this fails with a NullPointerException carrying the message, so
    // the null never reaches the injection site.
    return Preconditions.checkNotNull(module.provideIQrCode(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
