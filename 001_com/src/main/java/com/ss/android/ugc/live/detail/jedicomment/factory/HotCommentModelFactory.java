/*
 * Creates a HotCommentModel for Dagger. Each get() takes a CommentApi from the provider and passes
 * it to the constructor through newInstance. The factory keeps no instance, so each call yields a
 * new model.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotCommentModelFactory implements Factory<HotCommentModel> {
  private final Provider<CommentApi> apiProvider;

  public HotCommentModelFactory(Provider<CommentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public HotCommentModel get() {
    return newInstance(apiProvider.get());
  }

  public static HotCommentModelFactory create(Provider<CommentApi> apiProvider) {
    return new HotCommentModelFactory(apiProvider);
  }

  public static HotCommentModel newInstance(CommentApi api) {
    return new HotCommentModel(api);
  }
}
