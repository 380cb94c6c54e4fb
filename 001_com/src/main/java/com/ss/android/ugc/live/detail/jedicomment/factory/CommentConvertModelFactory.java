/*
 * Supplies CommentConvertModel, which needs no dependencies. create always returns the shared
 * static factory, while each get() call builds a new model.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import dagger.internal.Factory;

public final class CommentConvertModelFactory implements Factory<CommentConvertModel> {
  private static final CommentConvertModelFactory INSTANCE = new CommentConvertModelFactory();

  @Override
  public CommentConvertModel get() {
    return newInstance();
  }

  public static CommentConvertModelFactory create() {
    return INSTANCE;
  }

  public static CommentConvertModel newInstance() {
    return new CommentConvertModel();
  }
}
