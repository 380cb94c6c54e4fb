/*
 * Supplies a ViewHolderFactory by passing a MembersInjector for PoiVideoViewHolder to
 * PoiModule2.provideVideoItem. get() obtains the injector from its provider each time. A null
 * factory from the module is refused by checkNotNull.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.poi.PoiVideoViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoItemFactory implements Factory<ViewHolderFactory> {
  private final PoiModule2 module;

  private final Provider<MembersInjector<PoiVideoViewHolder>> injectorProvider;

  public VideoItemFactory(PoiModule2 module,
      Provider<MembersInjector<PoiVideoViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is fetched on each call rather than stored, so a new provider result is used
    // every time.
    return provideVideoItem(module, injectorProvider.get());
  }

  public static VideoItemFactory create(PoiModule2 module,
      Provider<MembersInjector<PoiVideoViewHolder>> injectorProvider) {
    return new VideoItemFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideVideoItem(PoiModule2 instance,
      MembersInjector<PoiVideoViewHolder> injector) {
    return Preconditions.checkNotNull(instance.provideVideoItem(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
