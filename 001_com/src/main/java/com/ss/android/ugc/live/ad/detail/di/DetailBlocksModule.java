/*
 * Dagger module that fills two multibound maps for the ad detail screen. One map is keyed by block
 * class and holds a MembersInjector, so a lookup by a block's class yields the injector for that
 * block's fields. The other is keyed by ViewModel class and holds the video ad view model. Every
 * block provider returns its injector unchanged. The raw MembersInjector type lets injectors for
 * different block types share one map value type.
 */
package com.ss.android.ugc.live.ad.detail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyTitleBlock;
import com.ss.android.ugc.live.ad.detail.ui.landing.block.AdLandingActionBlock;
import com.ss.android.ugc.live.ad.detail.vm.VideoAdFragmentViewModel;
import com.ss.android.ugc.live.detail.factory.DetailActivityModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerControllerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * The included modules join the same graph. The DislikeRepository that provideVideoAdViewModel
 * takes must be bound somewhere in that graph, or the component fails to build.
 */
@Module(includes = {
        DislikeModule.class, DetailActivityModule.class
})
public class DetailBlocksModule {
    // Each IntoMap method adds one key to the block map. Two bindings with the same BlockKey in
    // one component are a Dagger build error, so a new block needs its own key.
    @Provides
    @IntoMap
    @BlockKey(DetailPlayerDataBlock.class)
    public MembersInjector provideDetailPlayerDataBlock(MembersInjector<DetailPlayerDataBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(DetailPlayerBlock.class)
    public MembersInjector provideDetailPlayerBlock(MembersInjector<DetailPlayerBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(DetailPlayerCacheBlock.class)
    public MembersInjector provideDetailPlayerCacheBlock(MembersInjector<DetailPlayerCacheBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(DetailPlayerControllerBlock.class)
    public MembersInjector provideDetailPlayerControllerBlock(MembersInjector<DetailPlayerControllerBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(DetailPlayerPreloadBlock.class)
    public MembersInjector provideDetailPlayerPreloadBlock(MembersInjector<DetailPlayerPreloadBlock> injector) {
        return injector;
    }

    // The map key is AdLandingActionBlock, and a lookup must use that class. The method name has
    // no effect on the key.
    @Provides
    @IntoMap
    @BlockKey(AdLandingActionBlock.class)
    public MembersInjector provideVideoAdSingleActionBlock(MembersInjector<AdLandingActionBlock> injector) {
        return injector;
    }

    // Keyed by AdVideoTrackingBlock; as with every entry here, only the BlockKey decides where the
    // injector lands.
    @Provides
    @IntoMap
    @BlockKey(AdVideoTrackingBlock.class)
    public MembersInjector provideSymphonyHelperBlock(MembersInjector<AdVideoTrackingBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(SymphonySdkMediaBlock.class)
    public MembersInjector provideSymphonySdkMediaBlock(MembersInjector<SymphonySdkMediaBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(SymphonyTitleBlock.class)
    public MembersInjector provideSymphonyTitleBlock(MembersInjector<SymphonyTitleBlock> injector) {
        return injector;
    }

    // The PerActivity scope makes the component reuse one VideoAdFragmentViewModel within its
    // scope, instead of building a new one for each map lookup.
    @ViewModelKey(VideoAdFragmentViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public ViewModel provideVideoAdViewModel (DislikeRepository repository) {
        return new VideoAdFragmentViewModel(repository);
    }
}
