/*
 * Registers a fragment-scoped subcomponent that injects PoiVideoDetailFragment. It uses
 * BlockModule, which through its includes also brings in the comment, view model and at-network
 * bindings, together with MusicModule. The nested AndroidInjector factory creates one subcomponent
 * for each fragment it injects.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailFragment;
import com.ss.android.ugc.live.music.di.MusicModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = VideoDetailSubcomponentModule.VideoDetailSubcomponent.class)
public abstract class VideoDetailSubcomponentModule {

    /**
     * PerFragment bindings in BlockModule, such as the play strategy and manager, are cached per
     * instance of this subcomponent.
     */
    @PerFragment
    @Subcomponent(modules = {
            PoiVideoDetailModule.BlockModule.class,
            MusicModule.class
    })
    public interface VideoDetailSubcomponent extends AndroidInjector<PoiVideoDetailFragment> {
        @Subcomponent.Factory
        interface VideoDetailSubcomponentFactory extends AndroidInjector.Factory<PoiVideoDetailFragment> {
        }
    }
}
