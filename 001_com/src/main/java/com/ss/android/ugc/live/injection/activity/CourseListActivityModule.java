/*
 * Registers a Dagger subcomponent that injects CourseListActivity using only CourseListModule plus
 * bindings inherited from the parent component.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.newdiscovery.course.CourseListActivity;
import com.ss.android.ugc.live.newdiscovery.course.di.CourseListModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The single-element annotation value is written without braces, which Java treats the same as a
 * one-element array.
 */
@Module(subcomponents = CourseListActivityModule.CourseListActivitySubcomponent.class)
public abstract class CourseListActivityModule {

    @PerActivity
    @Subcomponent(modules = {CourseListModule.class})
    public interface CourseListActivitySubcomponent extends AndroidInjector<CourseListActivity> {
        @Subcomponent.Factory
        interface CourseListActivitySubcomponentFactory extends AndroidInjector.Factory<CourseListActivity> {
        }
    }
}
