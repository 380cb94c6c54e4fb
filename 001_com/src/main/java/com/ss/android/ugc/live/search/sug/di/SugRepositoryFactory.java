/*
 * Dagger factory that gets SugApi from its provider and passes it to the static
 * SugModule.sugRepository; a null result becomes a NullPointerException with the fixed message.
 */
package com.ss.android.ugc.live.search.sug.di;

import com.ss.android.ugc.live.search.sug.model.api.SugApi;
import com.ss.android.ugc.live.search.sug.model.repository.SugRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SugRepositoryFactory implements Factory<SugRepository> {
  private final Provider<SugApi> sugApiProvider;

  public SugRepositoryFactory(Provider<SugApi> sugApiProvider) {
    this.sugApiProvider = sugApiProvider;
  }

  @Override
  public SugRepository get() {
    // SugApi is fetched anew from its provider on every get() call.
    return provideSugRepository(sugApiProvider.get());
  }

  public static SugRepositoryFactory create(Provider<SugApi> sugApiProvider) {
    return new SugRepositoryFactory(sugApiProvider);
  }

  public static SugRepository provideSugRepository(SugApi sugApi) {
    return Preconditions.checkNotNull(SugModule.sugRepository(sugApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
