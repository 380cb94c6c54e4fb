/*
 * Dagger factory that produces CommonFollowAdapter by calling
 * CommonFollowModule.provideCommonFollowAdapter. The view-holder map comes from its provider on
 * each get(). It does no caching itself, so reuse within an activity depends on the scoping that
 * wraps it. A null result from the module fails fast through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.commonfollow.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.commonfollow.adapter.CommonFollowAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonFollowAdapter_Factory implements Factory<CommonFollowAdapter> {
  private final CommonFollowModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider;

  @Override
  public CommonFollowAdapter get() {
    // The map is resolved at call time, so every get() builds a new adapter.
    return provideCommonFollowAdapter(module, viewHolderMapProvider.get());
  }

  public CommonFollowAdapter_Factory(CommonFollowModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider) {
    this.module = module;
    this.viewHolderMapProvider = viewHolderMapProvider;
  }

  public static CommonFollowAdapter_Factory create(CommonFollowModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider) {
    return new CommonFollowAdapter_Factory(module, viewHolderMapProvider);
  }

  /**
   * The static form lets other generated code call the module without a factory instance.
   */
  public static CommonFollowAdapter provideCommonFollowAdapter(CommonFollowModule instance,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderMap) {
    return Preconditions.checkNotNull(instance.provideCommonFollowAdapter(viewHolderMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
