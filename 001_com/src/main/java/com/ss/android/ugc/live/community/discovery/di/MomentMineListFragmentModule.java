/*
 * Declares a @PerFragment Dagger subcomponent that injects MomentMineFragment2 using only
 * MomentMineModule.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.moment.mine.MomentMineModule;
import com.ss.android.ugc.live.moment.mine.ui.MomentMineFragment2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MomentMineListFragmentModule.MomentMineListFragmentSubcomponent.class})
public abstract class MomentMineListFragmentModule {

    @Subcomponent(modules = MomentMineModule.class)
    @PerFragment
    public interface MomentMineListFragmentSubcomponent extends AndroidInjector<MomentMineFragment2> {

        /**
         * The interface stays empty because Dagger implements the create method inherited from
         * AndroidInjector.Factory.
         */
        @Subcomponent.Factory
        interface SubcomponentBuilder extends AndroidInjector.Factory<MomentMineFragment2> {
        }
    }
}
