/*
 * Single-method source of MIDI segments for a time range, returned as an RxJava Single that the
 * caller subscribes to.
 */
package com.ss.android.ugc.live.shortvideo.karaok.view;

import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;

import io.reactivex.Single;

import java.util.List;

public interface IMidiDataView {
    Single<List<MidiSegmentModel>> getMidiSegment(long startTime,long endTime);
}
