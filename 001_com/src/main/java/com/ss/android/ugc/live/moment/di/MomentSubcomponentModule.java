/*
 * Declares the fragment-scoped subcomponent that injects MomentDetailFragment. It is built from
 * BlockModule, which carries the feed and comment bindings, and from MusicModule, and a parent
 * component creates it through the nested AndroidInjector factory.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.moment.listener.MomentDetailFragment;
import com.ss.android.ugc.live.music.di.MusicModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MomentSubcomponentModule.MomentSubcomponent.class)
public abstract class MomentSubcomponentModule {

    @PerFragment
    @Subcomponent(modules = {MomentModule.BlockModule.class, MusicModule.class})
    public interface MomentSubcomponent extends AndroidInjector<MomentDetailFragment> {
        @Subcomponent.Factory
        interface MomentSubcomponentFactory extends AndroidInjector.Factory<MomentDetailFragment> {
        }
    }

}
