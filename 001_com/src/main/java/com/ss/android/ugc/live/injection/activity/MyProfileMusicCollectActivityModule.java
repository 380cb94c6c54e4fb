/*
 * Lists the subcomponent that injects MyProfileMusicCollectActivity and installs
 * CollectionMusicModule2 in it. The factory receives the activity and yields a @PerActivity
 * subcomponent, so scoped bindings are created once per injected activity and are not shared
 * across activities.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.profile.myprofile.activitys.MyProfileMusicCollectActivity;
import com.ss.android.ugc.live.profile.myprofile.di.CollectionMusicModule2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {MyProfileMusicCollectActivityModule.MyProfileMusicCollectComponent.class})

public abstract class MyProfileMusicCollectActivityModule {
    @PerActivity
    @Subcomponent(
      modules = {CollectionMusicModule2.class}
    )
    public interface MyProfileMusicCollectComponent extends AndroidInjector<MyProfileMusicCollectActivity> {
        @Subcomponent.Factory
        interface MyProfileMusicCollectComponentFactory extends AndroidInjector.Factory<MyProfileMusicCollectActivity> { }
    }
}
