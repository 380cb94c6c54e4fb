/*
 * Declares the Dagger subcomponent that injects VcdGrantSyncCloseFragment under per-fragment
 * scope. It adds no modules of its own, so it relies on its parent's bindings. The nested factory
 * creates it for each fragment instance.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantSyncCloseFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {VcdGrantSyncCloseFragmentModule.SyncCloseFragmentSubcomponent.class})
public abstract class VcdGrantSyncCloseFragmentModule {

    @Subcomponent
    @PerFragment
    public interface SyncCloseFragmentSubcomponent extends AndroidInjector<VcdGrantSyncCloseFragment> {

        @Subcomponent.Factory
        interface SyncCloseFragmentSubcomponentFactory extends AndroidInjector.Factory<VcdGrantSyncCloseFragment> {
        }
    }
}
