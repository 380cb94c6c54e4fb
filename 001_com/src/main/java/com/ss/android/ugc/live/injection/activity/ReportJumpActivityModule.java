/*
 * Declares the Dagger subcomponent that injects ReportJumpActivity from ReportModule,
 * ReportViewModelModule and the parent graph.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.report.ReportJumpActivity;
import com.ss.android.ugc.live.report.di.ReportModule;
import com.ss.android.ugc.live.report.di.ReportViewModelModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ReportJumpActivityModule.ReportJumpActivitySubcomponent.class})
public abstract class ReportJumpActivityModule {

    // Each subcomponent instance keeps its own @PerActivity objects, so the two report activities
    // never share scoped report or view-model state.
    @PerActivity
    @Subcomponent(modules = {ReportModule.class, ReportViewModelModule.class})
    public interface ReportJumpActivitySubcomponent extends AndroidInjector<ReportJumpActivity> {
        @Subcomponent.Factory
        interface ReportJumpActivitySubcomponentFactory extends AndroidInjector.Factory<ReportJumpActivity> {
        }
    }
}
