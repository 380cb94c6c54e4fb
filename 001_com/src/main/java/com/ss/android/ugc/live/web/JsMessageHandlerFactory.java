/*
 * Dagger factory that binds JsMethodRegistry; WebModule.provideJsMessageHandler builds a new
 * JsMessageHandler on each call. The factory keeps no state, so create() always returns the same
 * static instance, and get() adds a not-null check.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.web.JsMethodRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsMessageHandlerFactory implements Factory<JsMethodRegistry> {
  private static final JsMessageHandlerFactory INSTANCE = new JsMessageHandlerFactory();

  public JsMessageHandlerFactory() {
  }

  @Override public JsMethodRegistry get() {
    return provideJsMessageHandler();
  }

  public static JsMessageHandlerFactory create() {
    return INSTANCE;
  }

  public static JsMethodRegistry provideJsMessageHandler() {
    return Preconditions.checkNotNull(WebModule.provideJsMessageHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
