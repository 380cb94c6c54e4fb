/*
 * Creates a ReplyCommentModel for Dagger. Each get() takes a CommentApi from the provider and
 * passes it to the constructor through newInstance. No instance is kept, so every call returns a
 * new model.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyCommentModelFactory implements Factory<ReplyCommentModel> {
  private final Provider<CommentApi> apiProvider;

  public ReplyCommentModelFactory(Provider<CommentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReplyCommentModel get() {
    return newInstance(apiProvider.get());
  }

  public static ReplyCommentModelFactory create(Provider<CommentApi> apiProvider) {
    return new ReplyCommentModelFactory(apiProvider);
  }

  public static ReplyCommentModel newInstance(CommentApi api) {
    return new ReplyCommentModel(api);
  }
}
