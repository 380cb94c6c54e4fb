/*
 * Dagger members injector that sets the antiSpam field of a CameraCutActivity. injectMembers asks
 * the provider for an IAntiSpam on each call and hands it to the static injectAntiSpam, which can
 * also be called directly with a ready value.
 */
package com.ss.android.ugc.live.tools.album.ui;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraCutAntiSpamInjector implements MembersInjector<CameraCutActivity> {
  private final Provider<IAntiSpam> antiSpamProvider;

  public CameraCutAntiSpamInjector(Provider<IAntiSpam> antiSpamProvider) {
    this.antiSpamProvider = antiSpamProvider;
  }

  public static MembersInjector<CameraCutActivity> create(Provider<IAntiSpam> antiSpamProvider) {
    return new CameraCutAntiSpamInjector(antiSpamProvider);
    }

  @Override
  public void injectMembers(CameraCutActivity instance) {
    injectAntiSpam(instance, antiSpamProvider.get());
    }

  public static void injectAntiSpam(CameraCutActivity instance, IAntiSpam antiSpam) {
    instance.antiSpam = antiSpam;
    }
}
