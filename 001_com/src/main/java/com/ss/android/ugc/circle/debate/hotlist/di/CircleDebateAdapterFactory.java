/*
 * Builds a CircleDebateAdapter through the module from a map of ViewHolderFactory providers keyed
 * by Integer. ChooseViewHolderFactory and DebateViewHolderFactory both produce the
 * ViewHolderFactory type that such map values provide.
 */
package com.ss.android.ugc.circle.debate.hotlist.di;

import com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class CircleDebateAdapterFactory implements Factory<CircleDebateAdapter> {
  private final CircleDebateModule module;
  /**
   * Map values are providers, not instances, so the adapter decides when each holder factory is
   * resolved.
   */
  private final javax.inject.Provider<Map<Integer, javax.inject.Provider<ViewHolderFactory>>> viewHolders;

  public CircleDebateAdapterFactory(CircleDebateModule module,
      javax.inject.Provider<Map<Integer, javax.inject.Provider<ViewHolderFactory>>> viewHolders) {
    this.module = module;
    this.viewHolders = viewHolders;
  }

  @Override
  public CircleDebateAdapter get() {
    // The map is resolved again on each get(). A null adapter from the module throws
    // NullPointerException.
    return provideCircleDebateAdapter(module, viewHolders.get());
  }

  public static CircleDebateAdapter provideCircleDebateAdapter(CircleDebateModule circleDebateModule,
      Map<Integer, javax.inject.Provider<ViewHolderFactory>> viewHolders) {
    return Preconditions.checkNotNull(
        circleDebateModule.provideCircleDebateAdapter(viewHolders), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CircleDebateAdapterFactory create(CircleDebateModule module,
      javax.inject.Provider<Map<Integer, javax.inject.Provider<ViewHolderFactory>>> viewHolders) {
    return new CircleDebateAdapterFactory(module, viewHolders);
  }
}
