/*
 * Dagger factory for AdDislikeProvider that takes no inputs, so create() always hands out one
 * shared static instance. Each get() calls WebModule.provideIAdDislikeSubject, which builds a new
 * AdDislikeSubjectImpl, and then checks that the result is not null.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.web.AdDislikeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdDislikeSubjectFactory implements Factory<AdDislikeProvider> {
  private static final AdDislikeSubjectFactory INSTANCE = new AdDislikeSubjectFactory();

  public AdDislikeSubjectFactory() {
  }

  @Override public AdDislikeProvider get() {
    return provideIAdDislikeSubject();
  }

  public static AdDislikeSubjectFactory create() {
    return INSTANCE;
  }

  public static AdDislikeProvider provideIAdDislikeSubject() {
    return Preconditions.checkNotNull(WebModule.provideIAdDislikeSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
