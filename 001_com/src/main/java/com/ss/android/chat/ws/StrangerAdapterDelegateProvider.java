/*
 * Dagger factory that builds the StrangerSessionAdapter from ChatHolderModule. It hands the module
 * a map from integer keys to providers of ViewHolderFactory.
 */
package com.ss.android.chat.ws;

import com.ss.android.chat.session.stranger.StrangerSessionAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class StrangerAdapterDelegateProvider implements Factory<StrangerSessionAdapter> {
  /**
   * Provides a map whose values are themselves Providers, so building the adapter does not by
   * itself create any ViewHolderFactory here.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public StrangerAdapterDelegateProvider(
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public StrangerSessionAdapter get() {
    // The map is fetched from its provider on each get, so each adapter built here gets the map
    // the provider returns at that time.
    return provideStrangerAdapterDelegate(mapProvider.get());
  }

  public static StrangerAdapterDelegateProvider create(
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new StrangerAdapterDelegateProvider(mapProvider);
  }

  public static StrangerSessionAdapter provideStrangerAdapterDelegate(
      Map<Integer, Provider<ViewHolderFactory>> mapProvider) {
    // A null adapter from the module becomes an exception with this message.
    return Preconditions.checkNotNull(
        ChatHolderModule.provideStrangerAdapterDelegate(mapProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
