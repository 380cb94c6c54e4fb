/*
 * Dagger factory whose get() calls NetworkModule.provideGson and throws a NullPointerException
 * through Preconditions if that returns null; nothing is cached here.
 */
package com.ss.android.ugc.core.network.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
