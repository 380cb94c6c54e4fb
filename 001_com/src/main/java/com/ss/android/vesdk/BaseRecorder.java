// Stand-in for the video editing SDK (VESDK)'s BaseRecorder (not served by any registry).
package com.ss.android.vesdk;

/**
 * Adds karaoke controls to the inherited KaraokeRecorderBase recorder surface: sing scoring, echo
 * playback and its volume, equalizer and reverb presets, play volume, pitch and transpose, MIDI
 * drawing data and original-track switches. Each method here either has an empty body or returns a
 * fixed default of 0, 0f, false or null. No method here reads or writes any field, so a call
 * leaves no state behind.
 */
public class BaseRecorder extends KaraokeRecorderBase {
    public int setScoringSources(String p0, String p1) { return 0; }
    /**
     * Returns false, and none of the three echo callbacks is stored or called; startEchoPlay below
     * likewise returns false.
     */
    public boolean initKaraokeEchoEnv(com.ss.android.vesdk.karaoke.EchoEnvCallback p0, com.ss.android.vesdk.karaoke.EchoDataCallback p1, com.ss.android.vesdk.karaoke.EchoStateCallback p2) { return false; }
    public void setOnScoringListener(com.ss.android.medialib.coexist.presenter.ScoringListener p0) {}
    public void seekSingScoring(int p0) {}
    /**
     * The body writes nothing into the passed array, so its contents stay as the caller left them.
     */
    public void getScoreInfo(double[] p0) {}
    public void setAudioEq(com.ss.android.medialib.coexist.audioeffect.EqualizerParams p0) {}
    /**
     * The three setAudioEq overloads take an EqualizerParams, a VEEqualizerParams or an int, and
     * Java picks one by the argument's static type; none keeps what it receives.
     */
    public void setAudioEq(com.ss.android.vesdk.karaoke.VEEqualizerParams p0) {}
    public void setAudioEq(int p0) {}
    public void setAudioReverb(com.ss.android.vesdk.karaoke.KaraokeReverbPreset p0) {}
    public void enableSingScoring(boolean p0) {}
    public void setSingScoringTranspose(int p0) {}
    public void setDRCEnable(boolean p0) {}
    public void setAudioReverb(com.ss.android.medialib.coexist.audioeffect.ReverbParams p0) {}
    public void setEchoPlaybackEnabled(boolean p0) {}
    public boolean startEchoPlay() { return false; }
    public void stopEchoPlay() {}
    public void unInitKaraokeEchoEnv() {}
    public void setEchoPlaybackVolume(float p0) {}
    public float getPlayVolume() { return 0; }
    public void setPlayVolume(float p0) {}
    public float getEchoVolume() { return 0; }
    public com.ss.android.medialib.coexist.model.MidiDrawData[] getMidiDrawingData() { return null; }
    public int setKaraokeRecordMode(int p0) { return 0; }
    public void setPlayAheadTime(long p0) {}
    public int reInitRecord() { return 0; }
    public void setAudioPlayCompletedCallback(com.ss.android.vesdk.karaoke.AudioPlayCompletedCallback p0) {}
    public void setMusicPitch(int p0) {}
    public long getAudioPlayTimeMs() { return 0; }
    public void setOriginalPath(String p0) {}
    public void setOriginalEnable(boolean p0) {}
    public BaseRecorder() {}
    /**
     * Neither constructor names a super call, so both run the base class's no-argument
     * constructor, not its matching three-argument one.
     */
    public BaseRecorder(android.content.Context p0, com.ss.android.vesdk.runtime.ResManager p1, com.ss.android.vesdk.render.RenderView p2) {}
    /**
     * Typed VECameraSettings, this field hides the base class's Object-typed cameraSettings; the
     * same holds for context and videoEncodeSettings, so code here and code in the base class see
     * separate fields.
     */
    protected com.ss.android.vesdk.VECameraSettings cameraSettings;
    protected android.content.Context context;
    protected String outputDir;
    protected String resourceDir;
    protected com.ss.android.vesdk.VEVideoEncodeSettings videoEncodeSettings;
}
