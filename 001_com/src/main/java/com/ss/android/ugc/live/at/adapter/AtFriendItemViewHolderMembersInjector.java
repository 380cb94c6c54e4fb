/*
 * Dagger members injector that fills an AtFriendItemViewHolder's viewModelFactory and im fields
 * from two providers. injectMembers wraps the factory provider in DoubleCheck.lazy, so the factory
 * is resolved on the first get() and reused after that. The IM instance is fetched at once, during
 * injection. The static inject methods assign the holder's fields directly, so those fields must
 * stay visible to this package.
 */
package com.ss.android.ugc.live.at.adapter;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.im.IM;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AtFriendItemViewHolderMembersInjector implements MembersInjector<AtFriendItemViewHolder> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<IM> imProvider;

  public AtFriendItemViewHolderMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IM> imProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imProvider = imProvider;
  }

  public static MembersInjector<AtFriendItemViewHolder> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IM> imProvider) {
    return new AtFriendItemViewHolderMembersInjector(viewModelFactoryProvider, imProvider);
  }

  @Override
  public void injectMembers(AtFriendItemViewHolder instance) {
    // Only this field is deferred. The holder receives a Lazy and must call get() before it can
    // use the factory.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    injectIm(instance, imProvider.get());
  }

  public static void injectViewModelFactory(AtFriendItemViewHolder instance,
      Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectIm(AtFriendItemViewHolder instance, IM im) {
    instance.im = im;
  }
}
