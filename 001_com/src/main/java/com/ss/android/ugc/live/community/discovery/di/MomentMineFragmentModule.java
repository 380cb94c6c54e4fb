/*
 * Declares a @PerFragment Dagger subcomponent that injects MomentMineFragment using
 * MomentMineModule together with CircleJoinModule, giving that fragment bindings from both.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.join.di.CircleJoinModule;
import com.ss.android.ugc.live.moment.mine.MomentMineModule;
import com.ss.android.ugc.live.moment.mine.ui.MomentMineFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MomentMineFragmentModule.MomentMineFragmentSubcomponent.class})
public abstract class MomentMineFragmentModule {

    @Subcomponent(modules = {MomentMineModule.class, CircleJoinModule.class})
    @PerFragment
    public interface MomentMineFragmentSubcomponent extends AndroidInjector<MomentMineFragment> {

        // Dagger implements this empty factory from the create method it inherits, producing an
        // injector for each fragment instance passed in.
        @Subcomponent.Factory
        interface SubcomponentBuilder extends AndroidInjector.Factory<MomentMineFragment> {
        }
    }
}
