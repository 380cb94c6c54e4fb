/*
 * Dagger factory that builds a UserCircleEventAdapter by passing a map from integer view type to
 * view holder factory provider into the adapter module's provides method. Each get() resolves the
 * map afresh, and the static helper rejects a null adapter.
 */
package com.ss.android.ugc.live.profile.moment.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.moment.ui.UserCircleEventAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class UserCircleEventAdapterFactory implements Factory<UserCircleEventAdapter> {
  private final UserCircleEventAdapterModule module;

  /**
   * Each map value stays a Provider, so the adapter, not this factory, decides when a view holder
   * factory is actually created.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProviders;

  public UserCircleEventAdapterFactory(UserCircleEventAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProviders) {
    this.module = module;
    this.viewHolderProviders = viewHolderProviders;
  }

  @Override
  public UserCircleEventAdapter get() {
    return provideUserCircleEventAdapter(module, viewHolderProviders.get());
  }

  public static UserCircleEventAdapterFactory create(UserCircleEventAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProviders) {
    return new UserCircleEventAdapterFactory(module, viewHolderProviders);
  }

  public static UserCircleEventAdapter provideUserCircleEventAdapter(
      UserCircleEventAdapterModule instance,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderProviders) {
    // checkNotNull throws NullPointerException with this message if the module returns null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideUserCircleEventAdapter(viewHolderProviders), "Cannot return null from a non-@Nullable @Provides method");
  }
}
