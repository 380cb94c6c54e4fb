/*
 * Dagger factory whose get() returns NetworkModule.provideDns(), rejecting a null result through
 * Preconditions; it holds no instance of its own, so each call asks the module again.
 */
package com.ss.android.ugc.core.network.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Dns;

public final class DnsFactory implements Factory<Dns> {
  private final NetworkModule module;

  @Override
  public Dns get() {
    return provideDns(module);
  }

  public DnsFactory(NetworkModule module) {
    this.module = module;
  }

  public static DnsFactory create(NetworkModule module) {
    return new DnsFactory(module);
  }

  public static Dns provideDns(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideDns(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
