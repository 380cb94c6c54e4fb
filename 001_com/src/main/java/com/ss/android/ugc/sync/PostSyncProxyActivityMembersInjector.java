/*
 * Dagger members injector for PostSyncProxyActivity: injectMembers fetches a PlatformSync from the
 * provider on each call and writes it straight into the activity's synchronizer field.
 */
package com.ss.android.ugc.sync;

import com.ss.android.ugc.core.share.sync.PlatformSync;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostSyncProxyActivityMembersInjector implements MembersInjector<PostSyncProxyActivity> {
  private final Provider<PlatformSync> synchronizerProvider;

  public PostSyncProxyActivityMembersInjector(Provider<PlatformSync> synchronizerProvider) {
    this.synchronizerProvider = synchronizerProvider;
  }

  public static MembersInjector<PostSyncProxyActivity> create(
      Provider<PlatformSync> synchronizerProvider) {
    return new PostSyncProxyActivityMembersInjector(synchronizerProvider);
  }

  @Override
  public void injectMembers(PostSyncProxyActivity instance) {
    injectMSynchronizer(instance, synchronizerProvider.get());
  }

  public static void injectMSynchronizer(
      PostSyncProxyActivity instance, PlatformSync synchronizer) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.synchronizer = synchronizer;
  }
}
