/*
 * Creates a SearchGifModel for Dagger. Each get() takes a CommentApi from the injected provider
 * and hands it to the constructor through newInstance, building a new model on every call.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchGifModelFactory implements Factory<SearchGifModel> {
  private final Provider<CommentApi> apiProvider;

  public SearchGifModelFactory(Provider<CommentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchGifModel get() {
    return newInstance(apiProvider.get());
  }

  public static SearchGifModelFactory create(Provider<CommentApi> apiProvider) {
    return new SearchGifModelFactory(apiProvider);
  }

  public static SearchGifModel newInstance(CommentApi api) {
    return new SearchGifModel(api);
  }
}
