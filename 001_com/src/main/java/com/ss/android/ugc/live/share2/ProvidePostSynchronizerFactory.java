/*
 * Dagger factory for PlatformSync, the post synchronizer. It stores the ShareModule plus providers
 * for an Android Context and a PostSyncApi. Each get() resolves both and then calls the static
 * providePostSynchronizer, which asks the module for the instance and throws NullPointerException
 * with the quoted message on a null result.
 */
package com.ss.android.ugc.live.share2;

import android.content.Context;

import com.ss.android.ugc.core.share.sync.PlatformSync;
import com.ss.android.ugc.sync.PostSyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePostSynchronizerFactory implements Factory<PlatformSync> {
  private final ShareModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PostSyncApi> postSyncApiProvider;

  public ProvidePostSynchronizerFactory(
      ShareModule module,
      Provider<Context> contextProvider,
      Provider<PostSyncApi> postSyncApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.postSyncApiProvider = postSyncApiProvider;
  }

  @Override
  public PlatformSync get() {
    // The Context is resolved before the API, following Java's left-to-right argument evaluation;
    // a failure in the first provider skips the second.
    return providePostSynchronizer(
        module, contextProvider.get(), postSyncApiProvider.get());
  }

  public static ProvidePostSynchronizerFactory create(
      ShareModule module,
      Provider<Context> contextProvider,
      Provider<PostSyncApi> postSyncApiProvider) {
    return new ProvidePostSynchronizerFactory(module, contextProvider, postSyncApiProvider);
  }

  public static PlatformSync providePostSynchronizer(
      ShareModule instance, Context context, PostSyncApi api) {
    // Static form takes dependencies that are already resolved, so it can be called without
    // building a factory.
    return Preconditions.checkNotNull(
        instance.providePostSynchronizer(context, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
