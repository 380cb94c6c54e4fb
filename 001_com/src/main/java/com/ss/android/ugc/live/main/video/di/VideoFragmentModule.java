/*
 * Dagger module that installs a per-fragment subcomponent able to inject ShareDialogFragment.
 */
package com.ss.android.ugc.live.main.video.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.main.video.ShareDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = VideoFragmentModule.VideoFragmentSubcomponent.class)
public abstract class VideoFragmentModule {
    @Subcomponent
    @PerFragment
    public interface VideoFragmentSubcomponent extends AndroidInjector<ShareDialogFragment> {

        /**
         * Dagger implements this factory so the Android injector can create the subcomponent for
         * one fragment instance.
         */
        @Subcomponent.Factory
        interface VideoFragmentSubcomponentFactory extends AndroidInjector.Factory<ShareDialogFragment> {

        }
    }
}
