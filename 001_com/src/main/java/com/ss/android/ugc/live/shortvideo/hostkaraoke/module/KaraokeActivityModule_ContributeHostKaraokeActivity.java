/*
 * Dagger module that registers an injector factory for HostKaraokeActivity under its class key in
 * the multibound injector map. The activity's subcomponent is @PerActivity-scoped and installs
 * HostKaraokeFragmentModule, so fragment subcomponents declared there become children of the
 * activity graph and can use its @PerActivity bindings.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.module;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.HostKaraokeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = KaraokeActivityModule_ContributeHostKaraokeActivity.HostKaraokeActivitySubcomponent.class
)
public abstract class KaraokeActivityModule_ContributeHostKaraokeActivity {
  private KaraokeActivityModule_ContributeHostKaraokeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(HostKaraokeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HostKaraokeActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = HostKaraokeFragmentModule.class
  )
  @PerActivity
  public interface HostKaraokeActivitySubcomponent extends AndroidInjector<HostKaraokeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HostKaraokeActivity> {
    }
  }
}
