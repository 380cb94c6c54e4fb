package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment2;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment3;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Fragment injectors of the circle discovery screen: both discovery pages and the tag pages
 * inside them. Each subcomponent is declared by its own module; this module
 * keys their factories by fragment class for the activity's DispatchingAndroidInjector.
 */
@Module(includes = {
        CircleFindFragmentModule.class,
        CircleDiscoveryFragmentModule.class,
        CircleJoinFragmentModule.class
})
public abstract class CircleDiscoveryModule {

    @Binds
    @IntoMap
    @ClassKey(CircleDiscoveryFragment.class)
    abstract AndroidInjector.Factory<?> bindCircleDiscoveryFragmentInjectorFactory(
            CircleFindFragmentModule.CircleFindFragmentSubcomponent.SubcomponentBuilder factory);

    @Binds
    @IntoMap
    @ClassKey(CircleDiscoveryFragment2.class)
    abstract AndroidInjector.Factory<?> bindCircleDiscoveryFragment2InjectorFactory(
            CircleDiscoveryFragmentModule.CircleDiscoveryFragmentSubcomponent.SubcomponentBuilder factory);

    @Binds
    @IntoMap
    @ClassKey(CircleDiscoveryFragment3.class)
    abstract AndroidInjector.Factory<?> bindCircleDiscoveryFragment3InjectorFactory(
            CircleJoinFragmentModule.CircleJoinFragmentSubcomponent.SubcomponentBuilder factory);
}
