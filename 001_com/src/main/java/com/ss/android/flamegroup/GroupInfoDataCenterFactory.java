/*
 * Dagger factory for MemberRefreshNotifier: get() passes its stored FlameGroupModule to the static
 * provide method, which calls the module and refuses a null result.
 */
package com.ss.android.flamegroup;

import com.ss.android.group.info.MemberRefreshNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupInfoDataCenterFactory implements Factory<MemberRefreshNotifier> {
  private final FlameGroupModule module;

  public GroupInfoDataCenterFactory(FlameGroupModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so every call asks the module again; whether one instance is reused
   * depends on how callers wrap this factory.
   */
  @Override
  public MemberRefreshNotifier get() {
    return provideGroupInfoDataCenter$im_i18nRelease(module);
  }

  public static GroupInfoDataCenterFactory create(FlameGroupModule module) {
    return new GroupInfoDataCenterFactory(module);
  }

  public static MemberRefreshNotifier provideGroupInfoDataCenter$im_i18nRelease(FlameGroupModule instance) {
    return
        Preconditions.checkNotNull(
            instance.provideGroupInfoDataCenter$im_i18nRelease(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
