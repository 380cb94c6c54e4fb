/*
 * Provides the members injector for FollowPermissionBlock, reached through the module method
 * provideFollowingFollowerPermission, which returns the injector unchanged. get() fetches the
 * typed injector from the provider and forwards it to the static method, which makes that module
 * call and rejects null.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.FollowPermissionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowingFollowerPermissionFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<FollowPermissionBlock>> injectorProvider;

  public FollowingFollowerPermissionFactory(PrivacyModule2 module,
      Provider<MembersInjector<FollowPermissionBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Although the factory and method names say FollowingFollowerPermission, the injector handled
    // here is the one for FollowPermissionBlock, returned as a raw MembersInjector.
    return provideFollowingFollowerPermission(module, injectorProvider.get());
  }

  public static FollowingFollowerPermissionFactory create(PrivacyModule2 module,
      Provider<MembersInjector<FollowPermissionBlock>> injectorProvider) {
    return new FollowingFollowerPermissionFactory(module, injectorProvider);
  }

  public static MembersInjector provideFollowingFollowerPermission(PrivacyModule2 instance,
      MembersInjector<FollowPermissionBlock> injector) {
    // NullPointerException with this message results if the module returns null.
    return Preconditions.checkNotNull(instance.provideFollowingFollowerPermission(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
