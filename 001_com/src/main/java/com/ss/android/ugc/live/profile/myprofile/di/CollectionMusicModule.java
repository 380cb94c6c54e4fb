/*
 * Declares a Dagger module whose only job is to register one subcomponent. That subcomponent
 * injects a CollectionMusicFragment in a per-fragment scope, using the bindings of HashTagModule.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.hashtag.collection.CollectionMusicFragment;
import com.ss.android.ugc.live.profile.myprofile.di.HashTagModules.HashTagModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {CollectionMusicModule.CollectionMusicSubcomponent.class}
)
public abstract class CollectionMusicModule {

  // Because of PerFragment, a scoped binding in HashTagModule is cached inside one subcomponent
  // instance, so each fragment that is injected gets its own copy.
  @Subcomponent(
      modules = {HashTagModule.class}
  )
  @PerFragment
  public interface CollectionMusicSubcomponent extends AndroidInjector<CollectionMusicFragment> {

    // dagger.android uses this factory to build a fresh subcomponent each time a fragment needs
    // injection.
    @Subcomponent.Factory
    interface CollectionMusicSubcomponentFactory extends AndroidInjector.Factory<CollectionMusicFragment> {
    }
  }
}
