/*
 * Creates a LikeCommentModel for Dagger. Each get() takes a CommentApi from the provider and hands
 * it to the constructor through newInstance. The factory caches nothing, so each call builds a new
 * model.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeCommentModelFactory implements Factory<LikeCommentModel> {
  private final Provider<CommentApi> apiProvider;

  public LikeCommentModelFactory(Provider<CommentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LikeCommentModel get() {
    return newInstance(apiProvider.get());
  }

  public static LikeCommentModelFactory create(Provider<CommentApi> apiProvider) {
    return new LikeCommentModelFactory(apiProvider);
  }

  public static LikeCommentModel newInstance(CommentApi api) {
    return new LikeCommentModel(api);
  }
}
