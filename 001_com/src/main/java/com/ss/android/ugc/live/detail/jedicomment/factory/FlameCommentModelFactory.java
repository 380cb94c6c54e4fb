/*
 * Creates a FlameCommentModel for Dagger. Each get() takes a CommentApi from the provider and
 * hands it to the constructor through newInstance. The factory caches nothing, so each call builds
 * a new model.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlameCommentModelFactory implements Factory<FlameCommentModel> {
  private final Provider<CommentApi> apiProvider;

  public FlameCommentModelFactory(Provider<CommentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FlameCommentModel get() {
    return newInstance(apiProvider.get());
  }

  public static FlameCommentModelFactory create(Provider<CommentApi> apiProvider) {
    return new FlameCommentModelFactory(apiProvider);
  }

  public static FlameCommentModel newInstance(CommentApi api) {
    return new FlameCommentModel(api);
  }
}
