/*
 * A Factory<IFileOperation> that holds one module and asks it for the graph's file operation
 * service on each get().
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideFileOperationFactory implements Factory<IFileOperation> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideFileOperationFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IFileOperation get() {
    return provideFileOperation(module);
  }

  public static ShortVideoOwnModule_ProvideFileOperationFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideFileOperationFactory(module);
  }

  public static IFileOperation provideFileOperation(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideFileOperation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
