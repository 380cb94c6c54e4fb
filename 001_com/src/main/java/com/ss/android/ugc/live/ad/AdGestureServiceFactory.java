/*
 * Supplies GestureGuideService through the injection Factory interface. The Context provider is
 * stored at construction but asked for its value only when get() runs, on every call. Each get()
 * builds a new GestureTemplateProvider and throws NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.ad;

import android.content.Context;

import com.ss.android.ugc.core.ad.GestureGuideService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdGestureServiceFactory implements Factory<GestureGuideService> {
  private final Provider<Context> contextProvider;

  @Override
  public GestureGuideService get() {
    return provideIAdGestureService(contextProvider.get());
  }

  public AdGestureServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AdGestureServiceFactory create(Provider<Context> contextProvider) {
    return new AdGestureServiceFactory(contextProvider);
  }

  public static GestureGuideService provideIAdGestureService(Context context) {
    return Preconditions.checkNotNull(AdServiceModule.provideIAdGestureService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
