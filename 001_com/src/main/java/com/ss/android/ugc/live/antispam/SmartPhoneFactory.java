/*
 * Dagger factory for ISmartPhoneService that calls SmartPhoneModule.provideSmartPhone on every
 * get(). Because that binding is unscoped, each call returns a new NoOpSmartPhoneService. A null
 * result would be rejected with a NullPointerException.
 */
package com.ss.android.ugc.live.antispam;

import com.ss.android.ugc.core.ISmartPhoneService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartPhoneFactory implements Factory<ISmartPhoneService> {
  private final SmartPhoneModule module;

  public SmartPhoneFactory(SmartPhoneModule module) {
    this.module = module;
  }

  @Override public ISmartPhoneService get() {
    return provideSmartPhone(module);
  }

  public static SmartPhoneFactory create(SmartPhoneModule module) {
    return new SmartPhoneFactory(module);
  }

  public static ISmartPhoneService provideSmartPhone(SmartPhoneModule instance) {
    return Preconditions.checkNotNull(instance.provideSmartPhone(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
