/*
 * Produces a CommentQueryModel from a CommentApi and two HashSet<Long> providers. Each get() pulls
 * a value from all three providers and builds a new model.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import java.util.HashSet;

import javax.inject.Provider;

public final class CommentRepositoryFactory implements Factory<CommentQueryModel> {
  private final Provider<CommentApi> apiProvider;

  /**
   * Both set providers have the same type, so only their position tells them apart. This one feeds
   * the constructor's second argument, the next one its third.
   */
  private final Provider<HashSet<Long>> firstSetProvider;

  private final Provider<HashSet<Long>> secondSetProvider;

  public CommentRepositoryFactory(Provider<CommentApi> apiProvider,
      Provider<HashSet<Long>> firstSetProvider, Provider<HashSet<Long>> secondSetProvider) {
    this.apiProvider = apiProvider;
    this.firstSetProvider = firstSetProvider;
    this.secondSetProvider = secondSetProvider;
  }

  @Override
  public CommentQueryModel get() {
    // If the two set providers were swapped in create, this would still compile but give each set
    // to the wrong constructor slot.
    return newInstance(apiProvider.get(), firstSetProvider.get(), secondSetProvider.get());
  }

  public static CommentRepositoryFactory create(Provider<CommentApi> apiProvider,
      Provider<HashSet<Long>> firstSetProvider, Provider<HashSet<Long>> secondSetProvider) {
    return new CommentRepositoryFactory(apiProvider, firstSetProvider, secondSetProvider);
  }

  public static CommentQueryModel newInstance(CommentApi api, HashSet<Long> firstSet,
      HashSet<Long> secondSet) {
    return new CommentQueryModel(api, firstSet, secondSet);
  }
}
