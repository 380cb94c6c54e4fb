/*
 * Runs karaoke recording in audio-only mode: it builds a no-camera record task and an audio task,
 * and reports progress to the host activity through IKaraokeActivityView. Setup in processCreated
 * runs only once the view exists and the page is selected. processDestory tears it down on
 * deselection or detach, and processedCreate guards both. When lyric segments and a midi path are
 * present, the recorder gets the scoring sources, and the midi drawing data becomes a start-sorted
 * list of pitch segments on background threads. During recording, updateMidiSegmentMatch adds sung
 * ranges to the segment under the current time and merges overlaps. concatVideo runs the audio
 * concat and a snapshot-to-MP4 conversion in parallel and reports one result code.
 */
package com.ss.android.ugc.live.shortvideo.karaok.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.Lists;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.medialib.coexist.listener.IPlayCompletionCallback;
import com.ss.android.medialib.coexist.listener.NativeInitListener;
import com.ss.android.medialib.coexist.model.MidiDrawData;
import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.karaok.model.DurationModel;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;
import com.ss.android.ugc.live.shortvideo.karaok.task.AudioTask;
import com.ss.android.ugc.live.shortvideo.karaok.task.NoCameraRecordTask;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRecordBaseFragment;
import com.ss.android.ugc.live.shortvideo.karaok.util.VideogenUtil;
import com.ss.android.ugc.live.shortvideo.karaok.view.ICameraTask;
import com.ss.android.ugc.live.shortvideo.karaok.view.IKaraokeActivityView;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MetaDataUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class KaraokeAudioRecordFragment extends KaraokeRecordBaseFragment implements IPlayCompletionCallback, NativeInitListener, AudioTask.OnAudioTimeStampCallBack, NoCameraRecordTask.OnConcatFinishCallBack {
    /**
     * Created in processCreated; getMediaRecordPresenter dereferences it, so presenter-based calls
     * must come after setup.
     */
    private NoCameraRecordTask mCameraTask;
    private IKaraokeActivityView karaokeActivityView;
    private Disposable midiDisposable;

    /**
     * Set by updateLrcSegmentInfo; midi scoring setup runs only once this is non-null.
     */
    private int[] lrcSegments;

    /**
     * Setup needs viewCreated and selected both true; processedCreate stops it from running twice
     * and tells teardown whether there is anything to release.
     */
    private boolean viewCreated, selected, processedCreate;

    private AudioTask mAudioTask;

    private SimpleDraweeView imageView;

    private Music      music;
    private Disposable getMatchedSegment;
    /**
     * Null or empty until the midi data is parsed. Once filled it is kept across deselection, so a
     * later selection only notifies the view and does not parse again.
     */
    private List<MidiSegmentModel> midiSegmentModels;
    private View rootView;

    @Override
    public ICameraTask getCameraTask() {
        return mCameraTask;
    }

    @Override
    public AudioTask getAudioTask() {
        return mAudioTask;
    }

    @Override
    public MediaRecordPresenter getMediaRecordPresenter() {
        return mCameraTask.getMediaRecordPresenter();
    }

    @Override
    public int getCameraPosition() {
        return -1;
    }

    @Override
    public int getRecordType() {
        return 1;
    }

    @Override
    public void reverseCamera() {

    }

    @Override
    public void setPreviewSize() {

    }

    /**
     * The arguments bundle is empty, so all state arrives later through the setter-style
     * callbacks.
     */
    public static KaraokeAudioRecordFragment newInstance() {
        Bundle args = new Bundle();
        KaraokeAudioRecordFragment fragment = new KaraokeAudioRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Teardown does nothing unless setup ran; the audio task is exited regardless whenever it
        // exists.
        processDestory();
        if (mAudioTask != null)
            mAudioTask.exit();
    }

    @Override
    public void onNativeInitCallBack(int ret) {

    }

    @Override
    public void onNativeInitHardEncoderRetCallback(int ret) {

    }

    @Override
    public void onSTCallBack(int ret) {

    }


    /**
     * 通知view midi资源已就绪，并开启打分
     */
    private void notifyViewMidiResDone() {
        // This is called only after midiSegmentModels is non-empty, so the view can draw segments
        // before scoring results start arriving; the listener forwards two entries of the scoring
        // array.
        karaokeActivityView.onMidiResDone();
        getMediaRecordPresenter().enableSingScoring(true);//开启打分
        getMediaRecordPresenter().setOnScoringListener(res -> {//设置curve midi的打分
            karaokeActivityView.onGetScore(res[3], res[7]);
        });
    }

    @Override
    public void resetRecord() {
        // Only the matched ranges are cleared, on the computation thread; the segments themselves
        // stay, so a new take reuses them without reloading midi.
        if (!Lists.isEmpty(midiSegmentModels)) {
            Observable.just(midiSegmentModels)
                    .filter(list -> !Lists.isEmpty(list))
                    .flatMap(Observable::fromIterable)
                    .map(model -> {
                        if (!Lists.isEmpty(model.getMatchedDuration())) {
                            model.getMatchedDuration().clear();
                        }
                        return model;
                    })
                    .subscribeOn(Schedulers.computation())
                    .subscribe();
        }
    }

    /**
     * 设置打分资源，并在需要时从midi中读取片段
     */
    private void initMidiRes() {
        // Without a midi path nothing happens, and the view is never told midi is ready.
        if (!TextUtils.isEmpty(KSongManager.inst().getMidiPath())) {
            getMediaRecordPresenter().setScoringSources(KSongManager.inst().getMidiPath(), lrcSegments);
            if (!Lists.isEmpty(midiSegmentModels)) {
                notifyViewMidiResDone();
            } else {
                midiDisposable = Single.fromCallable(() -> getMediaRecordPresenter().getMidiDrawingData())
                        .subscribeOn(Schedulers.io())
                        .filter(datas -> datas != null && datas.length > 0)
                        .map(datas -> {
                            // Sorts by start time ascending; e.g. starts 500 and 200 end up in the
                            // order 200, 500.
                            Arrays.sort(datas, (data1, data2) -> data1.getStart() - data2.getStart());
                            List<MidiSegmentModel> list = new ArrayList<>(datas.length);
                            for (MidiDrawData data : datas) {
                                MidiSegmentModel model = new MidiSegmentModel();
                                // Each segment spans start to start+duration, e.g. start 1000 with
                                // duration 300 gives [1000, 1300].
                                model.setDurationModel(DurationModel.of(data.getStart(), data.getStart() + data.getDuration()));
                                model.setTone(data.getPitch());
                                list.add(model);
                            }
                            return list;
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(models -> {
                            this.midiSegmentModels = models;
                            notifyViewMidiResDone();
                        }, error -> {
                        });
            }
        }
    }

    private void processCreated() {
        if (selected && viewCreated && !processedCreate) {
            mCameraTask = new NoCameraRecordTask(getActivity(), this, () -> {
            });
            mAudioTask = new AudioTask(this, this, getContext(), mCameraTask.getMediaRecordPresenter());
            // Music passed earlier through updateMusic takes precedence; otherwise the current
            // song from KSongManager is used.
            setBlurImage(music == null ? KSongManager.inst().getMusic() : music);
            if (mCameraTask != null) {
                mCameraTask.initCamera(karaokeActivityView.getVideoRoot());
                karaokeActivityView.initMediaProcess();
                karaokeActivityView.tryRestoreVideo();
                karaokeActivityView.initBeautiToolsDialog();
                karaokeActivityView.initStickerView();
                karaokeActivityView.onNativeInitCallBack(0);
            }
            // If lyric segments have not arrived yet, midi setup is deferred until
            // updateLrcSegmentInfo calls initMidiRes.
            if (lrcSegments != null) {
                initMidiRes();
            }
            processedCreate = true;
        }
    }

    private void processDestory() {
        if (processedCreate) {
            // Disposing the pending midi load stops its main-thread callback from touching the
            // view after teardown.
            if (midiDisposable != null && !midiDisposable.isDisposed()) {
                midiDisposable.dispose();
                midiDisposable = null;
            }
            if (karaokeActivityView != null && karaokeActivityView.getCountDownView() != null) {
                karaokeActivityView.getCountDownView().stop();
            }
            if (karaokeActivityView != null) {
                karaokeActivityView.getCountDownParent().removeAllViews();
            }
            // An active recording is stopped before the tasks are released.
            if (karaokeActivityView != null && !karaokeActivityView.getHasStopRecord()) {
                karaokeActivityView.onStopRecord();
            }
            if (mAudioTask != null) {
                mAudioTask.exit();
            }
            if (mCameraTask != null) {
                mCameraTask.onDestroy();
            }
            if (karaokeActivityView != null) {
                karaokeActivityView.hideDialog();
            }
            // Resetting the flag lets the next selection build fresh tasks.
            processedCreate = false;
        }
    }

    @Override
    public void updateMidiSegmentMatch(long duration) {
        // Only segments whose span contains the current time match: start < duration <= end.
        if (!Lists.isEmpty(midiSegmentModels)) {
            if (getMatchedSegment != null && !getMatchedSegment.isDisposed()) {
                getMatchedSegment = null;
            }
            getMatchedSegment = Observable.just(midiSegmentModels)
                    .filter(list -> !Lists.isEmpty(list))
                    .flatMap(Observable::fromIterable)
                    .filter(model -> {
                        DurationModel durationModel = model.getDurationModel();
                        return durationModel.getStartTime() < duration && durationModel.getEndTime() >= duration;
                    })
                    .subscribeOn(Schedulers.computation())
                    .doOnNext(model -> {
                        List<DurationModel> durationModels = model.getMatchedDuration();
                        if (durationModels == null) {
                            durationModels = new CopyOnWriteArrayList<>();
                        }
                        // Adds a short window ending at the current time, clamped to the segment
                        // start; e.g. duration 2000 in a segment starting at 1000 adds [1950,
                        // 2000], but a segment starting at 1980 adds [1980, 2000].
                        durationModels.add(DurationModel.of(
                                Math.max(duration - 40 - 10, model.getDurationModel().getStartTime()), duration));
                        List<DurationModel> merged = merge(durationModels);
                        model.setMatchedDuration(merged);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * Sorts the given list in place by start time with pairwise swaps, then sweeps it, extending
     * the current range while the next start is at or before its end. E.g. [1950,2000],
     * [1900,1960], [2100,2150] becomes [1900,2000], [2100,2150]. Ranges that only touch also
     * merge. Empty input is returned as is.
     */
    public List<DurationModel> merge(List<DurationModel> detailSetRegions) {
        List<DurationModel> res = new CopyOnWriteArrayList<>();
        if (detailSetRegions.size() == 0) return detailSetRegions;
        for (int i = 0; i < detailSetRegions.size(); i++) {
            for (int j = i + 1; j < detailSetRegions.size(); j++) {
                if (detailSetRegions.get(i).getStartTime() > (detailSetRegions.get(j).getStartTime())) {
                    DurationModel temp = detailSetRegions.get(i);
                    detailSetRegions.set(i, detailSetRegions.get(j));
                    detailSetRegions.set(j, temp);
                }
            }
        }
        long startTime = detailSetRegions.get(0).getStartTime();
        long endTime = detailSetRegions.get(0).getEndTime();
        for (int i = 1; i < detailSetRegions.size(); i++) {
            if (detailSetRegions.get(i).getStartTime() <= endTime) {
                if (detailSetRegions.get(i).getEndTime() > endTime)
                    endTime = detailSetRegions.get(i).getEndTime();
            } else {
                res.add(DurationModel.of(startTime, endTime));
                startTime = detailSetRegions.get(i).getStartTime();
                endTime = detailSetRegions.get(i).getEndTime();
            }
        }
        res.add(DurationModel.of(startTime, endTime));
        return res;
    }



    @Override
    public Single<List<MidiSegmentModel>> getMidiSegment(final long startTime, final long endTime) {
        // With no segments this returns null rather than an empty Single, so callers must check
        // for null.
        if (Lists.isEmpty(midiSegmentModels))return null;
        return Observable.just(midiSegmentModels)
                .filter(list -> !Lists.isEmpty(list))
                .flatMap(Observable::fromIterable)
                .filter(model -> model.getDurationModel().getStartTime() < endTime && model.getDurationModel().getEndTime() > startTime)
                .toList();
    }

    /**
     * 执行音画合成
     */
    private int executeConcat(String videoFolder, String bgAudio, long duration) {
        // The record info holds a record flag, a not-cropped flag and a timestamp in seconds, and
        // is encrypted by the anti-cheat service before concat. If building the JSON throws, the
        // empty string is encrypted instead.
        JSONObject antiInfo = new JSONObject();
        String encryptAntiJson = "";
        try {
            antiInfo.put("is_record", 1);
            //表示不是裁剪视频
            antiInfo.put("is_cropped", 0);
            antiInfo.put("ts", System.currentTimeMillis() / 1000);
            encryptAntiJson = antiInfo.toString();
        } catch (Exception e) {
        }

        // The metadata gets 1280 and 720 when the 720p setting equals 1, otherwise 1024 and 576.
        boolean enable720 = ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue() == 1;
        String metaData = MetaDataUtil.getMetaData(true, false, videoFolder + "tmp/" + System.currentTimeMillis() + "_tmp",
                (int) duration, enable720 ? 1280 : 1024, enable720 ? 720 : 576);
        return mCameraTask.concatVideo(videoFolder + "tmp/" + System.currentTimeMillis() + "_tmp", bgAudio, metaData, EnvUtils.antiCheatService().encrypt(encryptAntiJson));
    }


    @Override
    public void concatVideo(long duration, String outputDirectory, String outMP4Path, String bgAudio) {
        // The root view is captured at screen size on the calling thread, before any background
        // work, since view drawing belongs on the UI thread.
        Bitmap bmp = VideogenUtil.convertViewToBitmap(rootView, EnvUtils.screenWidth(), EnvUtils.screenHeight());
        // Both jobs run on the io scheduler, and zip pairs their return codes as (concat result,
        // photo2Mp4 result); if either job errors, the whole result becomes an error.
        register(Single.zip(Single.create(s -> s.onSuccess(executeConcat(outputDirectory, bgAudio, duration))).subscribeOn(Schedulers.io()),
                Single.create(s -> {
                    File image = new File(outputDirectory + "tmp/" + System.currentTimeMillis() + "_tmp");
                    BitmapUtils.saveBitmapToSD(bmp, image.getParent(), image.getName());
                    // The same snapshot is passed twice as input frames, rendered at 540x960 with
                    // interval 2 and capped at the recording duration.
                    String[] images = new String[]{image.getAbsolutePath(), image.getAbsolutePath()};
                    FFMpegManager.Photo2Mp4Params photo = new FFMpegManager.Photo2Mp4Params();
                    photo.inputImages = images;
                    photo.resolution = new int[]{540, 960};
                    photo.outputVideo = outMP4Path;
                    photo.outputAudio = outputDirectory + "tmp/" + System.currentTimeMillis() + "_tmp";
                    photo.interval = 2;
                    photo.maxDurationInMs = duration;
                    int ret;
                    try {
                        ret = FFMpegManager.getInstance().photo2Mp4(photo);
                    } catch (Exception e) {
                        s.onError(e);
                        return;
                    }
                    s.onSuccess(ret);
                }).subscribeOn(Schedulers.io()),
                Pair::create)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(res -> {
                    // Success requires a non-negative concat code and a photo2Mp4 code of exactly
                    // 0; otherwise the concat code is passed on, and any error reports -1. The
                    // callback runs on the computation scheduler, not the main thread.
                    if (((int) res.first) >= 0 && ((int) res.second) == 0) {
                        karaokeActivityView.onConcatFinish(0);
                    } else karaokeActivityView.onConcatFinish((int) res.first);
                }, error -> {
                    karaokeActivityView.onConcatFinish(-1);
                }));
    }


    @Override
    public void setOriginalEnable(boolean enable) {
        // Forwards to the audio task, which exists only after setup.
        mAudioTask.setOriginalEnable(enable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IKaraokeActivityView; otherwise the reference stays
        // null and the view callbacks cannot be reached.
        if (context instanceof IKaraokeActivityView)
            karaokeActivityView = (IKaraokeActivityView) context;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Selection drives the lifecycle: selecting builds the tasks once the view exists, and
        // deselecting releases them.
        if (selected) {
            processCreated();
        } else {
            processDestory();
        }
    }

    @Override
    public void updateLrcSegmentInfo(int[] op_seg_reference) {
        // Stored for later if the page is not set up yet, because processCreated reads it; if
        // setup has already run, midi loads right away.
        this.lrcSegments = op_seg_reference;
        if (processedCreate && selected) {
            initMidiRes();
        }
    }

    private void initViewAndTask(View view) {
        imageView = (SimpleDraweeView) view.findViewById(R.id.f86);
        setBlurImage(KSongManager.inst().getMusic());
        // The view counts as created only after the cover image view is found, so setup can then
        // load the cover into it.
        viewCreated = true;
        processCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore from saved state the fragment removes itself instead of rebuilding; failures
        // of that transaction are ignored.
        if (savedInstanceState != null) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            } catch (Exception e) {
            }
        }
    }

    private void setBlurImage(Music music) {
        // The music is stored even when the image can't be shown yet, so processCreated can load
        // it later.
        this.music = music;
        if (imageView == null || music == null || music.getCoverLarge() == null || Lists.isEmpty(music.getCoverLarge().getUrls())) {
            return;
        }
        // Uses the first URL of the large cover.
        VideogenUtil.loadImage(music.getCoverLarge().getUrls().get(0), imageView, 3, 8);//模糊默认图
    }

    @Override
    public void updateMusic(Music music) {
        setBlurImage(music);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container; the root is kept so concatVideo can snapshot it.
        View view = inflater.inflate(R.layout.htk, null);
        this.rootView = view;
        initViewAndTask(view);
        return view;
    }

    @Override
    public void onAudioTimeStampChange(long timeStamp) {

    }

    @Override
    public void onConcatFinish(int ret) {
    }

    @Override
    public void onComplete(boolean auto) {
        // Completion is forwarded unchanged to the host view, including whether it finished
        // automatically.
        karaokeActivityView.onComplete(auto);
    }

}
