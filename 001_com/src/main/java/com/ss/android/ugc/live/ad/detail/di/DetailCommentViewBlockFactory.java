/*
 * Dagger factory that hands a DetailCommentViewBlock MembersInjector to
 * AdBlockModule.provideDetailCommentViewBlock and returns what the module builds. An instance
 * comes from create with the module and the injector provider. get resolves the provider and
 * reruns the module method on each call, so every call may yield a new object unless the module
 * itself reuses one.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModule.AdBlockModule;
import com.ss.android.ugc.live.detail.ui.block.DetailCommentViewBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailCommentViewBlockFactory implements Factory<MembersInjector> {
  private final AdBlockModule module;

  private final Provider<MembersInjector<DetailCommentViewBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideDetailCommentViewBlock(module, injectorProvider.get());
  }

  public DetailCommentViewBlockFactory(AdBlockModule module,
      Provider<MembersInjector<DetailCommentViewBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static DetailCommentViewBlockFactory create(AdBlockModule module,
      Provider<MembersInjector<DetailCommentViewBlock>> injectorProvider) {
    return new DetailCommentViewBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideDetailCommentViewBlock(AdBlockModule instance,
      MembersInjector<DetailCommentViewBlock> injector) {
    // A null from the module method fails fast here as a NullPointerException with this message,
    // since the binding is non-nullable.
    return Preconditions.checkNotNull(instance.provideDetailCommentViewBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
