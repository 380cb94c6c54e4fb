/*
 * Dagger factory for SugAdapter: get() pulls the view-holder factory map and the GoSearch from
 * their providers and passes them to the static SugModule.provideSugAdapter.
 */
package com.ss.android.ugc.live.search.sug.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.sug.adapter.SugAdapter;
import com.ss.android.ugc.live.search.sug.source.GoSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SugAdapterFactory implements Factory<SugAdapter> {
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider;

  private final Provider<GoSearch> goSearchProvider;

  public SugAdapterFactory(Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider,
      Provider<GoSearch> goSearchProvider) {
    this.viewHolderMapProvider = viewHolderMapProvider;
    this.goSearchProvider = goSearchProvider;
  }

  @Override
  public SugAdapter get() {
    // Both providers are resolved only when get() runs, not when this factory is built.
    return provideSugAdapter(viewHolderMapProvider.get(), goSearchProvider.get());
  }

  public static SugAdapterFactory create(
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider,
      Provider<GoSearch> goSearchProvider) {
    return new SugAdapterFactory(viewHolderMapProvider, goSearchProvider);
  }

  public static SugAdapter provideSugAdapter(
      Map<Integer, Provider<ViewHolderFactory>> factoryMap, GoSearch goSearch) {
    // A null adapter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(SugModule.provideSugAdapter(factoryMap, goSearch), "Cannot return null from a non-@Nullable @Provides method");
  }
}
