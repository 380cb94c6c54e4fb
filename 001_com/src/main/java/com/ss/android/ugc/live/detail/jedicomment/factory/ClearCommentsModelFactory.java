/*
 * Supplies ClearCommentsModel, which needs no dependencies. create always returns the one shared
 * factory, but each get() call still builds a new model.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import dagger.internal.Factory;

public final class ClearCommentsModelFactory implements Factory<ClearCommentsModel> {
  private static final ClearCommentsModelFactory INSTANCE = new ClearCommentsModelFactory();

  @Override
  public ClearCommentsModel get() {
    return newInstance();
  }

  public static ClearCommentsModelFactory create() {
    return INSTANCE;
  }

  public static ClearCommentsModel newInstance() {
    return new ClearCommentsModel();
  }
}
