/*
 * Builds a SelectFriendAdapter by passing the current view-holder factory map to
 * InviteFriendModule.provideCommonFollowAdapter. The static provide method does the same work
 * without a factory instance and turns a null adapter into a NullPointerException through
 * Preconditions.checkNotNull. create and the constructor only store the module and the map
 * provider.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.SelectFriendAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonFollowAdapterFactory implements Factory<SelectFriendAdapter> {
  private final InviteFriendModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public CommonFollowAdapterFactory(InviteFriendModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {  
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public SelectFriendAdapter get() {  
    // Nothing is cached here. Each get reads the map provider again and receives a new adapter
    // from the module.
    return provideCommonFollowAdapter(module, mapProvider.get());
  }

  public static CommonFollowAdapterFactory create(InviteFriendModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {  
    return new CommonFollowAdapterFactory(module, mapProvider);
  }

  public static SelectFriendAdapter provideCommonFollowAdapter(InviteFriendModule instance, Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {  
    return Preconditions.checkNotNull(instance.provideCommonFollowAdapter(viewHolderFactories), "Cannot return null from a non-@Nullable @Provides method");
  }
}
