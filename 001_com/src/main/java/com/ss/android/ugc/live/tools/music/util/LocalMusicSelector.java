/*
 * Hands a chosen local track to the result sender after copying it into the work directory. The
 * copy runs on an I/O thread behind a loading dialog. The result is sent on the main thread only
 * if the copy reports success.
 */
package com.ss.android.ugc.live.tools.music.util;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LocalMusicSelector implements MusicSelector {

    private String fallbackPath;

    @Override
    public void selectMusic(Context context, CameraMusic cameraMusic, int actionType, String workRoot, String musicNewRecType) {
        String path = cameraMusic.getPlayUrl().getUrlList().get(0);
        if (EnvUtils.fileOperation().checkFileExists(workRoot)) {
            // workRoot is joined without a separator, so it must end with one: /sdcard/work/ gives
            // /sdcard/work/local_music/.
            String srcLocalPath = workRoot + "local_music/";
            ToolFileUtil.ensureDirExists(srcLocalPath);
            String targetPath = srcLocalPath + ShortVideoConfig.getRandomFileName(".mp3");
            // The context must be an Activity, both for the dialog and for the result sender.
            EnvUtils.progressDialogHelper().showLoadingDialog((Activity) context, "");
            Single.just(true).map(flag ->
                    EnvUtils.fileOperation().fileChannelCopy(path, targetPath))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(flag -> {
                        // The dialog is hidden on success, when the copy returns false, and on an
                        // error.
                        EnvUtils.progressDialogHelper().hideLoadingDialog();
                        if (flag) {
                            MusicResultSender.setResult(cameraMusic, actionType, context, targetPath, musicNewRecType);
                        }
                    }, throwable -> EnvUtils.progressDialogHelper().hideLoadingDialog());
        } else {
            // Without an existing work root, no copy is made and fallbackPath is sent as the track
            // path.
            MusicResultSender.setResult(cameraMusic, actionType, context, fallbackPath, musicNewRecType);
        }

    }
}
