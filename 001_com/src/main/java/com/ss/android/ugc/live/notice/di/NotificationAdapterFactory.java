/*
 * Builds the NotificationAdapter from a map of Integer keys to ViewHolderFactory providers,
 * through the module's provideNotificationAdapter. get() resolves only the outer map provider and
 * passes the per-key providers on untouched, so this class creates no ViewHolderFactory itself.
 * The static helper rejects a null adapter, and each get() call repeats the lookup and the module
 * call.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.notice.ui.NotificationAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class NotificationAdapterFactory implements Factory<NotificationAdapter> {
  private final NotificationViewHolderModule module;
  /**
   * The map values are providers, so each entry's ViewHolderFactory is built only when whoever
   * receives the map calls get() on that entry; the map is fetched fresh on each get() of this
   * factory.
   */
  private final javax.inject.Provider<java.util.Map<java.lang.Integer,javax.inject.Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

  public NotificationAdapterFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<java.util.Map<java.lang.Integer,javax.inject.Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
    this.module = module;
    this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
  }

  @Override public NotificationAdapter get() {
    return provideNotificationAdapter(module, viewHolderFactoriesProvider.get());
  }

  public static NotificationAdapterFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<java.util.Map<java.lang.Integer,javax.inject.Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
    return new NotificationAdapterFactory(module, viewHolderFactoriesProvider);
  }

  /**
   * Takes the already resolved map; a null adapter from the module throws NullPointerException.
   */
  public static NotificationAdapter provideNotificationAdapter(
      NotificationViewHolderModule instance,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
    return Preconditions.checkNotNull(instance.provideNotificationAdapter(viewHolderFactories), "Cannot return null from a non-@Nullable @Provides method");
  }
}
