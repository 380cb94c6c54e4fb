/*
 * Dagger members injector that fills the momentUpdateHelper field of a
 * DetailBottomHashTagInfoBlock with a MomentUpdateInfoManager. create only wraps the provider, so
 * nothing is built until injectMembers runs. injectMembers asks the provider for a value on every
 * call and passes it to the static setter, which can also be called on its own.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.live.community.moment.MomentUpdateInfoManager;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class HashTagInfoBlockMembersInjector implements MembersInjector<DetailBottomHashTagInfoBlock> {
  private final Provider<MomentUpdateInfoManager> momentUpdateInfoShowProvider;

  public HashTagInfoBlockMembersInjector(Provider<MomentUpdateInfoManager> momentUpdateInfoShowProvider) {
    this.momentUpdateInfoShowProvider = momentUpdateInfoShowProvider;
  }

  public static MembersInjector<DetailBottomHashTagInfoBlock> create(Provider<MomentUpdateInfoManager> momentUpdateInfoShowProvider) {
    return new HashTagInfoBlockMembersInjector(momentUpdateInfoShowProvider);
  }

  @Override
  public void injectMembers(DetailBottomHashTagInfoBlock instance) {
    injectMomentUpdateInfoShow(instance, momentUpdateInfoShowProvider.get());
  }

  public static void injectMomentUpdateInfoShow(
      DetailBottomHashTagInfoBlock instance, MomentUpdateInfoManager momentUpdateHelper) {
    // Writes the package-visible field directly and replaces any value set earlier.
    instance.momentUpdateHelper = momentUpdateHelper;
  }
}
