/*
 * Wraps LiveRecordModule.provideRecordLivedFactory as a Dagger factory. It has no other inputs, so
 * get() just asks the module for the TimeViewHolder factory and rejects a null result with a
 * NullPointerException.
 */
package com.ss.android.ugc.live.profile.liverecord.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordLivedFactory_Factory implements Factory<ViewHolderFactory> {
  private final LiveRecordModule module;

  public RecordLivedFactory_Factory(LiveRecordModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideRecordLivedFactory(module);
  }

  public static RecordLivedFactory_Factory create(LiveRecordModule module) {
    return new RecordLivedFactory_Factory(module);
  }

  /**
   * Static, so a component can call the provision without holding this factory object.
   */
  public static ViewHolderFactory provideRecordLivedFactory(LiveRecordModule instance) {
    return Preconditions.checkNotNull(instance.provideRecordLivedFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
