/*
 * Creates the CourseListApi by handing the shared ServiceFactory to
 * CourseListProvidesModule.provideCourseListApi. Its result type is the input that
 * CourseListRepositoryFactory asks for, so this is the first link of the course data chain.
 */
package com.ss.android.ugc.live.newdiscovery.course.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.newdiscovery.course.repository.CourseListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseListApiFactory implements Factory<CourseListApi> {
  private final CourseListModule.CourseListProvidesModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  @Override
  public CourseListApi get() {
    // The ServiceFactory is fetched on each call, and a new result is requested from the module
    // each time.
    return provideCourseListApi(module, retrofitProvider.get());
  }

  public CourseListApiFactory(CourseListModule.CourseListProvidesModule module,
                              Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CourseListApiFactory create(CourseListModule.CourseListProvidesModule module,
                                            Provider<ServiceFactory> retrofitProvider) {
    return new CourseListApiFactory(module, retrofitProvider);
  }

  public static CourseListApi provideCourseListApi(CourseListModule.CourseListProvidesModule instance,
                                                   ServiceFactory retrofitProvider) {
    // The not-null check turns a null return from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideCourseListApi(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
