/*
 * Holds audio capture options as a mutable object: the channel count plus flags for echo playback,
 * karaoke echo, two vendor KTV modes, AAudio and Oboe. Each setter returns this so calls can be
 * chained, and each getter reads its field back unchanged.
 */
package com.ss.android.medialib.coexist.audio;

/**
 * 音视频采集配置信息
 */

public class AudioConfig {
    /**
     * Defaults to stereo; setChannels keeps the value at 1 or 2.
     */
    private int channels = 2;
    private boolean echoPlaybackEnabled = true;
    private boolean karaokeEchoEnabled = false;
    private boolean oppoKtvEnabled = false;
    /**
     * AAudio starts disabled and echo playback starts enabled; the other flags start false.
     */
    private boolean aAudioDisabled = true;
    private boolean oboeEnabled = false;
    private boolean huaweiKtvEnabled = false;

    public int getChannels() {
        return channels;
    }

    public boolean isAAudioDisabled() {
        return aAudioDisabled;
    }

    public boolean isEchoPlaybackEnabled() {
        return echoPlaybackEnabled;
    }

    public boolean isHuaweiKTVEnabled() {
        return huaweiKtvEnabled;
    }

    public boolean isKaraokeEchoEnabled() {
        return karaokeEchoEnabled;
    }

    public boolean isOboeEnabled() {
        return oboeEnabled;
    }

    public boolean isOppoKTVEnabled() {
        return oppoKtvEnabled;
    }

    public AudioConfig setAAudioDisabled(boolean aAudioDisabled) {
        this.aAudioDisabled = aAudioDisabled;
        return this;
    }

    public AudioConfig setEchoPlaybackEnabled(boolean echoPlaybackEnabled) {
        this.echoPlaybackEnabled = echoPlaybackEnabled;
        return this;
    }

    public AudioConfig setHuaweiKTVEnabled(boolean huaweiKtvEnabled) {
        this.huaweiKtvEnabled = huaweiKtvEnabled;
        return this;
    }

    public AudioConfig setKaraokeEchoEnabled(boolean karaokeEchoEnabled) {
        this.karaokeEchoEnabled = karaokeEchoEnabled;
        return this;
    }

    public AudioConfig setOboeEnabled(boolean oboeEnabled) {
        this.oboeEnabled = oboeEnabled;
        return this;
    }

    public AudioConfig setOppoKTVEnabled(boolean oppoKtvEnabled) {
        this.oppoKtvEnabled = oppoKtvEnabled;
        return this;
    }

    public AudioConfig setChannels(int channels) {
        // The check runs before the field is written, so a rejected call leaves the old value in
        // place, e.g. setChannels(6) throws and channels stays 2.
        if (channels != 2 && channels != 1) {
            throw new RuntimeException("Only Support 1 or 2 channel number");
        }
        this.channels = channels;
        return this;
    }
}
