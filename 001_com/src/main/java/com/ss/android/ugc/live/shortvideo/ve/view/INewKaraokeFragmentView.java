/*
 * Declares the karaoke fragment contract: recorder create, destroy and reset, music and preview
 * setup, lyric and MIDI segment tracking, camera switching, activity resume and pause forwarding,
 * audio reverb and EQ, and the echo environment. Clip concatenation and MIDI segment loading
 * return RxJava Singles, so their results arrive only through subscribers.
 * getMediaRecordPresenter, getAudioTask and getCameraTask all return the same type,
 * KaraokeRecorder.
 */
package com.ss.android.ugc.live.shortvideo.ve.view;

import android.content.Context;
import android.util.Pair;

import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.vesdk.karaoke.EchoStateCallback;
import com.ss.android.vesdk.karaoke.KaraokeRecorder;

import io.reactivex.Single;

import java.util.List;

public interface INewKaraokeFragmentView {

    /** 创建录制器 */
    void createRecorder();

    /** 销毁 */
    void destroyRecorder();

    void resetRecord();

    void updateMusic(Music music);

    void setPreviewSize();

    int[] getToneRange();

    void updateMidiSegmentMatch(long lineTime);

    void updateLrcSegmentInfo(int lineTime[]);

    /**
     * Emits the segment list for the span from beginMs to endMs through the Single.
     */
    Single<List<MidiSegmentModel>> getMidiSegment(long beginMs, long endMs);

    void reverseCamera();

    int getRecordType();

    void onActivityResume();
    void onActivityPause();

    void setAudioReverb(Object equalizerParams);
    void setAudioEq(EqualizerParams equalizerParams);

    /**
     * Unlike the audio task's version, this one reports through an EchoStateCallback.
     */
    boolean initKaraokeEchoEnv(Context context, int mDeviceLatency, boolean isExitAsync, EchoStateCallback echoStateCallback);
    void unInitKaraokeEchoEnv();
    int getCameraPosition();
    Single<Pair<String,String>> concatVideo(long currentMs);

    void setOriginalEnable(boolean isOriginal);

    void setSelected(boolean isSelect);

    KaraokeRecorder getMediaRecordPresenter();

    KaraokeRecorder getAudioTask();

    KaraokeRecorder getCameraTask();

}
