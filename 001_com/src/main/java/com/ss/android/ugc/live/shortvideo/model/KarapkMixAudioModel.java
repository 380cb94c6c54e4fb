/*
 * Holds the settings of one audio mixing setup as plain fields: two double volumes, a length and
 * two in-points as longs, an int key and pitch, and a noise-canceling flag. String fields hold
 * parameter sets and file names such as the original voice, background music, offset music, reverb
 * and mixed output. It is a Serializable holder with one getter and one setter per field and no
 * logic of its own. Two int fields start at non-zero values, noted on their declarations.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

public class KarapkMixAudioModel implements Serializable {
    /**
     * Fixed so that a serialized instance can be read back after fields are added or removed.
     */
    private static final long serialVersionUID = 790774863028830740L;
    private long audioLength;
    /**
     * Both volumes are doubles whose setters do no range check; any value is stored as given.
     */
    private double audioVol;
    private String bgMusicFile;
    /**
     * Starts at -1, so code that reads it before setCurKey runs sees -1 rather than 0.
     */
    private int curKey = -1;
    private String eqParams;
    private String exciterParams;
    private long inpoint;
    private long inpointMusic;
    private String mixedAudioFile;
    /**
     * Starts at Integer.MIN_VALUE, so a pitch that was never set stays distinguishable from an
     * explicit 0.
     */
    private int musicPitch = Integer.MIN_VALUE;
    private double musicVol;
    /**
     * False until setNoiseCanceling is called.
     */
    private boolean noiseCanceling;
    private String offsetMusicFile;
    private String originVoiceFile;
    private String params;
    private String reverbWavFile;

    public long getAudioLength() {
        return this.audioLength;
    }

    public double getAudioVol() {
        return this.audioVol;
    }

    public String getBgMusicFile() {
        return this.bgMusicFile;
    }

    public int getCurKey() {
        return this.curKey;
    }

    public String getEqParams() {
        return this.eqParams;
    }

    public String getExciterParams() {
        return this.exciterParams;
    }

    public long getInpoint() {
        return this.inpoint;
    }

    public long getInpointMusic() {
        return this.inpointMusic;
    }

    public String getMixedAudioFile() {
        return this.mixedAudioFile;
    }

    public int getMusicPitch() {
        return this.musicPitch;
    }

    public double getMusicVol() {
        return this.musicVol;
    }

    public String getOffsetMusicFile() {
        return this.offsetMusicFile;
    }

    public String getOriginVoiceFile() {
        return this.originVoiceFile;
    }

    public String getParams() {
        return this.params;
    }

    public String getReverbWavFile() {
        return this.reverbWavFile;
    }

    public boolean isNoiseCanceling() {
        return this.noiseCanceling;
    }

    public void setAudioLength(long audioLength) {
        this.audioLength = audioLength;
    }

    public void setAudioVol(double audioVol) {
        this.audioVol = audioVol;
    }

    public void setBgMusicFile(String bgMusicFile) {
        this.bgMusicFile = bgMusicFile;
    }

    public void setCurKey(int curKey) {
        this.curKey = curKey;
    }

    public void setEqParams(String eqParams) {
        this.eqParams = eqParams;
    }

    public void setExciterParams(String exciterParams) {
        this.exciterParams = exciterParams;
    }

    public void setInpoint(long inpoint) {
        this.inpoint = inpoint;
    }

    public void setInpointMusic(long inpointMusic) {
        this.inpointMusic = inpointMusic;
    }

    public void setMixedAudioFile(String mixedAudioFile) {
        this.mixedAudioFile = mixedAudioFile;
    }

    public void setMusicPitch(int musicPitch) {
        this.musicPitch = musicPitch;
    }

    public void setMusicVol(double musicVol) {
        this.musicVol = musicVol;
    }

    public void setNoiseCanceling(boolean noiseCanceling) {
        this.noiseCanceling = noiseCanceling;
    }

    public void setOffsetMusicFile(String offsetMusicFile) {
        this.offsetMusicFile = offsetMusicFile;
    }

    public void setOriginVoiceFile(String originVoiceFile) {
        this.originVoiceFile = originVoiceFile;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setReverbWavFile(String reverbWavFile) {
        this.reverbWavFile = reverbWavFile;
    }
}
