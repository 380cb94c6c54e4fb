/*
 * Receives playback position and score updates for a MIDI view.
 */
package com.ss.android.ugc.live.shortvideo.ve.view;

public interface INewMidiView {
    void updatePos(long pos);
    void updateScore(double score);
}
