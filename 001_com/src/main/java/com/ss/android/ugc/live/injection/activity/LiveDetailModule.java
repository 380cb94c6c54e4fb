/*
 * Registers a per-activity Dagger subcomponent that injects LiveDetailActivity, drawing on room
 * stats, dislike and at-friend base modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.live.di.RoomStatsModule;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LiveDetailModule.LiveDetailSubcomponent.class)
public abstract class LiveDetailModule {

    /**
     * Dagger merges all three modules into one graph, so a binding key provided by more than one
     * of them, or already by the parent, fails the build.
     */
    @Subcomponent(modules = {RoomStatsModule.class, DislikeModule.class, AtFriendBaseModule.class})
    @PerActivity
    public interface LiveDetailSubcomponent extends AndroidInjector<LiveDetailActivity> {
        @Subcomponent.Factory
        interface LiveDetailSubcomponentFactory extends AndroidInjector.Factory<LiveDetailActivity> {

        }
    }


}
