/*
 * Creates an AuthKeyModel for Dagger. Each get() takes a CommentApi from the injected provider and
 * hands it to the AuthKeyModel constructor through newInstance. Nothing is cached, so each call
 * yields a new model.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthKeyModelFactory implements Factory<AuthKeyModel> {
  private final Provider<CommentApi> apiProvider;

  public AuthKeyModelFactory(Provider<CommentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthKeyModel get() {
    return newInstance(apiProvider.get());
  }

  public static AuthKeyModelFactory create(Provider<CommentApi> apiProvider) {
    return new AuthKeyModelFactory(apiProvider);
  }

  public static AuthKeyModel newInstance(CommentApi api) {
    return new AuthKeyModel(api);
  }
}
