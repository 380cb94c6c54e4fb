/*
 * Dagger factory that supplies the IClient by calling AntiSpamModule.provideAntiSpamClient with a
 * Context and a lazily resolved AntiSpamApi. Each get() fetches the Context at once but wraps the
 * API provider in DoubleCheck.lazy. The API is therefore built only when the client first asks for
 * it, and that Lazy reuses it afterwards.
 */
package com.ss.android.ugc.live.antispam;

import android.content.Context;

import com.ss.android.common.applog.IClient;
import com.ss.android.ugc.antispam.AntiSpamApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AntiSpamClientFactory implements Factory<IClient> {
  private final AntiSpamModule module;

  private final Provider<Context> contextProvider;
  private final Provider<AntiSpamApi> apiProvider;

  public AntiSpamClientFactory(AntiSpamModule module, Provider<Context> contextProvider,
      Provider<AntiSpamApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override public IClient get() {
    // A new Lazy wrapper is made on each get() call, so the API caching holds for each returned
    // client rather than across calls.
    return provideAntiSpamClient(module, contextProvider.get(), DoubleCheck.lazy(apiProvider));
  }

  public static AntiSpamClientFactory create(AntiSpamModule module,
      Provider<Context> contextProvider, Provider<AntiSpamApi> apiProvider) {
    return new AntiSpamClientFactory(module, contextProvider, apiProvider);
  }

  public static IClient provideAntiSpamClient(AntiSpamModule instance, Context context, Lazy<AntiSpamApi> api) {
    return Preconditions.checkNotNull(instance.provideAntiSpamClient(context, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
