/*
 * Wires member injection for SimpleVideoPlayerActivity through a scoped Dagger subcomponent that
 * installs SimpleVideoPlayerModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.main.video.SimpleVideoPlayerActivity;
import com.ss.android.ugc.live.main.video.di.SimpleVideoPlayerModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SimpleVideoPlayerActivityModule.SimpleVideoPlayerActivitySubcomponent.class})
public abstract class SimpleVideoPlayerActivityModule {

    @PerActivity
    @Subcomponent(modules = {SimpleVideoPlayerModule.class})
    public interface SimpleVideoPlayerActivitySubcomponent extends AndroidInjector<SimpleVideoPlayerActivity> {
        @Subcomponent.Factory
        interface SimpleVideoPlayerActivitySubcomponentFactory extends AndroidInjector.Factory<SimpleVideoPlayerActivity> {
        }
    }
}
