/*
 * Feeds the SetWifiSettingsBlock binding of ManagerBlockModule to Dagger as a Factory. get asks
 * the held Provider for a typed MembersInjector, runs it through provideSetWifiSettingsBlock and
 * returns the raw MembersInjector after Preconditions.checkNotNull. The static create builds the
 * factory from the module and the provider.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.SetWifiSettingsBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetWifiSettingsBlockFactory implements Factory<MembersInjector> {
  private final ManagerBlockModule module;

  private final Provider<MembersInjector<SetWifiSettingsBlock>> setWifiSettingsBlockProvider;

  public SetWifiSettingsBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<SetWifiSettingsBlock>> setWifiSettingsBlockProvider) {
    this.module = module;
    this.setWifiSettingsBlockProvider = setWifiSettingsBlockProvider;
  }

  @Override
  public MembersInjector get() {
    // The typed injector is fetched anew on each call, so any caching has to come from the
    // Provider.
    return provideSetWifiSettingsBlock(module, setWifiSettingsBlockProvider.get());
  }

  public static SetWifiSettingsBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<SetWifiSettingsBlock>> setWifiSettingsBlockProvider) {
    return new SetWifiSettingsBlockFactory(module, setWifiSettingsBlockProvider);
  }

  public static MembersInjector provideSetWifiSettingsBlock(ManagerBlockModule module,
      MembersInjector<SetWifiSettingsBlock> injector) {
    return Preconditions.checkNotNull(module.provideSetWifiSettingsBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
