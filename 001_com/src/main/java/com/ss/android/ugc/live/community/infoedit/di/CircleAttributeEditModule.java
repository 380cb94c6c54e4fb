/*
 * Dagger module declaring the fragment-scoped subcomponent that injects
 * CircleAttributeEditFragment. Dagger Android uses the nested Factory to build one injector for
 * each fragment it injects.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.infoedit.ui.CircleAttributeEditFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CircleAttributeEditModule.CircleAttributeEditFragmentSubcomponent.class)
public abstract class CircleAttributeEditModule {

    @PerFragment
    @Subcomponent
    public interface CircleAttributeEditFragmentSubcomponent extends AndroidInjector<CircleAttributeEditFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CircleAttributeEditFragment> {
        }
    }

}
