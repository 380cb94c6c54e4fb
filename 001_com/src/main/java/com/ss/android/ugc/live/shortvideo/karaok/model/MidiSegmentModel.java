/*
 * Mutable holder pairing one DurationModel with a list of further DurationModel entries and an int
 * tone. It is read and written only through unchecked getters and setters, so the fields stay
 * null, null and 0 until set.
 */
package com.ss.android.ugc.live.shortvideo.karaok.model;

import java.util.List;

public class MidiSegmentModel {
    private DurationModel durationModel;
    private List<DurationModel> matchedDuration;
    private int tone;

    public DurationModel getDurationModel() {
        return durationModel;
    }

    public List<DurationModel> getMatchedDuration() {
        return matchedDuration;
    }

    public int getTone() {
        return tone;
    }

    public void setDurationModel(DurationModel durationModel) {
        this.durationModel = durationModel;
    }

    public void setMatchedDuration(List<DurationModel> matchedDuration) {
        this.matchedDuration = matchedDuration;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }
}
