/*
 * Dagger module that registers an injector factory for NewKaraokeMusicFragment. The binding puts
 * the subcomponent's factory into the multibound injector map, keyed by the fragment class, so
 * dagger.android can find it when the fragment is injected. The subcomponent is
 * @PerFragment-scoped, so bindings with that scope are shared within each fragment's subcomponent
 * instance.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.module;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.NewKaraokeMusicFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = HostKaraokeFragmentModule_ContributeNewKaraokeMusicFragment.NewKaraokeMusicFragmentSubcomponent.class
)
public abstract class HostKaraokeFragmentModule_ContributeNewKaraokeMusicFragment {
  private HostKaraokeFragmentModule_ContributeNewKaraokeMusicFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NewKaraokeMusicFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewKaraokeMusicFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface NewKaraokeMusicFragmentSubcomponent extends AndroidInjector<NewKaraokeMusicFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewKaraokeMusicFragment> {
    }
  }
}
