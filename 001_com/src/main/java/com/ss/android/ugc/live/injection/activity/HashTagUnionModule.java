/*
 * Registers a per-activity Dagger subcomponent that injects HashTagUnionActivity, combining a
 * same-named feature module with AtFriendBaseModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = HashTagUnionModule.HashTagUnionSubcomponent.class)
public abstract class HashTagUnionModule {

    /**
     * AtFriendBaseModule also appears in other subcomponents in this package; PerActivity-scoped
     * objects from it are not shared between those activities, since each subcomponent instance
     * keeps its own.
     */
    @Subcomponent(modules = {
            com.ss.android.ugc.live.hashtag.union.di.HashTagUnionModule.class,
            AtFriendBaseModule.class
    })@PerActivity
    public interface HashTagUnionSubcomponent extends AndroidInjector<HashTagUnionActivity> {

        @Subcomponent.Factory
        interface HashTagUnionSubcomponentFactory extends AndroidInjector.Factory<HashTagUnionActivity> {
        }
    }
}
