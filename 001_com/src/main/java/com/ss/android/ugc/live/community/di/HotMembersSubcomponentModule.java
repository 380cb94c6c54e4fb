/*
 * Registers a fragment-scoped subcomponent, built from HotMemberModule, through which
 * AndroidInjector injects CircleHotMemberFragment. Its nested AndroidInjector.Factory is the type
 * used to create the subcomponent for each fragment being injected.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.hotmembers.di.HotMemberModule;
import com.ss.android.ugc.live.community.hotmembers.ui.CircleHotMemberFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = HotMembersSubcomponentModule.HotMembersSubcomponent.class)
abstract public class HotMembersSubcomponentModule {
    @Subcomponent(modules = HotMemberModule.class)
    @PerFragment
    public interface HotMembersSubcomponent extends AndroidInjector<CircleHotMemberFragment> {

        @Subcomponent.Factory
        interface HotMembersSubcomponentFactory extends AndroidInjector.Factory<CircleHotMemberFragment> {}
    }
}
