/*
 * Declares a fragment-scoped subcomponent that injects SquareDanceFragment, combining the holder
 * module, the find module and JoinCircleModule. Dagger uses the nested factory to create one
 * subcomponent per fragment injection.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.newdiscovery.circle.di.JoinCircleModule;
import com.ss.android.ugc.live.newdiscovery.subpage.ui.SquareDanceFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SubpageModule2.SubpageSubcomponent.class)
public abstract class SubpageModule2 {

    /**
     * PerFragment scoping means bindings marked with that scope are shared within one fragment's
     * subcomponent but not across fragments.
     */
    @PerFragment
    @Subcomponent(modules = {SubpageHolderModule.class, SquareDanceModule.SquareDanceFindModule.class, JoinCircleModule.class})
    public interface SubpageSubcomponent extends AndroidInjector<SquareDanceFragment> {

        @Subcomponent.Factory
        interface SubpageSubcomponentFactory extends AndroidInjector.Factory<SquareDanceFragment> {
        }
    }
}
