/*
 * Wires member injection for ReportActivity through a Dagger subcomponent built from report,
 * report view-model and report view-holder modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.report.di.ReportModule;
import com.ss.android.ugc.live.report.di.ReportViewModelModule;
import com.ss.android.ugc.live.report.viewholders.ReportViewHolderModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ReportActivityModule.ReportActivitySubcomponent.class})
public abstract class ReportActivityModule {

    // The report jump subcomponent installs the same first two modules but not
    // ReportViewHolderModule, so view-holder bindings exist only in this graph.
    @PerActivity
    @Subcomponent(modules = {ReportModule.class, ReportViewModelModule.class, ReportViewHolderModule.class})
    public interface ReportActivitySubcomponent extends AndroidInjector<ReportActivity> {
        @Subcomponent.Factory
        interface ReportActivitySubcomponentFactory extends AndroidInjector.Factory<ReportActivity> {
        }
    }
}
