/*
 * Turns a list of local images into a video on an IO thread and delivers the outcome through
 * LiveData. genPhotoFilm collects the image paths, fills PhotoMovie synthesis parameters and runs
 * the native synthesis. The resulting PhotoSythetiseResult is posted on the main thread to the
 * LiveData returned by getPhotoSynthetiseLiveData. A loading dialog and a quality stat event
 * bracket the work, and the subscription is handed to register.
 */
package com.ss.android.ugc.live.tools.album.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.medialib.coexist.photomovie.PhotoMovie;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.model.PhotoSythetiseResult;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.album.util.MediaFilePaths;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PhotoFilmViewModel extends RxViewModel {
    /**
     * Receives one result per successful genPhotoFilm call; failures post nothing here and are
     * only reported to the stat helper.
     */
    private MutableLiveData<PhotoSythetiseResult> synthetiseLiveData = new MutableLiveData<>();

    public MutableLiveData<PhotoSythetiseResult> getPhotoSynthetiseLiveData() {
        return synthetiseLiveData;
    }

    public void genPhotoFilm(List<LocalImage> images, String destPathNoSuffix, Activity activity) {
        register(Observable.create((ObservableEmitter<PhotoSythetiseResult> emitter) -> {
            //合成的一些逻辑相关的东西
            String[] paths = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                paths[i] = images.get(i).getPath();
            }

            PhotoMovie.SynthetiseParams params = new PhotoMovie.SynthetiseParams();
            params.inputImages = paths;
            //参数设置
            params.resolution = ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue() == 1 ? new int[]{720, 1280} : new int[]{540, 960};
            // The video and the silent audio track derive from the same destPathNoSuffix, one as
            // the MP4 path and one as the WAV path.
            params.outputVideo = MediaFilePaths.getPhotoMp4File(destPathNoSuffix);
            params.inputAudio = null;
            params.interval = AppConfig2.IS_FG ? 1 : 2;
            params.outputEmptyAudio = MediaFilePaths.getPhotoWavFile(destPathNoSuffix);
            params.orientation = 0;

            // The code returned by synthetise is passed through unchanged together with the input
            // paths, so observers decide what a given code means.
            int ret = -1;
            try {
                ret = PhotoMovie.synthetise(params);
                emitter.onNext(new PhotoSythetiseResult(paths, ret));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(__ -> {
                    UserStat.onEventStart(HotsoonUserScene.Camera.Compile);
                    EnvUtils.progressDialogHelper().showLoadingDialog(activity, EnvUtils.str(R.string.km2));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The dialog is hidden on both the success and error paths so a failure does
                    // not leave it on screen.
                    EnvUtils.progressDialogHelper().hideLoadingDialog();
                    synthetiseLiveData.setValue(result);
                    UserStat.onEventEnd(HotsoonUserScene.Camera.Compile);
                }, throwable -> {
                    EnvUtils.progressDialogHelper().hideLoadingDialog();
                    UserStat.onEventEndWithError(HotsoonUserScene.Camera.Compile, "Reaction", false, QualityStatReporter.checkMsg(throwable));
                }));
    }
}
