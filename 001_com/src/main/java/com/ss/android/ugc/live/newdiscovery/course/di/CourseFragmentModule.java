/*
 * Registers, through dagger-android's AndroidInjector pattern, the subcomponent that injects a
 * CourseListFragment instance.
 */
package com.ss.android.ugc.live.newdiscovery.course.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.newdiscovery.course.CourseListFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the per-fragment subcomponent that injects CourseListFragment. All of its bindings come
 * from CourseListModule.CourseListProvidesModule.
 */
@Module(subcomponents = CourseFragmentModule.CourseFragmentSubcomponent.class)
public abstract class CourseFragmentModule {

    @PerFragment
    @Subcomponent(modules = CourseListModule.CourseListProvidesModule.class)
    public interface CourseFragmentSubcomponent extends AndroidInjector<CourseListFragment> {
        /**
         * dagger-android uses this factory to build the subcomponent for a fragment; it adds
         * nothing to AndroidInjector.Factory.
         */
        @Subcomponent.Factory
        interface CourseFragmentSubcomponentFactory extends AndroidInjector.Factory<CourseListFragment> {

        }
    }
}
