/*
 * Dagger Factory for VideoSaver; every get() calls SaveVideoModule.provideSaveVideoI18n anew, and
 * create returns one shared, stateless factory instance that caches nothing.
 */
package com.ss.android.ugc.live.detail;

import com.ss.android.ugc.core.download.VideoSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaveVideoI18nFactory implements Factory<VideoSaver> {
  private static final SaveVideoI18nFactory INSTANCE = new SaveVideoI18nFactory();

  @Override
  public VideoSaver get() {
    return provideSaveVideoI18n();
  }

  public static SaveVideoI18nFactory create() {
    return INSTANCE;
  }

  public static VideoSaver provideSaveVideoI18n() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        SaveVideoModule.provideSaveVideoI18n(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
