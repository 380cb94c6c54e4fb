/*
 * Supplies AtFriendAdapter objects by forwarding to AtFriendAdapterModule. get reads the current
 * map of view-holder factory providers, then passes the module and that map to the static
 * provideAtFriendAdapter. That method calls the module and rejects a null result.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.at.adapter.AtFriendAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AtFriendAdapterFactory implements Factory<AtFriendAdapter> {
  private final AtFriendAdapterModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider;

  @Override
  public AtFriendAdapter get() {
    // Nothing is cached here, so each call builds a new adapter. Any reuse under the fragment
    // scope must come from the component that wraps this factory.
    return provideAtFriendAdapter(module, viewHolderMapProvider.get());
  }

  public AtFriendAdapterFactory(AtFriendAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider) {
    this.module = module;
    this.viewHolderMapProvider = viewHolderMapProvider;
  }

  public static AtFriendAdapterFactory create(AtFriendAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider) {
    return new AtFriendAdapterFactory(module, viewHolderMapProvider);
  }

  public static AtFriendAdapter provideAtFriendAdapter(AtFriendAdapterModule instance,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderMap) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideAtFriendAdapter(viewHolderMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
