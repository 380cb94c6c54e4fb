/*
 * Contract for the audio side of karaoke recording. It covers music and original-track paths, time
 * range, playback volume, pitch, echo playback, dynamic range compression, equalizer and reverb
 * settings, and per-device capability queries. initKaraokeEchoEnv and unInitKaraokeEchoEnv form a
 * set-up and tear-down pair.
 */
package com.ss.android.ugc.live.shortvideo.karaok.view;

import android.content.Context;

import com.ss.android.medialib.coexist.audio.DataCallback;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;

public interface IAudioTask {
  void setMusicPath(String path);

  int getDeviceOutputSampleRate(Context context);

  int getDeviceOutputFramePerBuffer(Context context);

  void setMusicTime(long startTime, long endTime);

  void setPlayVolume(float volume);

  void setOriginalPath(String originalPath);

  void setMusicPitch(int pitch);

  void setOriginalEnable(boolean isChecked);

  void setEchoPlaybackVolume(float volume);

  void setEchoPlaybackEnabled(boolean enable);

  void reInitRecord();

  void setDRCEnable(boolean drcEnable);

  /**
   * This is one of three device-family checks, each answered from a Context.
   */
  boolean isDeviceSupportHuaweiKaraoke(Context context);

  boolean isDeviceSupportOppoKaraoke(Context context);

  boolean isDeviceSupportVivoKaraoke(Context context);

  /**
   * Takes the loopback level, the compression flag and a data callback at set-up time, and returns
   * a boolean result.
   */
  boolean initKaraokeEchoEnv(Context context, int loopbackLevel, boolean drcEnable, DataCallback dataCallback);

  void unInitKaraokeEchoEnv();

  void setEqualizer(EqualizerParams equalizerParams);

  /**
   * Takes a plain Object, so the reverb parameter type is left to the implementation.
   */
  void setReverb(Object object);
}
