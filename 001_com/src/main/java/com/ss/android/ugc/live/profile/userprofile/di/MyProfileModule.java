/*
 * Registers a Dagger subcomponent, marked PerFragment, that injects MyProfileHostFragment using
 * the profile block module and the flash module. Its nested Factory lets dagger-android create one
 * subcomponent for a given fragment instance and then inject that fragment.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.profile.myprofile.MyProfileHostFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents={MyProfileModule.MyProfileSubcomponent.class})
public abstract class MyProfileModule
{
  @PerFragment
  @Subcomponent(modules={UserProfileModule.ProfileBlockModule.class, com.ss.android.ugc.live.flash.di.FlashModule.class})
  public static abstract interface MyProfileSubcomponent
    extends AndroidInjector<MyProfileHostFragment>
  {
    @Subcomponent.Factory
    public static abstract interface Factory
      extends AndroidInjector.Factory<MyProfileHostFragment> {}
  }
}
