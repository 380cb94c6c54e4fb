/*
 * Observes an upload result and steers a MusicSelectPresenter's music loading. On success it
 * stores the uploaded video id as the work model's recommend URI and fetches recommended music for
 * that id; on error it falls back to hot music. The presenter is held weakly, so once it is
 * collected every event is ignored.
 */
package com.ss.android.ugc.live.tools.blockbuster.music;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.ss.android.ugc.live.tools.publish.model.UploadProgress;

import java.lang.ref.WeakReference;

public class RecommendMusicObserver implements Observer<UploadProgress> {
    /**
     * Weak, so this observer does not keep the presenter alive after its screen is gone.
     */
    private WeakReference<MusicSelectPresenter> viewRef;

    public RecommendMusicObserver(MusicSelectPresenter presenter) {
        viewRef = new WeakReference<>(presenter);
    }

    @Override
    public void onError(Throwable t) {
        // An upload failure degrades to the hot-music list instead of recommendations.
        if (viewRef.get() != null) {
            viewRef.get().fetchHotMusic();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UploadProgress uploadProgress) {
        if (viewRef.get() != null) {
            // The URI is saved before fetching, so the work model already holds the id the list
            // was fetched for.
            viewRef.get().getMWorkModel().setRecommendUri(uploadProgress.getVideoId());
            viewRef.get().fetchRecommendMusicList(uploadProgress.getVideoId());
        }
    }

    @Override
    public void onComplete() {

    }
}
