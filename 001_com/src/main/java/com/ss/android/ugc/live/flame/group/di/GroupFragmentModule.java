/*
 * Declares a Dagger subcomponent that injects a GroupChatFragment using the providers in
 * GroupSpaceModule.ProvidersModule. The parent module lists it in subcomponents so Dagger can
 * build it through the nested factory.
 */
package com.ss.android.ugc.live.flame.group.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.flame.group.GroupChatFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = GroupFragmentModule.GroupFragmentSubcomponent.class)
public abstract class GroupFragmentModule {

  @Subcomponent(
      modules = {
          GroupSpaceModule.ProvidersModule.class
      }
  )

  @PerFragment
  public interface GroupFragmentSubcomponent extends AndroidInjector<GroupChatFragment> {
    // Dagger uses this factory to create one subcomponent per fragment instance.
    @Subcomponent.Factory
    interface GroupFragmentSubcomponentFactory extends AndroidInjector.Factory<GroupChatFragment> {
    }
  }
}
