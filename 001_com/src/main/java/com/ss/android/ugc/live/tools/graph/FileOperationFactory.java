/*
 * Supplies IFileOperation to Dagger by sending every get() to ShortVideoModule2.fileOperation(),
 * which hands back the graph's fileOperation(). No instance is cached here.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileOperationFactory implements Factory<IFileOperation> {
  private final ShortVideoModule2 module;

  public FileOperationFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public IFileOperation get() {
    return provideFileOperation(module);
  }

  public static FileOperationFactory create(ShortVideoModule2 module) {
    return new FileOperationFactory(module);
  }

  /** Proxies {@link ShortVideoModule2#fileOperation()} */
  public static IFileOperation provideFileOperation(ShortVideoModule2 instance) {
    // A null from the graph surfaces here as a NullPointerException carrying the message below,
    // instead of becoming a null binding.
    return Preconditions.checkNotNull(
        instance.fileOperation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
