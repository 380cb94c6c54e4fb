/*
 * Declares the PerFragment Dagger subcomponent that injects MyProfileFragment. Its graph adds
 * MyProfileModule and FlashModule to the bindings inherited from the parent component.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.flash.di.FlashModule;
import com.ss.android.ugc.live.profile.myprofile.MyProfileFragment;
import com.ss.android.ugc.live.profile.myprofile.di.MyProfileModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {MyProfileFragmentModule.MyProfileFragmentSubcomponent.class}
)
public abstract class MyProfileFragmentModule {
    public MyProfileFragmentModule() {
    }

    // FlashModule's bindings are scoped to this fragment's graph and are not shared with other
    // subcomponents.
    @Subcomponent(
            modules = {MyProfileModule.class, FlashModule.class}
    )
    @PerFragment
    public interface MyProfileFragmentSubcomponent extends AndroidInjector<MyProfileFragment> {
        @Subcomponent.Factory
        interface MyProfileFragmentSubcomponentFactory extends AndroidInjector.Factory<MyProfileFragment> {
        }
    }
}
