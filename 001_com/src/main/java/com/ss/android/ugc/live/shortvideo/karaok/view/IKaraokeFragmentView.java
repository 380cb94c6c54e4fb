/*
 * Contract for the recording fragment. It hands out the audio task, the camera task and the media
 * record presenter. It accepts commands to switch camera, concatenate recorded fragments, reset
 * recording, and update lyric timing and MIDI matching.
 */
package com.ss.android.ugc.live.shortvideo.karaok.view;

import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;
import com.ss.android.ugc.live.shortvideo.model.Music;

import io.reactivex.Single;

import java.util.List;

public interface IKaraokeFragmentView {
    /**
     * Delivers the segments for the given range as an RxJava Single, with the same signature as
     * IMidiDataView.
     */
    Single<List<MidiSegmentModel>> getMidiSegment(long startTime,long endTime);
    IAudioTask getAudioTask();
    ICameraTask getCameraTask();
    MediaRecordPresenter getMediaRecordPresenter();
    int getCameraPosition();
    void updateMusic(Music music);
    void setPreviewSize();
    void reverseCamera();
    void concatVideo(long duration,String videoRoot,String videoFileName,String outputFileName);
    void updateLrcSegmentInfo(int[]  wordsDuration);
    void updateMidiSegmentMatch(long currentTimePtsUs);
    void setSelected(boolean isSelected);
    void setOriginalEnable(boolean isChecked);
    int getRecordType();
    void resetRecord();
}
