/*
 * Dagger factory for the member-list ViewModel entry. Each get() resolves a repository and an
 * IUserCenter from their providers, then passes them to the module, which constructs an
 * OrgEntMemberViewModel. The return type is the ViewModel base type because the binding is a
 * class-keyed map entry, not a plain binding. A null result is rejected with an exception.
 */
package com.ss.android.ugc.live.profile.orgentprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.profile.orgentprofile.repository.OrgEntMemberRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrgEntMemberViewModelFactory implements Factory<ViewModel> {
  private final OrgEntMemberModule module;

  private final Provider<OrgEntMemberRepository> repositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public OrgEntMemberViewModelFactory(OrgEntMemberModule module,
      Provider<OrgEntMemberRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // Both dependencies are resolved on each call; scoping, if any, comes from the providers
    // passed in.
    return provideOrgEntMemberViewModel(module, repositoryProvider.get(), userCenterProvider.get());
  }

  public static OrgEntMemberViewModelFactory create(OrgEntMemberModule module,
      Provider<OrgEntMemberRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new OrgEntMemberViewModelFactory(module, repositoryProvider, userCenterProvider);
  }

  /**
   * Static entry point that skips the factory object; a null ViewModel throws NullPointerException
   * instead of being returned.
   */
  public static ViewModel provideOrgEntMemberViewModel(OrgEntMemberModule instance,
      OrgEntMemberRepository repository, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideOrgEntMemberViewModel(repository, userCenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
