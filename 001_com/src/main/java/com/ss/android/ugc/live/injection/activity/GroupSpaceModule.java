/*
 * Registers a per-activity Dagger subcomponent that injects GroupSpaceActivity from a same-named
 * feature module.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.flame.group.GroupSpaceActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = GroupSpaceModule.GroupSpaceSubcomponent.class)
public abstract class GroupSpaceModule {


    /**
     * The feature module is fully qualified since importing it would clash with this enclosing
     * class; the order of the two annotations here does not matter.
     */
    @Subcomponent(modules = {com.ss.android.ugc.live.flame.group.di.GroupSpaceModule.class})
    @PerActivity
    public interface GroupSpaceSubcomponent extends AndroidInjector<GroupSpaceActivity> {

        @Subcomponent.Factory
        interface GroupSpaceSubcomponentFactory extends AndroidInjector.Factory<GroupSpaceActivity> {

        }
    }
}
