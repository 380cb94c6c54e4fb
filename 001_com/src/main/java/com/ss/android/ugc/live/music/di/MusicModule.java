/*
 * Dagger module for the music feature. A ServiceFactory builds MusicApi, which backs a
 * MusicRepositoryImpl. That repository then feeds both the MusicViewModel placed into the
 * ViewModel map and a separate MusicViewModelFactory.
 */
package com.ss.android.ugc.live.music.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.music.api.MusicApi;
import com.ss.android.ugc.live.music.data.MusicRepository;
import com.ss.android.ugc.live.music.data.MusicRepositoryImpl;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;
import com.ss.android.ugc.live.shortvideo.MusicViewModelFactory;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class MusicModule {
    /**
     * Scoped per fragment, so within one fragment component the view model and anything else
     * asking for MusicRepository get the same instance.
     */
    @PerFragment
    @Provides
    public MusicRepository provideMusicApiRepository(MusicApi musicApi) {
        return new MusicRepositoryImpl(musicApi);
    }

    /**
     * IntoMap with ViewModelKey adds this view model to a multibound map keyed by
     * MusicViewModel.class, so a map-based factory can find it by class.
     */
    @ViewModelKey(MusicViewModel.class)
    @Provides
    @PerFragment
    @IntoMap
    public ViewModel provideMusicViewModel(MusicRepository musicRepository) {
        return new MusicViewModel(musicRepository);
    }

    @Provides
    @PerActivity
    public MusicViewModelFactory provideMusicViewModelFactory(MusicRepository repo) {
        return new MusicViewModelFactory(repo);
    }

    @PerFragment
    @Provides
    public MusicApi provideMuiscApi(ServiceFactory musicApi) {
        return musicApi.create(MusicApi.class);
    }
}
