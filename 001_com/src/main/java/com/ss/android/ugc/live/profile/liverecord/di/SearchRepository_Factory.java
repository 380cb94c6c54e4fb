/*
 * Supplies the SearchRepository2 binding. get() pulls a LiveRecordApi from its provider and passes
 * it to LiveRecordModule.provideSearchRepository, which wraps it in a LiveRecordRepository.
 */
package com.ss.android.ugc.live.profile.liverecord.di;

import com.ss.android.ugc.live.profile.liverecord.api.LiveRecordApi;
import com.ss.android.ugc.live.profile.liverecord.repository.SearchRepository2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository2> {
  private final LiveRecordModule module;

  private final Provider<LiveRecordApi> apiProvider;

  public SearchRepository_Factory(LiveRecordModule module, Provider<LiveRecordApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchRepository2 get() {
    return provideSearchRepository(module, apiProvider.get());
  }

  public static SearchRepository_Factory create(LiveRecordModule module,
      Provider<LiveRecordApi> apiProvider) {
    return new SearchRepository_Factory(module, apiProvider);
  }

  public static SearchRepository2 provideSearchRepository(LiveRecordModule instance,
      LiveRecordApi api) {
    // Throws a NullPointerException if the module returns no repository, because the binding is
    // not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideSearchRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
