/*
 * Supplies SchemaActivity with a scoped Dagger subcomponent that installs no modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.schema.SchemaActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SchemaActivityModule.SchemaActivitySubcomponent.class})
public abstract class SchemaActivityModule {

    @PerActivity
    @Subcomponent()
    public interface SchemaActivitySubcomponent extends AndroidInjector<SchemaActivity> {
        @Subcomponent.Factory
        interface SchemaActivitySubcomponentFactory extends AndroidInjector.Factory<SchemaActivity> {
        }
    }
}
