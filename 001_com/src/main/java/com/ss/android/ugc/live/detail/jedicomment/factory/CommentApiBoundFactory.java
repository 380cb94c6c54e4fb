/*
 * Produces a PublishCommentFetcher for Dagger, not a CommentApi: the type parameter fixes the
 * output. Each get() takes a CommentApi from the provider and passes it to the
 * PublishCommentFetcher constructor through newInstance, so each call gives a new fetcher.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentApiBoundFactory implements Factory<PublishCommentFetcher> {
  private final Provider<CommentApi> apiProvider;

  public CommentApiBoundFactory(Provider<CommentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PublishCommentFetcher get() {
    return newInstance(apiProvider.get());
  }

  public static CommentApiBoundFactory create(Provider<CommentApi> apiProvider) {
    return new CommentApiBoundFactory(apiProvider);
  }

  public static PublishCommentFetcher newInstance(CommentApi api) {
    return new PublishCommentFetcher(api);
  }
}
