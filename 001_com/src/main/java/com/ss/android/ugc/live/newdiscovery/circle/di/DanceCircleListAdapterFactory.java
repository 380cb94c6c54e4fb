/*
 * Supplies the CircleAdapter by giving the module's provideDanceCircleListAdapter a map from
 * Integer keys to ViewHolderFactory providers. The map holds providers rather than factories, so
 * no holder factory is created until something calls get on its entry.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.newdiscovery.circle.CircleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DanceCircleListAdapterFactory implements Factory<CircleAdapter> {
  private final DanceCircleModule.DanceCircleProviders module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolders;

  public DanceCircleListAdapterFactory(DanceCircleModule.DanceCircleProviders module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolders) {
    this.module = module;
    this.viewHolders = viewHolders;
  }

  @Override
  public CircleAdapter get() {
    // The whole map is fetched once per get. Even an empty map is passed on to the module, and
    // only a null result is rejected below.
    return provideDanceCircleListAdapter(module, viewHolders.get());
  }

  public static DanceCircleListAdapterFactory create(DanceCircleModule.DanceCircleProviders module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolders) {
    return new DanceCircleListAdapterFactory(module, viewHolders);
  }

  public static CircleAdapter provideDanceCircleListAdapter(
      DanceCircleModule.DanceCircleProviders module,
      Map<Integer, Provider<ViewHolderFactory>> viewHolders) {
    // A null result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDanceCircleListAdapter(viewHolders), "Cannot return null from a non-@Nullable @Provides method");
  }
}
