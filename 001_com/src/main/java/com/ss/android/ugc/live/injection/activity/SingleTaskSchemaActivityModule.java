/*
 * Declares a scoped Dagger subcomponent for SingleTaskSchemaActivity with no modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.schema.SingleTaskSchemaActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SingleTaskSchemaActivityModule.SingleTaskSchemaActivitySubcomponent.class})
public abstract class SingleTaskSchemaActivityModule {

    @PerActivity
    @Subcomponent()
    public interface SingleTaskSchemaActivitySubcomponent extends AndroidInjector<SingleTaskSchemaActivity> {
        @Subcomponent.Factory
        interface SingleTaskSchemaActivitySubcomponentFactory extends AndroidInjector.Factory<SingleTaskSchemaActivity> {
        }
    }
}
