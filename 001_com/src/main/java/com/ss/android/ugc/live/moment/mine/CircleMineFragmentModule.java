/*
 * Declares the Dagger subcomponent that injects MomentMineFragment, built from MomentMineModule
 * and CircleJoinModule.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.join.di.CircleJoinModule;
import com.ss.android.ugc.live.moment.mine.ui.MomentMineFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CircleMineFragmentModule.CircleMineFragmentSubcomponent.class)
public abstract class CircleMineFragmentModule {
    /**
     * With the PerFragment scope, bindings scoped this way keep one instance per subcomponent,
     * which is one per injected fragment.
     */
    @PerFragment
    @Subcomponent(modules = {MomentMineModule.class, CircleJoinModule.class})
    public interface CircleMineFragmentSubcomponent extends AndroidInjector<MomentMineFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MomentMineFragment> {}
    }
}
