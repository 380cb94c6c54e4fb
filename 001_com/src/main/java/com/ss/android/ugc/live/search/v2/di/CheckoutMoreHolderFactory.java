/*
 * Dagger factory supplying the ViewHolderFactory returned by
 * SearchResultModule.checkoutMoreViewHolderFactory(). get() and the static provide method both
 * make the module call on each invocation. If that call returns null, Preconditions.checkNotNull
 * raises a NullPointerException carrying the message.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutMoreHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public CheckoutMoreHolderFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchResultCheckoutMoreViewHolder(module);
  }

  public static CheckoutMoreHolderFactory create(SearchResultModule module) {
    return new CheckoutMoreHolderFactory(module);
  }

  public static ViewHolderFactory provideSearchResultCheckoutMoreViewHolder(
      SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.checkoutMoreViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
