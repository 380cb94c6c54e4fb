/*
 * Supplies the ViewHolderFactory for course rows by passing a DetailIntentFactory to
 * CourseListProvidesModule.provideCourseHolderFactory. get() resolves that dependency through its
 * provider, while the static method takes one that is already resolved.
 */
package com.ss.android.ugc.live.newdiscovery.course.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseHolderFactoryProvider implements Factory<ViewHolderFactory> {
  private final CourseListModule.CourseListProvidesModule module;

  private final Provider<DetailIntentFactory> detailHolderProvider;

  @Override
  public ViewHolderFactory get() {
    // Nothing is cached here: each get() asks the provider and the module again, so any reuse
    // comes from how this factory is scoped or wrapped.
    return provideCourseHolderFactory(module, detailHolderProvider.get());
  }

  public CourseHolderFactoryProvider(CourseListModule.CourseListProvidesModule module,
                                     Provider<DetailIntentFactory> detailHolderProvider) {
    this.module = module;
    this.detailHolderProvider = detailHolderProvider;
  }

  public static CourseHolderFactoryProvider create(CourseListModule.CourseListProvidesModule module,
                                                   Provider<DetailIntentFactory> detailHolderProvider) {
    return new CourseHolderFactoryProvider(module, detailHolderProvider);
  }

  public static ViewHolderFactory provideCourseHolderFactory(
      CourseListModule.CourseListProvidesModule instance,
      DetailIntentFactory detailHolderProvider) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a null factory never reaches the injection site.
    return Preconditions.checkNotNull(instance.provideCourseHolderFactory(detailHolderProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
