/*
 * Wires CircleDiscoveryActivity into Dagger. The module registers a subcomponent whose injector
 * fills the activity's @Inject members from CircleDiscoveryBase, ShareRequestModule,
 * AtFriendBaseModule and the parent graph.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.community.discovery.di.CircleDiscoveryBase;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryActivity;
import com.ss.android.ugc.live.detail.factory.ShareRequestModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {CircleDiscoveryActivityModule.CircleDiscoveryActivitySubcomponent.class})
public abstract class CircleDiscoveryActivityModule {
    @PerActivity
    @Subcomponent(modules = {CircleDiscoveryBase.class, ShareRequestModule.class, AtFriendBaseModule.class})
    public interface CircleDiscoveryActivitySubcomponent extends AndroidInjector<CircleDiscoveryActivity> {
        // AndroidInjector.Factory.create binds the passed activity as an instance, so the three
        // modules can request CircleDiscoveryActivity without providing it themselves.
        @Subcomponent.Factory
        interface CircleDiscoveryActivitySubcomponentFactory extends AndroidInjector.Factory<CircleDiscoveryActivity> {
        }
    }
}
