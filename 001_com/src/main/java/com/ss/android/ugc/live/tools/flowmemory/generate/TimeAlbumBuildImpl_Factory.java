/*
 * A Dagger factory. create() always returns the one shared INSTANCE, while both get() and
 * newInstance() build a new TimeAlbumBuildImpl on every call.
 */
package com.ss.android.ugc.live.tools.flowmemory.generate;

import dagger.internal.Factory;

public final class TimeAlbumBuildImpl_Factory implements Factory<TimeAlbumBuildImpl> {
  private static final TimeAlbumBuildImpl_Factory INSTANCE = new TimeAlbumBuildImpl_Factory();

  public static TimeAlbumBuildImpl_Factory create() {
    return INSTANCE;
  }

  public static TimeAlbumBuildImpl newInstance() {
    return new TimeAlbumBuildImpl();
  }

  @Override
  public TimeAlbumBuildImpl get() {
    return new TimeAlbumBuildImpl();
  }
}
