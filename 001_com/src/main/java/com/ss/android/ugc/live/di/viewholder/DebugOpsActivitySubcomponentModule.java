/*
 * Registers a Dagger subcomponent that injects DebugOpsActivity. It installs the clipboard block
 * module and the activity module.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.DebugOpsActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {DebugOpsActivitySubcomponentModule.DebugOpsActivitySubcomponent.class})
public abstract class DebugOpsActivitySubcomponentModule {

	 @PerActivity
    @Subcomponent(modules = {OpenMediaBlockModule.class, com.ss.android.ugc.live.di.viewholder.DebugOpsActivityModule.class})
    public interface DebugOpsActivitySubcomponent extends AndroidInjector<DebugOpsActivity> {

        // Dagger builds the subcomponent through this factory, passing in the activity being
        // injected.
        @Subcomponent.Factory()
        interface DebugOpsActivitySubcomponentFactory extends AndroidInjector.Factory<DebugOpsActivity> {
        }
    }

}
