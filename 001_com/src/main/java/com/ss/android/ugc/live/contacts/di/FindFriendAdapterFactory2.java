/*
 * Builds the FindFriendAdapter by resolving the map from layout id to ViewHolderFactory provider
 * and passing it to ContactsViewHolderModule2.provideFindFriendAdapter. Only the map is resolved
 * on get(); the row factories inside it stay behind their own providers. Any reuse of the adapter
 * comes from the scope on its binding, not from this class.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.FindFriendAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FindFriendAdapterFactory2 implements Factory<FindFriendAdapter> {
  private final ContactsViewHolderModule2 module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public FindFriendAdapterFactory2(ContactsViewHolderModule2 module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public FindFriendAdapter get() {
    return provideFindFriendAdapter(module, mapProvider.get());
  }

  public static FindFriendAdapterFactory2 create(ContactsViewHolderModule2 module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new FindFriendAdapterFactory2(module, mapProvider);
  }

  public static FindFriendAdapter provideFindFriendAdapter(ContactsViewHolderModule2 module,
      Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
    // checkNotNull turns a null adapter from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideFindFriendAdapter(factoryMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
