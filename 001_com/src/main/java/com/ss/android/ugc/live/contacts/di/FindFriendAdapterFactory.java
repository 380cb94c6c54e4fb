/*
 * Builds a ContactListAdapter by passing the current view-holder factory map to
 * ContactsViewHolderModule.provideFindFriendAdapter. The static provide method does the same work
 * without a factory instance and turns a null adapter into a NullPointerException through
 * Preconditions.checkNotNull. create and the constructor only store the module and the map
 * provider.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.ContactListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FindFriendAdapterFactory implements Factory<ContactListAdapter> {
  private final ContactsViewHolderModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public FindFriendAdapterFactory(ContactsViewHolderModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {  
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public ContactListAdapter get() {  
    // Nothing is cached here. Each get reads the map provider again and receives a new adapter
    // from the module.
    return provideFindFriendAdapter(module, mapProvider.get());
  }

  public static FindFriendAdapterFactory create(ContactsViewHolderModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {  
    return new FindFriendAdapterFactory(module, mapProvider);
  }

  public static ContactListAdapter provideFindFriendAdapter(ContactsViewHolderModule instance, Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {  
    return Preconditions.checkNotNull(instance.provideFindFriendAdapter(viewHolderFactories), "Cannot return null from a non-@Nullable @Provides method");
  }
}
