/*
 * Dagger factory for IBridgeMethodManager that takes no inputs: create() returns a single static
 * instance. get() calls WebModule.provideBridgeMethodManager, which constructs a new
 * BridgeMethodRegistry, and throws a NullPointerException if the result is null.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.bridge.IBridgeMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BridgeMethodManagerFactory implements Factory<IBridgeMethodManager> {
  private static final BridgeMethodManagerFactory INSTANCE = new BridgeMethodManagerFactory();

  public BridgeMethodManagerFactory() {
  }

  @Override public IBridgeMethodManager get() {
    return provideBridgeMethodManager();
  }

  public static BridgeMethodManagerFactory create() {
    return INSTANCE;
  }

  public static IBridgeMethodManager provideBridgeMethodManager() {
    return Preconditions.checkNotNull(WebModule.provideBridgeMethodManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
