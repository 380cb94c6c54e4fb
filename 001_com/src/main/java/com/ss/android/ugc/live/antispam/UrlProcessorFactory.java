/*
 * Dagger factory for the HttpClient3 binding: each get() fetches a Context and passes it to
 * AntiSpamModule.provideUrlProcessor, which builds a UrlProcessor. Callers can use the static
 * provideUrlProcessor without a factory instance and still get the null check. That check throws a
 * NullPointerException with a fixed message.
 */
package com.ss.android.ugc.live.antispam;

import android.content.Context;

import com.ss.android.common.http.HttpClient3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UrlProcessorFactory implements Factory<HttpClient3> {
  private final AntiSpamModule module;

  private final Provider<Context> contextProvider;

  public UrlProcessorFactory(AntiSpamModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public HttpClient3 get() {
    return provideUrlProcessor(module, contextProvider.get());
  }

  public static UrlProcessorFactory create(AntiSpamModule module, Provider<Context> contextProvider) {
    return new UrlProcessorFactory(module, contextProvider);
  }

  public static HttpClient3 provideUrlProcessor(AntiSpamModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideUrlProcessor(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
