/*
 * Declares a Dagger subcomponent, marked PerFragment, that injects NewProfileFragment. Its
 * bindings come from four modules: the profile block module, the flash module, the org-ent member
 * module and the live record module. The nested Factory is what dagger-android uses to create the
 * subcomponent for a given fragment instance before injecting it.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.flash.di.FlashModule;
import com.ss.android.ugc.live.profile.liverecord.di.LiveRecordModule;
import com.ss.android.ugc.live.profile.newprofile.NewProfileFragment;
import com.ss.android.ugc.live.profile.orgentprofile.di.OrgEntMemberModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents={NewProfileModule.NewProfileSubcomponent.class})
public abstract class NewProfileModule
{
  @PerFragment
  @Subcomponent(modules={UserProfileModule.ProfileBlockModule.class, FlashModule.class, OrgEntMemberModule.class, LiveRecordModule.class})
  public static abstract interface NewProfileSubcomponent
    extends AndroidInjector<NewProfileFragment>
  {
    @Subcomponent.Factory
    public static abstract interface Factory
      extends AndroidInjector.Factory<NewProfileFragment> {}
  }
}
