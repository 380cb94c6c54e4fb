/*
 * Supplies the video-record schema hook: get and the static provideVideoRecordHook both ask
 * HookModule for a new VideoRecordSchemeHandler on every call. create only wraps the module, and a
 * null result throws a NullPointerException with the given message.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.live.schema.handler.SchemaHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoRecordHookFactory implements Factory<SchemaHook> {
  private final HookModule module;

  public VideoRecordHookFactory(HookModule module) {
    this.module = module;
  }

  @Override
  public SchemaHook get() {
    return provideVideoRecordHook(module);
  }

  public static VideoRecordHookFactory create(HookModule module) {
    return new VideoRecordHookFactory(module);
  }

  public static SchemaHook provideVideoRecordHook(HookModule instance) {
    return Preconditions.checkNotNull(instance.provideVideoRecordHook(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
