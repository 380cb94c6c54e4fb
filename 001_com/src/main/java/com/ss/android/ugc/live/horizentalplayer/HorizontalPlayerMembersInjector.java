/*
 * Fills the injectable fields of HorizentalPlayerFragment from six providers. The view model
 * factory and the block injector map go through InjectableFragmentMembersInjector, while the
 * player and the three widget injectors are assigned by static setters here. injectMembers
 * resolves every provider once per call, in a fixed order, and writes each result into the
 * fragment. The static create and inject methods let component code build the injector or set a
 * single field without an instance.
 */
package com.ss.android.ugc.live.horizentalplayer;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.horizentalplayer.functions.VideoDowloadWidget;
import com.ss.android.ugc.live.horizentalplayer.functions.VideoMirrorWidget;
import com.ss.android.ugc.live.horizentalplayer.functions.VideoSlowPlayWidget;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class HorizontalPlayerMembersInjector implements MembersInjector<HorizentalPlayerFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * Keyed by LightBlock subclass; each value is a provider yielding a MembersInjector for that
     * block type.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<ListenableMediaPlayer> playerManagerProvider;
    /**
     * This and the next two fields hold injectors, not widget objects. The fragment receives
     * MembersInjector instances it can apply to widgets it creates itself.
     */
    private final Provider<MembersInjector<VideoDowloadWidget>> downloadWidgetProvider;
    private final Provider<MembersInjector<VideoMirrorWidget>> mirrorInjectProvider;
    private final Provider<MembersInjector<VideoSlowPlayWidget>> slowInjectorProvider;

    public HorizontalPlayerMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<ListenableMediaPlayer> playerManagerProvider,
            Provider<MembersInjector<VideoDowloadWidget>> downloadWidgetProvider,
            Provider<MembersInjector<VideoMirrorWidget>> mirrorInjectProvider,
            Provider<MembersInjector<VideoSlowPlayWidget>> slowInjectorProvider
    ) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.downloadWidgetProvider = downloadWidgetProvider;
        this.mirrorInjectProvider = mirrorInjectProvider;
        this.slowInjectorProvider = slowInjectorProvider;
    }

    @Override
    public void injectMembers(HorizentalPlayerFragment instance) {
        // The two fields handled by InjectableFragmentMembersInjector are set first, then the
        // fragment's own fields. Every provider's get runs on each injectMembers call, so unscoped
        // bindings yield new objects per injection.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectPlayerManager(instance, playerManagerProvider.get());
        injectDownloadWidget(instance, downloadWidgetProvider.get());
        injectMirrorInject(instance, mirrorInjectProvider.get());
        injectSlowInjector(instance, slowInjectorProvider.get());
    }

    /**
     * The returned injector holds only providers and creates nothing until injectMembers runs.
     */
    public static MembersInjector<HorizentalPlayerFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<ListenableMediaPlayer> playerManagerProvider,
            Provider<MembersInjector<VideoDowloadWidget>> downloadWidgetProvider,
            Provider<MembersInjector<VideoMirrorWidget>> mirrorInjectProvider,
            Provider<MembersInjector<VideoSlowPlayWidget>> slowInjectorProvider) {
        return new HorizontalPlayerMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, playerManagerProvider, downloadWidgetProvider, mirrorInjectProvider, slowInjectorProvider);
    }

    /**
     * These setters assign the fragment's fields directly with no null check, so a null argument
     * is stored unchanged.
     */
    public static void injectDownloadWidget(HorizentalPlayerFragment instance, MembersInjector<VideoDowloadWidget> downloadWidget) {
        instance.downloadWidget = downloadWidget;
    }

    public static void injectMirrorInject(HorizentalPlayerFragment instance, MembersInjector<VideoMirrorWidget> mirrorInject) {
        instance.mirrorInject = mirrorInject;
    }

    /**
     * The player is injected as an object itself, unlike the widget fields, which receive
     * injectors.
     */
    public static void injectPlayerManager(HorizentalPlayerFragment instance, ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }

    public static void injectSlowInjector(HorizentalPlayerFragment instance, MembersInjector<VideoSlowPlayWidget> slowInjector) {
        instance.slowInjector = slowInjector;
    }
}
