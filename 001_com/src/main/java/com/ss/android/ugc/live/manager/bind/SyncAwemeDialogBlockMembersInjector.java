/*
 * Injects the user center and the sync repository into a GuideExchangeDialog.SyncAwemeDialogBlock,
 * fetching each from its Provider at injection time. Both fields are set through the static
 * setters of SyncAwemeBaseBlockInjector, and this class adds no setters of its own. create is a
 * static shortcut for the constructor with the same arguments.
 */
package com.ss.android.ugc.live.manager.bind;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;
import com.ss.android.ugc.live.manager.privacy.block.SyncAwemeBaseBlockInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAwemeDialogBlockMembersInjector implements MembersInjector<GuideExchangeDialog.SyncAwemeDialogBlock> {
  private final Provider<IUserCenter> userCenter;

  private final Provider<SyncRepository> repository;

  public SyncAwemeDialogBlockMembersInjector(Provider<IUserCenter> userCenter,
      Provider<SyncRepository> repository) {
    this.userCenter = userCenter;
    this.repository = repository;
  }

  public static MembersInjector<GuideExchangeDialog.SyncAwemeDialogBlock> create(
      Provider<IUserCenter> userCenter, Provider<SyncRepository> repository) {
    return new SyncAwemeDialogBlockMembersInjector(userCenter, repository);
  }

  @Override
  public void injectMembers(GuideExchangeDialog.SyncAwemeDialogBlock instance) {
    // Each injectMembers call takes a fresh get() from both providers, so whether blocks share one
    // instance depends on how the providers are scoped.
    SyncAwemeBaseBlockInjector.injectUserCenter(instance, userCenter.get());
    SyncAwemeBaseBlockInjector.injectRepository(instance, repository.get());
  }
}
