/*
 * Creates a HotGifCommentModel for Dagger. Each get() takes a CommentApi from the injected
 * provider and passes it to the constructor through newInstance. Nothing is cached, so every call
 * returns a new model built on that API.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotGifCommentModelFactory implements Factory<HotGifCommentModel> {
  private final Provider<CommentApi> apiProvider;

  public HotGifCommentModelFactory(Provider<CommentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public HotGifCommentModel get() {
    return newInstance(apiProvider.get());
  }

  public static HotGifCommentModelFactory create(Provider<CommentApi> apiProvider) {
    return new HotGifCommentModelFactory(apiProvider);
  }

  public static HotGifCommentModel newInstance(CommentApi api) {
    return new HotGifCommentModel(api);
  }
}
