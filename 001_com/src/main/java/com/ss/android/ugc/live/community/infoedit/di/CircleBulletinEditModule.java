/*
 * Dagger module declaring the fragment-scoped subcomponent that injects
 * CircleBulletinEditFragment. Dagger Android uses the nested Factory to build one injector for
 * each fragment it injects.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.infoedit.ui.CircleBulletinEditFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CircleBulletinEditModule.CircleBulletinEditFragmentSubcomponent.class)
public abstract class CircleBulletinEditModule {

    @PerFragment
    @Subcomponent
    public interface CircleBulletinEditFragmentSubcomponent extends AndroidInjector<CircleBulletinEditFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CircleBulletinEditFragment> {
        }
    }

}
