/*
 * Declares the Dagger subcomponent that injects MomentMinePageFragment, built from
 * MomentMineModule alone.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.moment.mine.ui.MomentMinePageFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MomentMineFragmentModule.MomentMineFragmentSubcomponent.class)
public abstract class MomentMineFragmentModule {
    /**
     * With the PerFragment scope, bindings scoped this way keep one instance per subcomponent,
     * which is one per injected page fragment.
     */
    @PerFragment @Subcomponent(modules = MomentMineModule.class) public interface MomentMineFragmentSubcomponent extends AndroidInjector<MomentMinePageFragment> {
        @Subcomponent.Factory interface Factory extends AndroidInjector.Factory<MomentMinePageFragment> {
        }
    }
}
