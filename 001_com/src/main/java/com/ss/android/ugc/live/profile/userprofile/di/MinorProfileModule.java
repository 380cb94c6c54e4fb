/*
 * Registers a Dagger subcomponent, marked PerFragment, that injects MinorMyProfileActivity using
 * the profile block module and the flash module. The nested Factory is what dagger-android calls
 * to create that subcomponent for an activity instance before injecting it.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.minor.profile.MinorMyProfileActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents={MinorProfileModule.MinorProfileSubcomponent.class})
public abstract class MinorProfileModule
{
  @PerFragment
  @Subcomponent(modules={UserProfileModule.ProfileBlockModule.class, com.ss.android.ugc.live.flash.di.FlashModule.class})
  public static abstract interface MinorProfileSubcomponent
    extends AndroidInjector<MinorMyProfileActivity>
  {
    @Subcomponent.Factory
    public static abstract interface Factory
      extends AndroidInjector.Factory<MinorMyProfileActivity> {}
  }
}
