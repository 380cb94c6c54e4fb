/*
 * Supplies VideoPlayActivity with a scoped Dagger subcomponent that installs no modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.community.VideoPlayActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {VideoPlayActivityModule.VideoPlayActivitySubcomponent.class})
public abstract class VideoPlayActivityModule {

    @PerActivity
    @Subcomponent()
    public interface VideoPlayActivitySubcomponent extends AndroidInjector<VideoPlayActivity> {
        @Subcomponent.Factory
        interface VideoPlayActivitySubcomponentFactory extends AndroidInjector.Factory<VideoPlayActivity> {
        }
    }
}
