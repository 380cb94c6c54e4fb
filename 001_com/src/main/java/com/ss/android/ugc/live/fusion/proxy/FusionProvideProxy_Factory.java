/*
 * Dagger factory for FusionProvideProxy: create always returns one shared factory instance, while
 * get and newInstance each construct a new proxy on every call.
 */
package com.ss.android.ugc.live.fusion.proxy;

import dagger.internal.Factory;

public final class FusionProvideProxy_Factory implements Factory<FusionProvideProxy> {
  private static final FusionProvideProxy_Factory INSTANCE = new FusionProvideProxy_Factory();

  public static FusionProvideProxy_Factory create() {
    return INSTANCE;
  }

  public static FusionProvideProxy newInstance() {
    return new FusionProvideProxy();
  }

  @Override
  public FusionProvideProxy get() {
    return new FusionProvideProxy();
  }
}
