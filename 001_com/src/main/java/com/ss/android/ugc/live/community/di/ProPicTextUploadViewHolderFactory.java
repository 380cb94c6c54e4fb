/*
 * Supplies the picture-text upload row's ViewHolderFactory. get() takes a MembersInjector for
 * CirclePicTextUploadViewHolder from its provider and passes it to proPicTextUploadViewHolder on
 * the stored CommunityModule. The factory that comes back keeps that injector and hands it to
 * every view holder it later creates.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.widgets.viewholders.CirclePicTextUploadViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProPicTextUploadViewHolderFactory implements Factory<ViewHolderFactory> {
  private final CommunityModule module;

  private final Provider<MembersInjector<CirclePicTextUploadViewHolder>> injectorProvider;

  public ProPicTextUploadViewHolderFactory(CommunityModule module,
      Provider<MembersInjector<CirclePicTextUploadViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // A new injector and a new anonymous factory are requested on every call, because nothing is
    // cached here.
    return proPicTextUploadViewHolder(module, injectorProvider.get());
  }

  public static ProPicTextUploadViewHolderFactory create(CommunityModule module,
      Provider<MembersInjector<CirclePicTextUploadViewHolder>> injectorProvider) {
    return new ProPicTextUploadViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory proPicTextUploadViewHolder(CommunityModule instance,
      MembersInjector<CirclePicTextUploadViewHolder> injector) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.proPicTextUploadViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
