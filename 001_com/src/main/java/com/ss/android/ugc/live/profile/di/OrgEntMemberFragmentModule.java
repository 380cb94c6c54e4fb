/*
 * Registers a fragment-scoped Dagger subcomponent that injects OrgEntMemberFragment with bindings
 * from OrgEntMemberModule only.
 */
package com.ss.android.ugc.live.profile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.profile.orgentprofile.di.OrgEntMemberModule;
import com.ss.android.ugc.live.profile.orgentprofile.ui.OrgEntMemberFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = OrgEntMemberFragmentModule.OrgEntMemberFragmentSubcomponent.class
)
public abstract class OrgEntMemberFragmentModule {


  /**
   * Unlike the feed subcomponents, this one does not include ProfileFeedApiModule, so no FeedApi
   * binding comes from here.
   */
  @Subcomponent(modules = OrgEntMemberModule.class)
  @PerFragment
  public interface OrgEntMemberFragmentSubcomponent extends AndroidInjector<OrgEntMemberFragment> {

    @Subcomponent.Factory
    interface OrgEntMemberFragmentSubcomponentFactory extends Factory<OrgEntMemberFragment> {

    }
  }
}
