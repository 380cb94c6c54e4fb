/*
 * Injects an IHSHostConfig into a SetWifiSettingsBlock, reading the provider once per
 * injectMembers call. The setter injectLiveConfig writes the field hostConfig, and create is
 * equivalent to the constructor.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetWifiSettingsBlockInjector implements MembersInjector<SetWifiSettingsBlock> {
  private final Provider<IHSHostConfig> liveConfigProvider;

  public SetWifiSettingsBlockInjector(Provider<IHSHostConfig> liveConfigProvider) {
    this.liveConfigProvider = liveConfigProvider;
  }

  public static MembersInjector<SetWifiSettingsBlock> create(
      Provider<IHSHostConfig> liveConfigProvider) {
    return new SetWifiSettingsBlockInjector(liveConfigProvider);
  }

  @Override
  public void injectMembers(SetWifiSettingsBlock instance) {
    injectLiveConfig(instance, liveConfigProvider.get());
  }

  public static void injectLiveConfig(SetWifiSettingsBlock instance,
      IHSHostConfig liveConfig) {
    instance.hostConfig = liveConfig;
  }
}
