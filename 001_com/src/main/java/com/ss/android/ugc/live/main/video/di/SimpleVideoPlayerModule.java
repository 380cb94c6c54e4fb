/*
 * Dagger reads both methods as map contributions. The view-model map gains a VideoShareViewModel
 * keyed by its class, built anew from the preload service and host app version each time that
 * entry's provider is asked. The injector map gains the factory from VideoFragmentModule, keyed by
 * ShareDialogFragment.
 */
package com.ss.android.ugc.live.main.video.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.live.main.video.ShareDialogFragment;
import com.ss.android.ugc.live.main.video.VideoShareViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Bindings of SimpleVideoPlayerActivity: the share view model that the activity and its end-of-video
 * ShareDialogFragment both get from the activity's ViewModelProvider, and the fragment's injector.
 */
@Module(includes = VideoFragmentModule.class)
public abstract class SimpleVideoPlayerModule {

    @Provides
    @IntoMap
    @ViewModelKey(VideoShareViewModel.class)
    static ViewModel provideVideoShareViewModel(IPreloadService preloadService, AppVersionProvider hostApp) {
        return new VideoShareViewModel(preloadService, hostApp);
    }

    /**
     * Reuses the video fragment subcomponent's factory, so ShareDialogFragment is injected through
     * that same subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ShareDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindShareDialogFragmentInjectorFactory(
            VideoFragmentModule.VideoFragmentSubcomponent.VideoFragmentSubcomponentFactory factory);
}
