/*
 * Declares a per-activity Dagger subcomponent that injects AtFriendActivity. Its bindings come
 * from three listed modules plus those inherited from whichever parent component includes
 * AtFriendModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.at.AtFriendActivity;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.at.di.AtFriendMainModule;
import com.ss.android.ugc.live.at.di.AtFriendScope;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AtFriendModule.AtFriendSubcomponent.class)
public abstract class AtFriendModule {
    @PerActivity
    @Subcomponent(
            modules = {
                    AtFriendMainModule.class,
                    AtFriendBaseModule.class,
                    AtFriendScope.class,
            }
    )
    public interface AtFriendSubcomponent extends AndroidInjector<AtFriendActivity> {

        // Calling create with the activity binds that instance into the graph, so each activity
        // gets its own subcomponent and its own PerActivity-scoped objects.
        @Subcomponent.Factory
        interface AtFriendSubcomponentFactory extends AndroidInjector.Factory<AtFriendActivity> {
        }

    }
}
