/*
 * Dagger Factory for MediaSaver; every get() calls SaveVideoModule.provideSaveVideo anew, and
 * create returns one shared, stateless factory instance.
 */
package com.ss.android.ugc.live.detail;

import com.ss.android.ugc.core.download.MediaSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaveVideoFactory implements Factory<MediaSaver> {
  private static final SaveVideoFactory INSTANCE = new SaveVideoFactory();

  @Override
  public MediaSaver get() {
    return provideSaveVideo();
  }

  public static SaveVideoFactory create() {
    return INSTANCE;
  }

  public static MediaSaver provideSaveVideo() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        SaveVideoModule.provideSaveVideo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
