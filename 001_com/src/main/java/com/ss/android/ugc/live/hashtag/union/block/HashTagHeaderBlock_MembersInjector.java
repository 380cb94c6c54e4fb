/*
 * A Dagger members injector that fills three package-visible fields of a HashTagHeaderBlock from
 * the providers it keeps since construction. injectMembers takes one value from each provider per
 * call, in the order repository, user center, collection service, and hands each to a static
 * setter. Those setters can also be called alone to set a single field. They write to fields whose
 * names differ from their parameters: the repository goes to repository and the collection service
 * to mocCollector.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.hashtag.union.moc.HashTagMocService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashTagHeaderBlock_MembersInjector
    implements MembersInjector<HashTagHeaderBlock> {
  private final Provider<HashTagRepository> hashTagRepositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<HashTagMocService> mocCollectMHServiceProvider;

  public HashTagHeaderBlock_MembersInjector(
      Provider<HashTagRepository> hashTagRepositoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<HashTagMocService> mocCollectMHServiceProvider) {
    this.hashTagRepositoryProvider = hashTagRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.mocCollectMHServiceProvider = mocCollectMHServiceProvider;
  }

  @Override
  public void injectMembers(HashTagHeaderBlock instance) {
    // Each call asks the provider again; whether that yields a new object or a shared one depends
    // on the provider.
    injectHashTagRepository(instance, hashTagRepositoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectMocCollectMHService(instance, mocCollectMHServiceProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, keeping the same provider order.
   */
  public static MembersInjector<HashTagHeaderBlock> create(
      Provider<HashTagRepository> hashTagRepositoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<HashTagMocService> mocCollectMHServiceProvider) {
    return new HashTagHeaderBlock_MembersInjector(
        hashTagRepositoryProvider, userCenterProvider, mocCollectMHServiceProvider);
  }

  public static void injectHashTagRepository(
      HashTagHeaderBlock instance, HashTagRepository hashTagRepository) {
    instance.repository = hashTagRepository;
  }

  public static void injectUserCenter(HashTagHeaderBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectMocCollectMHService(
      HashTagHeaderBlock instance, HashTagMocService mocCollectMHService) {
    instance.mocCollector = mocCollectMHService;
  }
}
