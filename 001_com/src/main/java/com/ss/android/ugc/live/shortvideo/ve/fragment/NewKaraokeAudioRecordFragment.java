/*
 * Runs audio-only karaoke recording inside the host activity, using one KaraokeRecorder
 * (veRecorder) as presenter, camera task and audio task. The recorder is built only once the
 * fragment is both selected and has its view, and is torn down when it is deselected or detached.
 * Once lyric segments and a MIDI path exist, it sets scoring sources, builds a start-sorted list
 * of MIDI segments from the recorder's drawing data and forwards scores to the activity. During
 * recording, updateMidiSegmentMatch stores merged matched intervals per segment, and resetRecord
 * clears them. concatVideo pairs a photo movie made from a snapshot of the root view with the
 * recorder's concatenated output.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.medialib.coexist.model.MidiDrawData;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.karaok.model.DurationModel;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;
import com.ss.android.ugc.live.shortvideo.karaok.util.VideogenUtil;
import com.ss.android.ugc.live.shortvideo.ksong.KSongConfig;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.ve.view.INewKaraokeActivityView;
import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.karaoke.KaraokeRecorder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewKaraokeAudioRecordFragment extends NewKaraokeRecordBaseFragment {

    /**
     * Lyric segment array passed to setScoringSources; while it is null, create skips MIDI setup
     * and updateLrcSegmentInfo does it later.
     */
    private int[] lrcSegments;
    /**
     * Built once from the recorder's drawing data and reused on later initMidiRes calls; it also
     * feeds tone range, matching and range queries.
     */
    private List<MidiSegmentModel> midiSegmentModels;
    private INewKaraokeActivityView karaokeActivityView;
    /**
     * Set by initViewAndTask; processCreated needs it, together with selected, before building the
     * recorder.
     */
    private boolean viewCreated;
    private SimpleDraweeView imageView;
    /**
     * Last music given to setBlurImage; create uses it before falling back to the manager's music.
     */
    private Music music;
    private Disposable midiDisposable,getMatchedSegment;
    /**
     * Kept so concatVideo can snapshot the whole layout into a bitmap.
     */
    private View rootView;


    /**
     * The camera and audio task getters below return this same recorder.
     */
    @Override
    public KaraokeRecorder getMediaRecordPresenter() {
        return veRecorder;
    }

    @Override
    public int getRecordType() {
        return 1;
    }

    @Override
    public void setPreviewSize() {

    }

    @Override
    public int getCameraPosition() {
        return -1;
    }

    @Override
    public void reverseCamera() {

    }

    @Override
    public KaraokeRecorder getCameraTask() {
        return veRecorder;
    }

    @Override
    public KaraokeRecorder getAudioTask() {
        return veRecorder;
    }




    /**
     * Builds without the selected and view-ready checks of processCreated, and marks the fragment
     * created so processDestory will tear it down.
     */
    @Override
    public void createRecorder() {
        create();
        processedCreate=true;
    }

    /**
     * concatVideo uses the second element of this array.
     */
    private String[] executeConcat(){
        return veRecorder.concat();
    }

    public static NewKaraokeAudioRecordFragment newInstance() {

        Bundle args = new Bundle();

        NewKaraokeAudioRecordFragment fragment = new NewKaraokeAudioRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scoring is switched on only after MIDI segments exist; each score array is cut down to four
     * of its entries for the activity.
     */
    private void notifyViewMidiResDone() {
        karaokeActivityView.onMidiResDone();
        getMediaRecordPresenter().enableSingScoring(true);
        getMediaRecordPresenter().setOnScoringListener(scores -> {
            karaokeActivityView.onGetScore(scores[0], scores[10], scores[3], scores[7]);
        });
    }

    /**
     * Called from both setSelected(true) and initViewAndTask, so whichever comes last does the
     * creation; processedCreate stops a second build.
     */
    private void processCreated() {
        if (selected && viewCreated && !processedCreate) {
            create();
            processedCreate = true;
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        processDestory();

        // Runs even when processDestory did nothing because nothing was created, so a recorder
        // still held loses its listener and is destroyed.
        if (veRecorder != null) {
            veRecorder.setOnScoringListener(null);
            veRecorder.onDestroy();
        }
    }

    /**
     * Clears only the matched intervals on a computation thread; the segments stay, so MIDI data
     * need not be reloaded.
     */
    @Override
    public void resetRecord() {
        if (!Lists.isEmpty(midiSegmentModels)) {
            Observable.just(midiSegmentModels)
                    .filter(models -> !Lists.isEmpty(models))
                    .flatMap(Observable::fromIterable)
                    .map(model->{
                        if(!Lists.isEmpty(model.getMatchedDuration()))
                            model.getMatchedDuration().clear();
                        return model;
                    })
                    .subscribeOn(Schedulers.computation())
                    .subscribe();
        }
    }

    /**
     * Does nothing without a MIDI path; scoring sources are set on every call, but the segment
     * list is built only the first time.
     */
    private void initMidiRes() {
        if (!TextUtils.isEmpty(KSongManager.inst().getMidiPath())) {

            getMediaRecordPresenter().setScoringSources(KSongManager.inst().getMidiPath(), lrcSegments);
            if (!Lists.isEmpty(midiSegmentModels)) {
                notifyViewMidiResDone();
            } else {
                // Loads drawing data on an io thread, drops null or empty results, and an error is
                // swallowed, leaving the segments empty and the view unnotified.
                midiDisposable = Single.fromCallable(() -> getMediaRecordPresenter().getMidiDrawingData())
                        .subscribeOn(Schedulers.io())
                        .filter(midiDrawDatas -> midiDrawDatas != null && midiDrawDatas.length > 0)
                        .map(midiDrawDatas -> {
                            // Orders segments by start so the list follows the song.
                            Arrays.sort(midiDrawDatas, (midiDrawData, t1) -> midiDrawData.getStart() - t1.getStart());

                            List<MidiSegmentModel> models = new ArrayList<>(midiDrawDatas.length);
                            for (MidiDrawData drawData : midiDrawDatas) {
                                MidiSegmentModel model = new MidiSegmentModel();
                                // A draw entry with start 1200 and duration 300 becomes the
                                // interval 1200 to 1500, with its pitch kept as tone.
                                model.setDurationModel(DurationModel.of(drawData.getStart(), drawData.getStart() + drawData.getDuration()));
                                model.setTone(drawData.getPitch());
                                models.add(model);
                            }
                            return models;
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(midiSegmentModels1 -> {
                            // The list is stored on the main thread before the view is told MIDI
                            // is ready.
                            this.midiSegmentModels = midiSegmentModels1;
                            notifyViewMidiResDone();
                        }, throwable -> {
                        });

            }
        }
    }

    /**
     * Skipped unless the recorder was created; it pauses, cancels the MIDI load, clears the
     * countdown, stops recording if still running, destroys the recorder and hides the dialog.
     */
    private void processDestory() {
        if (processedCreate) {
            veRecorder.onPause();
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

            if (karaokeActivityView != null && !karaokeActivityView.getHasStopRecord()) {
                karaokeActivityView.onStopRecord();
            }
            if (veRecorder != null) {
                veRecorder.onDestroy();
            }

            if(karaokeActivityView != null) {
                karaokeActivityView.hideDialog();
            }
            // Resetting both flags lets the next selection build a fresh recorder.
            processedCreate = false;
            isInited = false;
        }
    }

    /**
     * Returns null when there are no segments or the first is null; otherwise min and max tone
     * over non-null segments, so tones 60, 55 and 67 give 55 and 67.
     */
    @Override
    public int[] getToneRange() {
        int[] toneRage = null;
        int[] ranges=new int[2];
        if (CollectionUtils.isEmpty(midiSegmentModels) || midiSegmentModels.get(0) == null) {
            return toneRage;
        }
        int maxTone = midiSegmentModels.get(0).getTone();
        int minTone = midiSegmentModels.get(0).getTone();
        for (int i = 1; i < midiSegmentModels.size(); i++) {
            if (midiSegmentModels.get(i) != null) {
                minTone = Math.min(minTone, midiSegmentModels.get(i).getTone());
                maxTone = Math.max(maxTone, midiSegmentModels.get(i).getTone());
            }

        }
        ranges[0]=minTone;
        ranges[1]=maxTone;
        return ranges;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        View rootView = inflater.inflate(R.layout.htk, null);
        this.rootView=rootView;
        initViewAndTask(rootView);
        return rootView;
    }

    //init the recorder and the activity's media views.
    public void create() {
        // The view is null until onAttach sees a host implementing the activity interface; until
        // then, creation is silently skipped.
        if (karaokeActivityView == null) {
            return;
        }

        if (karaokeActivityView == null) {
            getActivity().finish();
            return;
        }

        // The static recorder config is set before the recorder is constructed.
        if (ExperimentConfigs.isEnableNewCamera(true).intValue() == 1) {
            KaraokeRecorder.setKaraokeConfig(1);
        }

        veRecorder = new KaraokeRecorder(karaokeActivityView.getVideoRoot(), EnvUtils.context());

        // Music from updateMusic or an earlier setBlurImage wins over the manager's current music.
        if (music!=null) {
            setBlurImage(music);
        } else {
            setBlurImage(KSongManager.inst().getMusic());
        }

        VEAudioEncodeSettings audiosetting = new VEAudioEncodeSettings();
        int ret = veRecorder.init(audiosetting) ;

        // The completion callback is registered before the init result is checked; a nonzero
        // result shows a toast and finishes the activity.
        veRecorder.setAudioPlayCompletedCallback(completed -> karaokeActivityView.onComplete(completed));

        if (ret != 0) {
            IESUIUtils.displayToast(getContext(), "init fail...");
            getActivity().finish();
            return;
        }

        karaokeActivityView.initMediaProcess();
        karaokeActivityView.initBeautiToolsDialog();
        karaokeActivityView.initStickerView();
        karaokeActivityView.onNativeInitCallBack(0);
        // Without lyric segments yet, MIDI setup waits for updateLrcSegmentInfo.
        if(lrcSegments!=null) {
            initMidiRes();
        }
        veRecorder.onResume();

    }


    @Override
    public void updateMusic(Music music){
        setBlurImage(music);
    }

    /**
     * A host that does not implement the activity interface leaves karaokeActivityView null, so
     * create never runs its setup.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof INewKaraokeActivityView) {
            karaokeActivityView = (INewKaraokeActivityView) context;
        }
    }

    /**
     * Selection drives the recorder lifecycle: selecting tries creation, deselecting tears down.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            processCreated();
        } else {
            processDestory();
        }
    }

    /**
     * Segments that arrive after creation start MIDI setup at once; earlier ones are picked up by
     * create.
     */
    @Override
    public void updateLrcSegmentInfo(int[] lrcSegments) {
        this.lrcSegments = lrcSegments;
        if (processedCreate && selected) {
            initMidiRes();
        }
    }

    /**
     * Shows the cover first, then marks the view ready and tries creation.
     */
    private void initViewAndTask(View root) {
        imageView = root.findViewById(R.id.f86);
        setBlurImage(KSongManager.inst().getMusic());
        viewCreated = true;
        processCreated();
    }
    /**
     * On a restore from saved state, the fragment removes itself from the manager, and any failure
     * of that transaction is swallowed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The music is remembered even when no image can be loaded, so create can reuse it; only the
     * first large cover URL is loaded.
     */
    private void setBlurImage(Music music) {
        this.music = music;
        if (imageView != null && music != null && music.getCoverLarge() != null && !Lists.isEmpty(music.getCoverLarge().getUrls())) {
            VideogenUtil.loadImage(music.getCoverLarge().getUrls().get(0), imageView, 3, 8);
        }
    }

    @Override
    public Single<Pair<String,String>> concatVideo(long length) {
        // The snapshot is taken at full screen size on the calling thread before the async work
        // starts.
        Bitmap bitmap=VideogenUtil.convertViewToBitmap(rootView,EnvUtils.screenWidth(),EnvUtils.screenHeight());
        // The concat and the photo movie run in parallel and are zipped together into one pair.
        return Single.zip(Single.fromCallable(this::executeConcat).subscribeOn(Schedulers.io())
                , KSongConfig.genTmpPhotoMovie(bitmap,length), Pair::create)
                .subscribeOn(Schedulers.io())
                .map(stringStringPair -> {
                            // An empty concat result or an empty movie path turns into an error on
                            // the returned Single.
                            if (stringStringPair.first == null || stringStringPair.first.length <= 0 || TextUtils.isEmpty(stringStringPair.second)) {
                                throw new IllegalArgumentException();
                            }
                            // The result pair is the photo movie path first, then the second
                            // concat output.
                            return Pair.create(stringStringPair.second,stringStringPair.first[1]);
                        }
                );
    }

    /**
     * Adds a matched interval to each segment whose range holds the position, taking start <
     * duration <= end.
     */
    @Override
    public void updateMidiSegmentMatch(long duration) {
        if (!Lists.isEmpty(midiSegmentModels)) {
            if(getMatchedSegment !=null &&!getMatchedSegment.isDisposed()){
                getMatchedSegment =null;
            }
            getMatchedSegment=  Observable.just(midiSegmentModels)
                    .filter(models -> !Lists.isEmpty(models))
                    .flatMap(Observable::fromIterable)
                    .filter(midiSegmentModel -> {
                        DurationModel durationModel = midiSegmentModel.getDurationModel();
                        return durationModel.getStartTime() < duration && durationModel.getEndTime() >= duration;
                    })
                    //move execute context to computation thread
                    .subscribeOn(Schedulers.computation())
                    .doOnNext(midiSegmentModel -> {
                        List<DurationModel> durationModels = midiSegmentModel.getMatchedDuration();
                        // A missing list is created here and stored back through
                        // setMatchedDuration below.
                        if (durationModels == null) {
                            durationModels = new CopyOnWriteArrayList<>();
                        }
                        DurationModel model=midiSegmentModel.getDurationModel();
                        // The interval starts 50 before the position but not before the segment
                        // start: segment 900 to 1200 at 1000 gives 950 to 1000, and at 920 gives
                        // 900 to 920.
                        durationModels.add(DurationModel.of(
                                Math.max(duration-40-10, model.getStartTime()),
                                duration));
                        // Merging keeps the list short: 950 to 1000 followed by 990 to 1040
                        // becomes 950 to 1040.
                        durationModels = merge(durationModels);
                        midiSegmentModel.setMatchedDuration(durationModels);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * 重叠区间合并
     */
    public List<DurationModel> merge(List<DurationModel> array) {
        // The merged intervals go into a new list, while the input list is reordered in place.
        List<DurationModel> result=new CopyOnWriteArrayList<>();
        // An empty input is returned as it is.
        if(array.size()==0)
            return array;

        // Pairwise swaps sort the list by start, which the single sweep below depends on.
        for(int i=0;i<array.size();i++){
            for(int j=i+1;j<array.size();j++){
                if(array.get(i).getStartTime()>array.get(j).getStartTime()){
                    DurationModel tmp=array.get(i);
                    array.set(i,array.get(j));
                    array.set(j,tmp);
                }
            }
        }

        long start=array.get(0).getStartTime();
        long end=array.get(0).getEndTime();
        for(int i=1;i<array.size();i++){
            // An interval whose start is at or before the current end joins it, so touching
            // intervals also merge.
            if(array.get(i).getStartTime()<=end){
                if(array.get(i).getEndTime()>end){
                    end=array.get(i).getEndTime();
                }
            }else{
                // A gap closes the current run: 950 to 1040 and 1100 to 1150 stay separate.
                result.add(DurationModel.of(start,end));
                start=array.get(i).getStartTime();
                end=array.get(i).getEndTime();
            }
        }
        result.add(DurationModel.of(start,end));
        return result;
    }

    /**
     * Returns null when no segments are loaded; otherwise it returns segments that strictly
     * overlap start to end, so a segment ending exactly at start is left out.
     */
    @Override
    public Single<List<MidiSegmentModel>> getMidiSegment(long start, long end) {
        return Lists.isEmpty(midiSegmentModels)?
                null:Observable.just(midiSegmentModels)
                .filter(models -> !Lists.isEmpty(models))
                .flatMap(Observable::fromIterable)
                .filter(midiSegmentModel ->  midiSegmentModel.getDurationModel().getStartTime() < end &&midiSegmentModel.getDurationModel().getEndTime()>start)
                .toList();
    }
}
