/*
 * Dagger factory for the ClipboardItemBlock MembersInjector, which the open media block module
 * enters into a map keyed by ClipboardItemBlock. Each get call takes the typed injector from the
 * provider and returns it, now raw, through the module's provide method.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.live.manager.block.ClipboardItemBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpenMediaBlockFactory implements Factory<MembersInjector> {
  private final Provider<MembersInjector<ClipboardItemBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideComSsAndroidUgcLiveManagerBlockOpenMediaBlock(injectorProvider.get());
  }

  public OpenMediaBlockFactory(Provider<MembersInjector<ClipboardItemBlock>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static OpenMediaBlockFactory create(
      Provider<MembersInjector<ClipboardItemBlock>> injectorProvider) {
    return new OpenMediaBlockFactory(injectorProvider);
  }

  public static MembersInjector provideComSsAndroidUgcLiveManagerBlockOpenMediaBlock(
      MembersInjector<ClipboardItemBlock> injector) {
    // A null from the module method fails here with this message instead of reaching the map.
    return Preconditions.checkNotNull(OpenMediaBlockModule.provideComSsAndroidUgcLiveManagerBlockOpenMediaBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
