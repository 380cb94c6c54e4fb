/*
 * Builds the course list view model from a CoursePageSource through
 * CourseListProvidesModule.provideCourseListViewModel. The last step of the course chain turns the
 * page source into a ViewModel.
 */
package com.ss.android.ugc.live.newdiscovery.course.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.newdiscovery.course.repository.CoursePageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Typed as the base ViewModel, so callers see no course-specific type and must cast to reach one.
 */
public final class CourseListViewModelFactory implements Factory<ViewModel> {
  private final CourseListModule.CourseListProvidesModule module;

  private final Provider<CoursePageSource> repositoryProvider;

  @Override
  public ViewModel get() {
    // The page source is fetched from its provider on each call, and the module builds a new view
    // model from it each time.
    return provideCourseListViewModel(module, repositoryProvider.get());
  }

  public CourseListViewModelFactory(CourseListModule.CourseListProvidesModule module,
                                    Provider<CoursePageSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static CourseListViewModelFactory create(CourseListModule.CourseListProvidesModule module,
                                                  Provider<CoursePageSource> repositoryProvider) {
    return new CourseListViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideCourseListViewModel(CourseListModule.CourseListProvidesModule instance,
                                                     CoursePageSource repositoryProvider) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCourseListViewModel(repositoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
