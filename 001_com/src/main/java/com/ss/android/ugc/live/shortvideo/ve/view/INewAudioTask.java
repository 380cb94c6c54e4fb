/*
 * Declares the audio controls for a karaoke recording: backing-music and original-track paths,
 * pitch, timing, playback volume and whether the original track plays. It also covers device
 * output queries, three device-specific karaoke support checks, an echo environment, and echo,
 * DRC, equalizer and reverb effects.
 */
package com.ss.android.ugc.live.shortvideo.ve.view;

import android.content.Context;

import com.ss.android.medialib.coexist.audio.DataCallback;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;

public interface INewAudioTask {
    void setMusicPath(String musicPath);
    void setOriginalPath(String originalPath);
    void setMusicPitch(int originalPitch);
    void setOriginalEnable(boolean enable);
    void setMusicTime(long time, long time1);
    void setPlayVolume(float mPlaybackRatio);


    void reInitRecord();

    int getDeviceOutputSampleRate(Context context);

    int getDeviceOutputFramePerBuffer(Context context);

    boolean isDeviceSupportOppoKaraoke(Context context);

    boolean isDeviceSupportVivoKaraoke(Context context);

    boolean isDeviceSupportHuaweiKaraoke(Context context);

    /**
     * Takes the device latency and a DataCallback and returns a boolean result;
     * unInitKaraokeEchoEnv is its teardown counterpart.
     */
    boolean initKaraokeEchoEnv(Context context, int mDeviceLatency, boolean isExitAsync, DataCallback echoEnableCallback);

    void unInitKaraokeEchoEnv();

    void setEchoPlaybackEnabled(boolean isEnabled);

    void setDRCEnable(boolean isOpen);

    void setEqualizer(EqualizerParams equalizerParams);

    void setReverb(Object reverbParams);

    void setEchoPlaybackVolume(float volume);
}
