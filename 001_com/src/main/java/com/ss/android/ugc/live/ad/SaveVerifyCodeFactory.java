/*
 * Supplies AdOutService through the injection Factory interface: one shared factory with no
 * inputs, whose get() calls the module provider, throws NullPointerException on null, and builds a
 * new AdStatusImpl on each call.
 */
package com.ss.android.ugc.live.ad;

import com.ss.android.ugc.core.commerce.ad.AdOutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaveVerifyCodeFactory implements Factory<AdOutService> {
  private static final SaveVerifyCodeFactory instance = new SaveVerifyCodeFactory();

  public static SaveVerifyCodeFactory create() {
    return instance;
  }

  @Override
  public AdOutService get() {
    return provideISaveVerifyCode();
  }

  public static AdOutService provideISaveVerifyCode() {
    return Preconditions.checkNotNull(AdServiceModule.provideISaveVerifyCode(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
