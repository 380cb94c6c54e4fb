/*
 * Produces the CoursePageSource by passing a CourseListApi to
 * CourseListProvidesModule.provideCourseListRepository. It sits between CourseListApiFactory,
 * which yields the API type, and CourseListViewModelFactory, which consumes the page source.
 */
package com.ss.android.ugc.live.newdiscovery.course.di;

import com.ss.android.ugc.live.newdiscovery.course.repository.CourseListApi;
import com.ss.android.ugc.live.newdiscovery.course.repository.CoursePageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseListRepositoryFactory implements Factory<CoursePageSource> {
  private final CourseListModule.CourseListProvidesModule module;

  private final Provider<CourseListApi> apiProvider;

  @Override
  public CoursePageSource get() {
    // The API is resolved through its provider on every get(), so a failure in building the API
    // surfaces here.
    return provideCourseListRepository(module, apiProvider.get());
  }

  public CourseListRepositoryFactory(CourseListModule.CourseListProvidesModule module,
                                     Provider<CourseListApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static CourseListRepositoryFactory create(CourseListModule.CourseListProvidesModule module,
                                                   Provider<CourseListApi> apiProvider) {
    return new CourseListRepositoryFactory(module, apiProvider);
  }

  public static CoursePageSource provideCourseListRepository(CourseListModule.CourseListProvidesModule instance, CourseListApi apiProvider) {
    // A null page source from the module fails here with a NullPointerException instead of
    // reaching the view model.
    return Preconditions.checkNotNull(instance.provideCourseListRepository(apiProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
