/*
 * Creates a DeleteCommentModel for Dagger. Each get() takes a CommentApi from the provider and
 * passes it to the constructor through newInstance. No model is cached here, so every call returns
 * a new instance.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCommentModelFactory implements Factory<DeleteCommentModel> {
  private final Provider<CommentApi> apiProvider;

  public DeleteCommentModelFactory(Provider<CommentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeleteCommentModel get() {
    return newInstance(apiProvider.get());
  }

  public static DeleteCommentModelFactory create(Provider<CommentApi> apiProvider) {
    return new DeleteCommentModelFactory(apiProvider);
  }

  public static DeleteCommentModel newInstance(CommentApi api) {
    return new DeleteCommentModel(api);
  }
}
