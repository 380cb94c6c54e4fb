/*
 * Dagger module that registers a PerFragment-scoped subcomponent injecting ContentLanguageDialog
 * instances. The nested factory interface lets dagger-android create that subcomponent for each
 * dialog it injects.
 */
package com.ss.android.ugc.live.language;

import com.ss.android.ugc.core.di.scope.PerFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = {
        LanguageFragmentModule.LanguageFragmentSubcomponent.class
})
public abstract class LanguageFragmentModule {

    @PerFragment
    @Subcomponent
    public interface LanguageFragmentSubcomponent extends AndroidInjector<ContentLanguageDialog> {
        @Subcomponent.Factory
        interface LanguageFragmentSubcomponentFactory extends AndroidInjector.Factory<ContentLanguageDialog> {
        }
    }
}
