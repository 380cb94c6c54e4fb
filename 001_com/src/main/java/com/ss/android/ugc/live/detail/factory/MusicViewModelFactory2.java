/*
 * Builds a ViewModel through DetailBlockModule.provideMusicViewModel from a MusicRepository. The
 * MusicRepository type is the one MusicApiRepositoryFactory supplies. get() reads the repository
 * provider and delegates to the static method, which can also be called directly with a module and
 * a repository.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.music.data.MusicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicViewModelFactory2 implements Factory<ViewModel> {
    private final DetailBlockModule module;
    private final Provider<MusicRepository> musicRepository;

    @Override
    public ViewModel get() {
        // Queries musicRepository again on every call before invoking the module; this class keeps
        // no earlier ViewModel.
        return provideMusicViewModel(this.module, this.musicRepository.get());
    }

    public MusicViewModelFactory2(DetailBlockModule module, Provider<MusicRepository> musicRepository) {
        this.module = module;
        this.musicRepository = musicRepository;
    }

    public static MusicViewModelFactory2 create(DetailBlockModule module, Provider<MusicRepository> musicRepository) {
        return new MusicViewModelFactory2(module, musicRepository);
    }

    public static ViewModel provideMusicViewModel(DetailBlockModule instance, MusicRepository musicRepository) {
        // A null ViewModel from the module is rejected with NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideMusicViewModel(musicRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
