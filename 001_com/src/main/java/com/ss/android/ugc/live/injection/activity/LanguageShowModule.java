/*
 * Registers a per-activity Dagger subcomponent with no modules that injects LanguageShowActivity.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.language.LanguageShowActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LanguageShowModule.LanguageShowSubcomponent.class)
public abstract class LanguageShowModule {

    /**
     * Everything LanguageShowActivity injects must therefore come from ancestor components or from
     * the activity instance passed to create.
     */
    @PerActivity
    @Subcomponent()
    public interface LanguageShowSubcomponent extends AndroidInjector<LanguageShowActivity> {
        @Subcomponent.Factory
        interface LanguageShowSubcomponentFactory extends AndroidInjector.Factory<LanguageShowActivity> {}
    }
}
