/*
 * Dagger members injector that sets PicTextPostServiceImpl's postQueue and repository fields from
 * two providers, the manager first and then the repository.
 */
package com.ss.android.ugc.circle.post.pictext;

import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostManager;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicTextPostServiceMembersInjector implements MembersInjector<PicTextPostServiceImpl> {
  private final Provider<PicTextPostManager> postQueue;

  private final Provider<PicTextPostRepository> repository;

  @Override
  public void injectMembers(PicTextPostServiceImpl instance) {
    // Each call fetches values from the providers, and injecting twice overwrites both fields.
    injectPostManager(instance, postQueue.get());

    injectPostRepository(instance, repository.get());
  }

  /**
   * The setter names differ from the fields: injectPostManager fills postQueue and
   * injectPostRepository fills repository, so both fields must stay visible to this package.
   */
  public static void injectPostManager(PicTextPostServiceImpl instance, PicTextPostManager postQueue) {
    instance.postQueue = postQueue;
  }

  public static void injectPostRepository(PicTextPostServiceImpl instance,
      PicTextPostRepository repository) {
    instance.repository = repository;
  }

  public PicTextPostServiceMembersInjector(Provider<PicTextPostManager> postQueue,
      Provider<PicTextPostRepository> repository) {
    this.postQueue = postQueue;
    this.repository = repository;
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static MembersInjector<PicTextPostServiceImpl> create(
      Provider<PicTextPostManager> postQueue, Provider<PicTextPostRepository> repository) {
    return new PicTextPostServiceMembersInjector(postQueue, repository);
  }
}
