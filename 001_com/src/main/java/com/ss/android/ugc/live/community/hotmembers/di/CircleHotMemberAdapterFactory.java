/*
 * Dagger factory that builds a CircleHotMemberAdapter by passing HotMemberModule a map of
 * view-holder factory providers keyed by Integer. get() takes the map from its provider and
 * delegates to the static provide method. That method calls the module and throws a
 * NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.community.hotmembers.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.hotmembers.ui.CircleHotMemberAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CircleHotMemberAdapterFactory implements Factory<CircleHotMemberAdapter> {
  private final HotMemberModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProvidersProvider;

  public CircleHotMemberAdapterFactory(
      HotMemberModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProvidersProvider) {
    this.module = module;
    this.viewHolderProvidersProvider = viewHolderProvidersProvider;
  }

  @Override
  public CircleHotMemberAdapter get() {
    // The map is fetched again on every call; this class stores no adapter between calls.
    return provideCircleHotMemberAdapter(module, viewHolderProvidersProvider.get());
  }

  public static CircleHotMemberAdapterFactory create(
      HotMemberModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProvidersProvider) {
    return new CircleHotMemberAdapterFactory(module, viewHolderProvidersProvider);
  }
  
  /**
   * Static, so the module method can be called without a factory instance. A null from
   * HotMemberModule.provideCircleHotMemberAdapter fails here instead of being handed to the
   * caller.
   */
  public static CircleHotMemberAdapter provideCircleHotMemberAdapter(HotMemberModule instance, Map<Integer, Provider<ViewHolderFactory>> viewHolderProviders) {
    return Preconditions.checkNotNull(
        instance.provideCircleHotMemberAdapter(viewHolderProviders), "Cannot return null from a non-@Nullable @Provides method");
  }
}
