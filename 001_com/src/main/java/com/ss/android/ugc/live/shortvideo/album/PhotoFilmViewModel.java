/*
 * Turns a list of chosen photos into an MP4 slideshow with MediaConverter.photo2Mp4 off the main
 * thread and reports the outcome through a LiveData of Integer. genPhotoFilm stores the output
 * path on the work model and shows a loading dialog while the conversion runs. Back on the main
 * thread it hides the dialog, closes the Compile quality event and posts the converter's return
 * value, or -1 on failure. The pending task is kept in mDisposable so onCleared can dispose it.
 */
package com.ss.android.ugc.live.shortvideo.album;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.album.chooser.LocalImage;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.vesdk.karaoke.MediaConverter;
import com.ss.android.vesdk.karaoke.Photo2Mp4Params;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PhotoFilmViewModel extends ViewModel {
    /**
     * Holds the converter's return code after each run, or -1 when the conversion threw.
     */
    private MutableLiveData<Integer> photoSynthetiseLiveData = new MutableLiveData<>();
    private Disposable mDisposable;

    public MutableLiveData<Integer> getPhotoSynthetiseLiveData() {
        return photoSynthetiseLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public int getMaxPhotoNum(long duration) {
        // Allows one photo per three seconds of a duration given in milliseconds, using integer
        // division: 20000 ms gives 20 s and 20 / 3 = 6 photos, and anything under 3000 ms gives 0.
        return (int)(duration / 1000) / 3;
    }

    /**
     * 开始合成
     */
    public void genPhotoFilm(List<LocalImage> images, KaraokeWorkModel workModel, Activity activity) {
        UserStat.onEventStart(HotsoonUserScene.Karaoke.Compile);
        mDisposable = Observable
                .create((ObservableOnSubscribe<Integer>) emitter -> {
                    String[] inputImages = new String[images.size()];
                    for (int i = 0; i < inputImages.length; i++) {
                        inputImages[i] = images.get(i).getPath();
                    }
                    // The file name is random for each run, and the path is written to the work
                    // model here, before the converter runs.
                    String outputMp4 = workModel.getWorkRoot() + "KOutput/" + ShortVideoConfig.getRandomMp4FileName();
                    workModel.setVideoPath(outputMp4);
                    Photo2Mp4Params params = new Photo2Mp4Params();
                    params.inputImages = inputImages;
                    params.resolution = new int[]{720, 1280};
                    params.outputVideo = outputMp4;
                    params.outputAudio = workModel.getWorkRoot() + ShortVideoConfig.getRandomWavFileName();
                    // Three seconds per image matches the divisor in getMaxPhotoNum, and the video
                    // is capped at the work model's video length.
                    params.interval = 3;
                    params.maxDurationInMs = workModel.getVideoLength();
                    params.scaleType = 1;
                    try {
                        int i = MediaConverter.photo2Mp4(params);
                        emitter.onNext(i);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    EnvUtils.progressDialogHelper().showLoadingDialog(activity, EnvUtils.str(R.string.km2));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    EnvUtils.progressDialogHelper().hideLoadingDialog();
                    UserStat.onEventEnd(HotsoonUserScene.Karaoke.Compile);
                    photoSynthetiseLiveData.setValue(i);
                }, e -> {
                    EnvUtils.progressDialogHelper().hideLoadingDialog();
                    UserStat.onEventEndWithError(HotsoonUserScene.Karaoke.Compile, "Reaction", false, "");
                    photoSynthetiseLiveData.setValue(-1);
                });

    }
}
