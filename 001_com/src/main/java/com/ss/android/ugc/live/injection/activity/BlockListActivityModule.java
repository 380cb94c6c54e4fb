/*
 * Registers a PerActivity subcomponent that injects a BlockListActivity with the bindings of
 * BlockModule; dagger.android builds it through the nested factory for each activity it injects.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.block.BlockListActivity;
import com.ss.android.ugc.live.block.di.BlockModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {BlockListActivityModule.BlockListSubcomponent.class})
public abstract class BlockListActivityModule {
    @PerActivity
    @Subcomponent(
        modules = {BlockModule.class}
    )
    public interface BlockListSubcomponent extends AndroidInjector<BlockListActivity> {
        // Receives the activity about to be injected and returns the subcomponent that will inject
        // it.
        @Subcomponent.Factory
        public interface Builder extends AndroidInjector.Factory<BlockListActivity> {
        }
    }
}
