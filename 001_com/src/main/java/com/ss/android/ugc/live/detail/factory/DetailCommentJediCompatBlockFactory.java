/*
 * Dagger factory whose provider yields members injectors for JediCommentDialog, named with its
 * full package. It passes each one to the block module's provideDetailCommentJediCompatBlock.
 * get() returns that method's result and repeats the provider lookup and module call every time,
 * since the factory stores only its two arguments.
 */
package com.ss.android.ugc.live.detail.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailCommentJediCompatBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  /**
   * This injects JediCommentDialog instances, although the factory and module method are named for
   * a compat block.
   */
  private final Provider<MembersInjector<com.ss.android.ugc.live.detail.jedicomment.view.JediCommentDialog>> injectorProvider;

  public DetailCommentJediCompatBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<com.ss.android.ugc.live.detail.jedicomment.view.JediCommentDialog>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The injector is fetched when get() runs, so constructing the factory resolves nothing.
    return provideDetailCommentJediCompatBlock(module, injectorProvider.get());
  }

  public static DetailCommentJediCompatBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<com.ss.android.ugc.live.detail.jedicomment.view.JediCommentDialog>> injectorProvider) {  
    return new DetailCommentJediCompatBlockFactory(module, injectorProvider);
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException with the message below.
   */
  public static MembersInjector provideDetailCommentJediCompatBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<com.ss.android.ugc.live.detail.jedicomment.view.JediCommentDialog> injector) {
    return Preconditions.checkNotNull(instance.provideDetailCommentJediCompatBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
