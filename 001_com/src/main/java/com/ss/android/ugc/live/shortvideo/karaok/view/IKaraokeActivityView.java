/*
 * Callbacks and accessors the karaoke screen host exposes. Results of concatenation, scoring,
 * native init and recording stop arrive as int or double values. Getters supply the countdown view
 * and its parent, the sticker view, the video root directory and the headset state.
 */
package com.ss.android.ugc.live.shortvideo.karaok.view;

import android.view.ViewGroup;

import com.ss.android.ugc.live.shortvideo.ksong.widget.KSongStickerView;
import com.ss.android.ugc.live.shortvideo.widget.CountDownView;

public interface IKaraokeActivityView {
  void tryRestoreVideo();

  void onConcatFinish(int ret);

  void onGetScore(double pos, final double score);

  boolean getHasStopRecord();

  void onStopRecord();

  void onComplete(boolean isComplete);

  int getCurHeadsetState();

  void onNativeInitCallBack(int ret);

  void initMediaProcess();

  String getVideoRoot();

  void onMidiResDone();

  void initBeautiToolsDialog();

  CountDownView getCountDownView();

  ViewGroup getCountDownParent();

  void initStickerView();

  KSongStickerView getStickerView();

  boolean hideDialog();
}
