/*
 * Hands a VigoUpdateHelper from the stored provider to a MyProfileEditBlock. injectMembers fetches
 * a helper once per call and routes it through the static injectVigoUpdateHelper.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileEditBlock_MembersInjector implements MembersInjector<MyProfileEditBlock> {
  private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

  public MyProfileEditBlock_MembersInjector(Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
  }

  public static MembersInjector<MyProfileEditBlock> create(
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    return new MyProfileEditBlock_MembersInjector(vigoUpdateHelperProvider);
  }

  @Override
  public void injectMembers(MyProfileEditBlock instance) {
    injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
  }

  /**
   * The helper is stored in the block's field profileEditDialogs, not in a field named after the
   * helper type.
   */
  public static void injectVigoUpdateHelper(MyProfileEditBlock instance,
      VigoUpdateHelper vigoUpdateHelper) {
    instance.profileEditDialogs = vigoUpdateHelper;
  }
}
