/*
 * Creates MusicViewModel instances backed by the repository given at construction, for use with
 * ViewModelProvider.
 */
package com.ss.android.ugc.live.shortvideo;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.live.music.data.MusicRepository;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;

public class MusicViewModelFactory implements ViewModelProvider.Factory {
    private MusicRepository musicRepository;

    public MusicViewModelFactory(MusicRepository repository){
        musicRepository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The check passes for MusicViewModel and for any supertype of it, so
        // create(ViewModel.class) also yields a MusicViewModel. Any other class throws
        // IllegalArgumentException naming that class.
        if (modelClass.isAssignableFrom(MusicViewModel.class)) {
            return (T) new MusicViewModel(musicRepository);
        }
        throw new IllegalArgumentException("unknown model " + modelClass.getName());
    }
}
