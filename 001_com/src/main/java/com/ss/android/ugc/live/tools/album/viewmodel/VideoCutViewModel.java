/*
 * Backs a video-cutting screen with background jobs whose results reach the UI through LiveData.
 * splitVideoAndAudioFile re-encodes the editor's content into split.mp4 and split.wav under the
 * work root and reports percent progress and a completion code. It then chains into getFrames,
 * which pulls five evenly spaced frames from that new video into a VideoFrameManager and signals
 * frameLiveData. obtainVideoThumbs builds one thumbnail stream per playable clip, concatenates
 * them in clip order and posts each thumbnail to bitmapLiveData, after clearObtainThumbs cancels
 * the previous run. totalWidth and totalDuration are shared by the thumbnail callbacks of a run.
 */
package com.ss.android.ugc.live.tools.album.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.support.v4.util.Pair;

import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.MultiCutVideoModel;
import com.ss.android.ugc.live.shortvideo.model.ThumbModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.ThumbHelper;
import com.ss.android.ugc.live.tools.utils.VideoFrameManager;
import com.ss.android.vesdk.AudioFileUtils;
import com.ss.android.vesdk.FrameCallback;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VideoCutViewModel extends RxViewModel {
    private MutableLiveData<ThumbModel> bitmapLiveData = new MutableLiveData<>();
    /**
     * Set to 0 on the main thread once the split compile has finished.
     */
    public MutableLiveData<Integer> compileMutableLiveData = new MutableLiveData<>();
    /**
     * Holds compile progress as an integer percentage taken from the compile listener.
     */
    public MutableLiveData<Integer> compileProgreeLiveData = new MutableLiveData<>();
    /**
     * Tracks the current thumbnail run so the next run can dispose it.
     */
    private Disposable thumbDisposable;
    /**
     * Running sum of thumbnail widths in duration mode; reset at the start of each duration-mode
     * run and capped at 900 while the total duration is under the maximum cut time.
     */
    public int totalWidth;
    public long totalDuration;

    /**
     * Receives true after the five frames are processed and also true on failure, so observers
     * move on either way.
     */
    private MutableLiveData<Boolean> frameLiveData = new MutableLiveData<>();
    private Disposable frameDisposable;

    public MutableLiveData<ThumbModel> getBitmapMutableLiveData() {
        return bitmapLiveData;
    }

    public MutableLiveData<Integer> getCompileMutableLiveData() {
        return compileMutableLiveData;
    }

    public MutableLiveData<Integer> getCompileProgreeLiveData() {
        return compileProgreeLiveData;
    }

    public MutableLiveData<Boolean> getFrameLiveData() {
        return frameLiveData;
    }

    /**
     * 清除原有缩略图获取的任务
     */
    public void clearObtainThumbs() {
        // Disposes only a live subscription; a null or already disposed one is left alone, so
        // repeated calls are harmless.
        if (thumbDisposable != null && !thumbDisposable.isDisposed()) {
            thumbDisposable.dispose();
        }
        new ArrayList<>();
        Observable.zipArray(new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                return null;
            }
        }, false, Flowable.bufferSize(), new Observable[4]);
    }

    /**
     * Returns false as soon as any slot is null and true otherwise, including for a null or empty
     * array. obtainVideoThumbs uses this to skip concatenation when fewer streams than slots were
     * built.
     */
    private boolean allObservablesPresent(Observable<ThumbModel>[] obs) {
        if (obs != null && obs.length > 0) {
            for (Observable<ThumbModel> obj : obs) {
                if (obj == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rewrites the work model's video and audio paths before compiling, so the compiled files
     * become its only inputs. The editor is destroyed on both completion and error, so it cannot
     * be reused after this call.
     */
    public void splitVideoAndAudioFile(final WorkModel workModel, final int duration, VEEditor editor, final VideoFrameManager frameManager) {
        register(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            workModel.setVideoFilePaths(new String[]{workModel.getWorkRoot() + "split.mp4"});
            workModel.setAudioFilePaths(new String[]{workModel.getWorkRoot() + "split.wav"});
            final VEVideoEncodeSettings.EncodeSettingsBuilder builder = new VEVideoEncodeSettings.EncodeSettingsBuilder(3)
                    .setCompileType(VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4)
                    .setSupportHwEnc(false)
                    .setSWCRF(15)
                    .setResizeMode(1)
                    .setVideoRes(-1, -1)
                    .setGopSize(30);
            editor.setPageMode(1);
            editor.compile(workModel.getWorkRoot() + "split.mp4", workModel.getWorkRoot() + "split.wav", builder.build(), new VEListener.CompileListener() {
                @Override
                public void onCompileDone() {
                    // The editor is released and the completion code emitted before frame
                    // extraction starts on the new split.mp4, which getVideoFilePaths()[0] now
                    // points to.
                    editor.destroy();
                    emitter.onNext(0);
                    emitter.onComplete();
                    getFrames(duration, workModel.getWorkRoot(), workModel.getVideoFilePaths()[0], frameManager);
                }

                @Override
                public void onCompileProgress(float progress) {
                    // Converts the 0..1 fraction to a percentage by truncation, e.g. 0.427 becomes
                    // 42.
                    compileProgreeLiveData.setValue((int) (progress * 100));
                }

                @Override
                public void onCompileError(int errCode, int ret, float progress, String msg) {
                    // On failure the progress dialog is hidden and the error message is reported
                    // to the stat helper here.
                    editor.destroy();
                    EnvUtils.progressDialogHelper().hideProgressDialog();
                    UserStat.onEventEndWithError(HotsoonUserScene.Camera.Compile, "Reaction", false, QualityStatReporter.checkMsg(msg));
                }
            });
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        compileMutableLiveData.setValue(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EnvUtils.progressDialogHelper().hideProgressDialog();
                        UserStat.onEventEndWithError(HotsoonUserScene.Camera.Compile, "Reaction", false, QualityStatReporter.checkMsg(throwable));
                    }
                }));
    }

    public void getFrames(final int duration, final String workRoot, final String videoPath, final VideoFrameManager frameManager) {
        // Spaces five sample times evenly from 0 using integer division: duration 1000 gives 0,
        // 200, 400, 600, 800; duration 7 gives 0, 1, 2, 3, 4.
        final int[] timestamps = new int[5];
        for (int i = 0, time = 0, t; i < 5; i++) {
            timestamps[i] = time;
            t = duration / 5;
            time += t;
        }

        frameDisposable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            // Counts delivered frames; it lives on this subscribe object, so it starts at 0 for
            // each getFrames call.
            int frameCount;

            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                AudioFileUtils.getVideoFrames(videoPath, timestamps, 360, 640, false, (FrameCallback) (buffer, width, height, pts) -> {
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // Rewinds the buffer to 0 before copying so the whole frame is read regardless
                    // of its current position.
                    bitmap.copyPixelsFromBuffer(buffer.position(0));
                    Pair<Bitmap, Integer> pair = new Pair<>(bitmap, pts);
                    frameManager.addVideoFrame(pair.first, pair.second);
                    frameCount = frameCount + 1;
                    // Returning false after the fifth frame tells the extractor to stop; on that
                    // frame the collected bitmaps are written as verify files and zipped before
                    // true is emitted.
                    boolean isContinue = frameCount != 5;
                    if (frameCount == 5) {
                        frameManager.createVerifyFiles(frameManager.getBitmaps());
                        frameManager.zipVideoFrames(true);
                        emitter.onNext(true);
                    }
                    return isContinue;
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    EnvUtils.progressDialogHelper().hideProgressDialog();
                    frameLiveData.setValue(aBoolean);
                }, throwable -> {
                    EnvUtils.progressDialogHelper().hideProgressDialog();
                    frameLiveData.setValue(true);
                    UserStat.reportError(HotsoonUserScene.Camera.Compile, "Reaction", false, QualityStatReporter.checkMsg(throwable));
                });
        // Registered with the view model as well as kept in frameDisposable.
        register(frameDisposable);
    }

    /**
     * 获取缩略图
     */
    public void obtainVideoThumbs(List<MultiCutVideoModel> cutList, final int width, final int height, final boolean isDuration) {
        // Cancels any earlier thumbnail run first, so two runs do not post into bitmapLiveData at
        // the same time.
        clearObtainThumbs();
        // One slot per enabled clip, filled in order by n, which advances only for clips that
        // actually get a stream.
        Observable<ThumbModel>[] res = new Observable[MediaSelectManager.getEnableCount()];
        if (isDuration) {
            totalWidth = 0;
            // Duration mode restarts width accounting and reads the total duration of the
            // selection; in the other mode both fields keep their previous values.
            totalDuration = MediaSelectManager.getTotalDuration(false);
        }
        for (int n = 0, i = 0; i < cutList.size(); i++) {
            final MultiCutVideoModel cutModel = cutList.get(i);
            if (!cutModel.isEnablePlay()) continue;
            final String videoPath = cutModel.getPath();
            // Duration mode uses every pts of the clip; otherwise ThumbHelper filters them, and a
            // clip whose filtered list is empty is skipped.
            final int[] pts = isDuration ? cutModel.getPtsMs() : ThumbHelper.filterPts(cutModel.getPtsMs(), cutModel);
            if (pts != null && pts.length == 0 && !isDuration) continue;

            res[n] = Observable.create(emitter -> AudioFileUtils.getVideoFrames(videoPath, pts, width, height, true, new FrameCallback() {
                int frameIndex;
                List<Object> thumbs = new ArrayList<>();
                MultiCutVideoModel videoModel = cutModel;

                @Override
                public boolean processFrame(ByteBuffer buffer, int frameWidth, int frameHeight, int framePts) {
                    Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer.position(0));
                    ThumbModel model = new ThumbModel();
                    model.setBitmap(bitmap);
                    // The last frame takes the leftover width from getLeftWidth when it is
                    // positive, else the standard width from thumbSizeInfo()[0].
                    if (frameIndex == pts.length - 1) {//最后一帧,处理剩余区域的宽度
                        int leftWidth = ThumbHelper.getLeftWidth(videoModel, isDuration);
                        if (leftWidth > 0) {
                            model.setWidth(leftWidth);
                        } else {
                            model.setWidth(ThumbHelper.thumbSizeInfo()[0]);
                        }
                    } else {
                        model.setWidth(ThumbHelper.thumbSizeInfo()[0]);
                    }
                    if (isDuration && totalDuration < ShortVideoConfig.getMaxCutTime()) {
                        // Clamps so the running total stops at 900: with totalWidth 850 and a
                        // width of 80 the thumbnail shrinks to 50 and totalWidth becomes 900;
                        // later thumbnails in that run get width 0.
                        if (totalWidth + model.getWidth() >= 900) {//剩余空间不足单个缩略图的宽度
                            model.setWidth(900 - totalWidth);
                        }
                        totalWidth += model.getWidth();
                    }
                    emitter.onNext(model);
                    // Each thumbnail is also cached under a key built from the clip path, its
                    // speed and the frame's pts.
                    MediaSelectManager.saveThumbForSingle(ThumbHelper.obtainKey(videoModel.getPath(), videoModel.getSpeed(), pts[frameIndex]), model);
                    frameIndex += 1;
                    // Completing after the last requested pts lets concatArray move on to the next
                    // clip's stream.
                    if (frameIndex >= pts.length) {
                        emitter.onComplete();
                    }
                    return true;
                }
            }));
            n++;
        }
        if (allObservablesPresent(res)) {
            // concatArray subscribes to the clip streams one after another, so thumbnails arrive
            // in clip order on the main thread.
            thumbDisposable = Observable.concatArray(res)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> bitmapLiveData.setValue(model));
        }
    }
}
