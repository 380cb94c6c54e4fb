/*
 * Declares a Dagger subcomponent, named UserProfileSubcomponent and marked PerFragment, that
 * injects OtherUserProfileFragment. It draws bindings from the profile block module, the live
 * record module and the flash module. Its nested Factory lets dagger-android create the
 * subcomponent for a given fragment before injecting it.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.profile.liverecord.di.LiveRecordModule;
import com.ss.android.ugc.live.profile.userprofile.OtherUserProfileFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents={OtherUserProfileModule.UserProfileSubcomponent.class})
public abstract class OtherUserProfileModule
{
  @PerFragment
  @Subcomponent(modules={UserProfileModule.ProfileBlockModule.class, LiveRecordModule.class, com.ss.android.ugc.live.flash.di.FlashModule.class})
  public static abstract interface UserProfileSubcomponent
    extends AndroidInjector<OtherUserProfileFragment>
  {
    @Subcomponent.Factory
    public static abstract interface Factory
      extends AndroidInjector.Factory<OtherUserProfileFragment> {}
  }
}
