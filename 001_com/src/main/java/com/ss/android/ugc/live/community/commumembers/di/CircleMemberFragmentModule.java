/*
 * Declares the @PerFragment subcomponent that injects CircleMemberFragment with the bindings of
 * CircleMemberModule.FragmentProvidesModule. dagger-android uses the nested Factory to build one
 * subcomponent for each fragment instance, so @PerFragment objects such as the repository and view
 * model are shared only within that fragment.
 */
package com.ss.android.ugc.live.community.commumembers.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.commumembers.CircleMemberFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = CircleMemberFragmentModule.CircleMemberFragmentSubcomponent.class)
public abstract class CircleMemberFragmentModule {

    public CircleMemberFragmentModule() {
    }

    @PerFragment
    @Subcomponent(modules = CircleMemberModule.FragmentProvidesModule.class)
    public interface CircleMemberFragmentSubcomponent extends AndroidInjector<CircleMemberFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CircleMemberFragment> {}
    }
}
