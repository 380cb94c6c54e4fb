/*
 * Provides a ViewHolderFactory for CirclePicViewHolder items by handing CommunityModule a
 * MembersInjector, which the module can use to inject fields into the holders it creates. Like
 * VideoItemFactory and VideoUploadViewHolderFactory, it yields a ViewHolderFactory, the value type
 * in the map that CircleFeedAdapterFactory passes to the adapter.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.widgets.viewholders.CirclePicViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicItemFactory implements Factory<ViewHolderFactory> {
  private final CommunityModule module;

  private final Provider<MembersInjector<CirclePicViewHolder>> injectorProvider;

  public PicItemFactory(CommunityModule module,
      Provider<MembersInjector<CirclePicViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is resolved on each call rather than kept in a field.
    return providePicItem(module, injectorProvider.get());
  }

  public static PicItemFactory create(CommunityModule module,
      Provider<MembersInjector<CirclePicViewHolder>> injectorProvider) {
    return new PicItemFactory(module, injectorProvider);
  }

  public static ViewHolderFactory providePicItem(CommunityModule instance,
      MembersInjector<CirclePicViewHolder> injector) {
    // A null factory from the module raises NullPointerException here.
    return Preconditions.checkNotNull(instance.providePicItem(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
