/*
 * View contract that takes playback time updates and scores; updateScore returns an int whose
 * meaning is left to the implementation.
 */
package com.ss.android.ugc.live.shortvideo.karaok.view;

public interface IMidiView {
  void updatePos(long time);

  int updateScore(double score);
}
