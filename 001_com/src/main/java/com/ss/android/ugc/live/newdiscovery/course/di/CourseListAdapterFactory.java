/*
 * Builds the CourseListAdapter by passing a map of Integer keys to ViewHolderFactory providers
 * into CourseListProvidesModule.provideCourseListAdapter. Because the map values are providers,
 * the holder factories themselves are not resolved here. That is left to whoever calls get on an
 * entry.
 */
package com.ss.android.ugc.live.newdiscovery.course.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.newdiscovery.course.CourseListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CourseListAdapterFactory implements Factory<CourseListAdapter> {
  private final CourseListModule.CourseListProvidesModule module;

  /**
   * Each get() fetches the whole map once from this provider and passes it on unchanged; nothing
   * here reads its keys or values.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> holderFactoriesProvider;

  @Override
  public CourseListAdapter get() {
    return provideCourseListAdapter(module, holderFactoriesProvider.get());
  }

  public CourseListAdapterFactory(CourseListModule.CourseListProvidesModule module,
                                  Provider<Map<Integer, Provider<ViewHolderFactory>>> holderFactoriesProvider) {
    this.module = module;
    this.holderFactoriesProvider = holderFactoriesProvider;
  }

  public static CourseListAdapterFactory create(CourseListModule.CourseListProvidesModule module,
                                                Provider<Map<Integer, Provider<ViewHolderFactory>>> holderFactoriesProvider) {
    return new CourseListAdapterFactory(module, holderFactoriesProvider);
  }

  public static CourseListAdapter provideCourseListAdapter(CourseListModule.CourseListProvidesModule instance,
                                                           Map<Integer, Provider<ViewHolderFactory>> holderFactoriesProvider) {
    // A null adapter from the module becomes a NullPointerException carrying this message, rather
    // than a null being injected.
    return Preconditions.checkNotNull(instance.provideCourseListAdapter(holderFactoriesProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
