/*
 * Registers a per-activity Dagger subcomponent that injects LanguageSettingActivity without any
 * modules of its own.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.language.LanguageSettingActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LanguageSettingModule.LanguageSettingSubcomponent.class)
public abstract class LanguageSettingModule {

    /**
     * With an empty module list, only the activity bound by the factory and bindings visible from
     * the parent component can satisfy its injected fields.
     */
    @PerActivity
    @Subcomponent()
    public interface LanguageSettingSubcomponent extends AndroidInjector<LanguageSettingActivity> {
        @Subcomponent.Factory
        interface LanguageSettingSubcomponentFactory extends AndroidInjector.Factory<LanguageSettingActivity> {}
    }
}
