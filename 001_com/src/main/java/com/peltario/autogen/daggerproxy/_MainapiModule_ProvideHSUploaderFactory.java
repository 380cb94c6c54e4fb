/*
 * Wraps _MainapiModule.provideHSUploader so Dagger can obtain an ImageUploader on demand. create
 * only stores the module, and the call happens on each get(). checkNotNull turns a null result
 * into a NullPointerException.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.upload.ImageUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _MainapiModule_ProvideHSUploaderFactory implements Factory<ImageUploader> {
  private final _MainapiModule module;

  public _MainapiModule_ProvideHSUploaderFactory(_MainapiModule module) {
    this.module = module;
  }

  @Override
  public ImageUploader get() {
    return provideHSUploader(module);
  }

  public static _MainapiModule_ProvideHSUploaderFactory create(_MainapiModule module) {
    return new _MainapiModule_ProvideHSUploaderFactory(module);
  }

  public static ImageUploader provideHSUploader(_MainapiModule instance) {
    return Preconditions.checkNotNull(instance.provideHSUploader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
