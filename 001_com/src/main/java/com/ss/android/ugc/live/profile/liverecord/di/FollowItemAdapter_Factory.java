/*
 * Supplies the per-fragment LiveRecordAdapter to the Dagger graph. get() pulls the current map of
 * view-holder factories from its provider and hands it to
 * LiveRecordModule.provideFollowItemAdapter, which builds the adapter around that map.
 */
package com.ss.android.ugc.live.profile.liverecord.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.liverecord.a.LiveRecordAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FollowItemAdapter_Factory implements Factory<LiveRecordAdapter> {
  private final LiveRecordModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public FollowItemAdapter_Factory(
      LiveRecordModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public LiveRecordAdapter get() {
    // The map is read on every get(), so each call passes whatever map the provider returns at
    // that moment.
    return provideFollowItemAdapter(module, mapProvider.get());
  }

  public static FollowItemAdapter_Factory create(LiveRecordModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new FollowItemAdapter_Factory(module, mapProvider);
  }

  public static LiveRecordAdapter provideFollowItemAdapter(LiveRecordModule instance,
      Map<Integer, Provider<ViewHolderFactory>> map) {
    // A null adapter from the module stops here with a NullPointerException carrying this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideFollowItemAdapter(map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
