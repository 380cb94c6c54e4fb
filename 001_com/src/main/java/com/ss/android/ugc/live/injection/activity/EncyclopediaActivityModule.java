/*
 * Registers a Dagger subcomponent that injects EncyclopediaActivity from SubpageModule and
 * bindings inherited from the parent component.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.newdiscovery.subpage.di.SubpageModule;
import com.ss.android.ugc.live.newdiscovery.subpage.ui.EncyclopediaActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = EncyclopediaActivityModule.EncyclopediaActivitySubcomponent.class)
public abstract class EncyclopediaActivityModule {
    /**
     * Both annotation values use the single-element form without braces, which Java reads as a
     * one-element array; braces are needed once more than one module is listed.
     */
    @PerActivity
    @Subcomponent(modules = SubpageModule.class)
    public interface EncyclopediaActivitySubcomponent extends AndroidInjector<EncyclopediaActivity> {
        @Subcomponent.Factory
        interface EncyclopediaActivitySubcomponentFactory extends AndroidInjector.Factory<EncyclopediaActivity> {
        }
    }
}
