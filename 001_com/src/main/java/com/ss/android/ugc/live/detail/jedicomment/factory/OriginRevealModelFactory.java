/*
 * Supplies OriginRevealModel, which needs no dependencies. create always returns the one static
 * factory, and each get() call builds a new model.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import dagger.internal.Factory;

public final class OriginRevealModelFactory implements Factory<OriginRevealModel> {
  private static final OriginRevealModelFactory INSTANCE = new OriginRevealModelFactory();

  @Override
  public OriginRevealModel get() {
    return newInstance();
  }

  public static OriginRevealModelFactory create() {
    return INSTANCE;
  }

  public static OriginRevealModel newInstance() {
    return new OriginRevealModel();
  }
}
