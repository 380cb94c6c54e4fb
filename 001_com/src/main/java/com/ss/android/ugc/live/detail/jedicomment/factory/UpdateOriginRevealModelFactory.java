/*
 * Supplies UpdateOriginRevealModel, which takes no dependencies. create always returns the single
 * shared factory, yet each get() call builds a new UpdateOriginRevealModel.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import dagger.internal.Factory;

public final class UpdateOriginRevealModelFactory implements Factory<UpdateOriginRevealModel> {
  private static final UpdateOriginRevealModelFactory INSTANCE = new UpdateOriginRevealModelFactory();

  @Override
  public UpdateOriginRevealModel get() {
    return newInstance();
  }

  public static UpdateOriginRevealModelFactory create() {
    return INSTANCE;
  }

  public static UpdateOriginRevealModel newInstance() {
    return new UpdateOriginRevealModel();
  }
}
