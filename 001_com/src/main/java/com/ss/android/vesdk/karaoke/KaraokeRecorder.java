/*
 * Karaoke flavour of VERecorder: it supplies its recorder core through KaraokeRecorderFactory,
 * then exposes scoring, echo monitoring, reverb, EQ, pitch and volume controls by casting that
 * core to BaseRecorder and forwarding each call. Results and return codes come straight from the
 * core. Device-capability checks and the global karaoke config are static and go to
 * VEKaraokeRecorder and KaraokeConfig instead, so they work without an instance.
 */
package com.ss.android.vesdk.karaoke;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.ss.android.medialib.coexist.model.MidiDrawData;
import com.ss.android.medialib.coexist.presenter.ScoringListener;
import com.ss.android.vesdk.BaseRecorder;
import com.ss.android.vesdk.KaraokeConfig;
import com.ss.android.vesdk.KaraokeRecorderBase;
import com.ss.android.vesdk.KaraokeRecorderFactory;
import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.VEException;
import com.ss.android.vesdk.VEKaraokeRecorder;
import com.ss.android.vesdk.VERecorder;
import com.ss.android.vesdk.render.RenderView;

public class KaraokeRecorder extends VERecorder {
    /**
     * Calls the core's five-argument init with only the encode settings and resManager's segment
     * directory; the other three arguments are null, and the core's int result is returned as is.
     */
    public int init(VEAudioEncodeSettings veAudioEncodeSettings) {
        return this.recorderCore.init(null, null, veAudioEncodeSettings, this.resManager.getSegmentDirPath(), null);
    }

    /**
     * Like every karaoke call below, this casts recorderCore to BaseRecorder, so a core of another
     * type throws ClassCastException; the two overloads differ only in giving the second scoring
     * source as a string or an int array.
     */
    public int setScoringSources(String str, String str2) {
        return ((BaseRecorder) this.recorderCore).setScoringSources(str, str2);
    }

    public int setScoringSources(String str, int[] iArr) {
        return ((BaseRecorder) this.recorderCore).setScoringSources(str, iArr);
    }

    public static int getDeviceOutputSampleRate(Context context) {
        return VEKaraokeRecorder.getDeviceOutputSampleRate(context);
    }

    public static int getDeviceOutputFramePerBuffer(Context context) {
        return VEKaraokeRecorder.getDeviceOutputFramePerBuffer(context);
    }

    public static void setKaraokeConfig(int i) {
        KaraokeConfig.setConfig(i);
    }

    public static boolean isDeviceSupportOppoKaraoke(Context context) {
        return VEKaraokeRecorder.isDeviceSupportOppoKaraoke(context);
    }

    public static boolean isDeviceSupportVivoKaraoke(Context context) {
        return VEKaraokeRecorder.isDeviceSupportVivoKaraoke(context);
    }

    /**
     * Returns a KaraokeRecorderBase from KaraokeRecorderFactory, built from the context, this
     * object's resManager and the given render view.
     */
    @Override
    protected KaraokeRecorderBase createRecorderCore(Context context, RenderView renderView) {
        return KaraokeRecorderFactory.create(context, this.resManager, renderView);
    }

    /**
     * Each of the six constructors passes its arguments straight to VERecorder and may throw its
     * VEException.
     */
    public KaraokeRecorder(String str, Context context, RenderView renderView) throws VEException {
        super(str, context, renderView);
    }

    public KaraokeRecorder(String str, Context context) throws VEException {
        super(str, context);
    }

    public KaraokeRecorder(String str, Activity activity, TextureView textureView) throws VEException {
        super(str, activity, textureView);
    }

    public KaraokeRecorder(String str, Activity activity, SurfaceView surfaceView) throws VEException {
        super(str, activity, surfaceView);
    }

    public KaraokeRecorder(String str, Context context, SurfaceView surfaceView) throws VEException {
        super(str, context, surfaceView);
    }

    public KaraokeRecorder(String str, Context context, TextureView textureView) throws VEException {
        super(str, context, textureView);
    }

    /**
     * Hands the three echo callbacks to the core and returns its boolean result;
     * unInitKaraokeEchoEnv forwards the opposite call to the same core.
     */
    public boolean initKaraokeEchoEnv(EchoEnvCallback echoEnvCallback, EchoDataCallback echoDataCallback, EchoStateCallback echoStateCallback) {
        return ((BaseRecorder) this.recorderCore).initKaraokeEchoEnv(echoEnvCallback, echoDataCallback, echoStateCallback);
    }

    public void setOnScoringListener(ScoringListener scoringListener) {
        ((BaseRecorder) this.recorderCore).setOnScoringListener(scoringListener);
    }

    public void seekSingScoring(int i) {
        ((BaseRecorder) this.recorderCore).seekSingScoring(i);
    }

    /**
     * Returns void, so any score data can reach the caller only by being written into the given
     * array.
     */
    public void getScoreInfo(double[] dArr) {
        ((BaseRecorder) this.recorderCore).getScoreInfo(dArr);
    }

    /**
     * Overloaded with setAudioEq(int) below: either an equalizer parameter object or a plain int
     * is passed through.
     */
    public void setAudioEq(VEEqualizerParams vEEqualizerParams) {
        ((BaseRecorder) this.recorderCore).setAudioEq(vEEqualizerParams);
    }

    public void enableSingScoring(boolean z) {
        ((BaseRecorder) this.recorderCore).enableSingScoring(z);
    }

    public void setSingScoringTranspose(int i) {
        ((BaseRecorder) this.recorderCore).setSingScoringTranspose(i);
    }

    public void setDRCEnable(boolean z) {
        ((BaseRecorder) this.recorderCore).setDRCEnable(z);
    }

    /**
     * Reverb can be set from a KaraokeReverb, which is a ReverbParams, or, in the next overload,
     * from a KaraokeReverbPreset, which is a ReverbConfig.
     */
    public void setAudioReverb(KaraokeReverb karaokeReverb) {
        ((BaseRecorder) this.recorderCore).setAudioReverb(karaokeReverb);
    }

    public void setAudioReverb(KaraokeReverbPreset karaokeReverbPreset) {
        ((BaseRecorder) this.recorderCore).setAudioReverb(karaokeReverbPreset);
    }

    public void setAudioEq(int i) {
        ((BaseRecorder) this.recorderCore).setAudioEq(i);
    }

    public void setEchoPlaybackEnabled(boolean z) {
        ((BaseRecorder) this.recorderCore).setEchoPlaybackEnabled(z);
    }

    /**
     * Returns the core's boolean result; stopEchoPlay below forwards the stop request and returns
     * nothing.
     */
    public boolean startEchoPlay() {
        return ((BaseRecorder) this.recorderCore).startEchoPlay();
    }

    public void stopEchoPlay() {
        ((BaseRecorder) this.recorderCore).stopEchoPlay();
    }

    public void unInitKaraokeEchoEnv() {
        ((BaseRecorder) this.recorderCore).unInitKaraokeEchoEnv();
    }

    /**
     * Echo volume is set here and read with getEchoVolume, while setPlayVolume and getPlayVolume
     * handle the separate play volume.
     */
    public void setEchoPlaybackVolume(float f) {
        ((BaseRecorder) this.recorderCore).setEchoPlaybackVolume(f);
    }

    public float getPlayVolume() {
        return ((BaseRecorder) this.recorderCore).getPlayVolume();
    }

    public void setPlayVolume(float f) {
        ((BaseRecorder) this.recorderCore).setPlayVolume(f);
    }

    public float getEchoVolume() {
        return ((BaseRecorder) this.recorderCore).getEchoVolume();
    }

    /**
     * Returns the core's MidiDrawData array as given; no copy is made here.
     */
    public MidiDrawData[] getMidiDrawingData() {
        return ((BaseRecorder) this.recorderCore).getMidiDrawingData();
    }

    /**
     * Both this and reInitRecord report the core's int status unchanged.
     */
    public int setKaraokeRecordMode(int i) {
        return ((BaseRecorder) this.recorderCore).setKaraokeRecordMode(i);
    }

    public void setPlayAheadTime(long j) {
        ((BaseRecorder) this.recorderCore).setPlayAheadTime(j);
    }

    public int reInitRecord() {
        return ((BaseRecorder) this.recorderCore).reInitRecord();
    }

    public void setAudioPlayCompletedCallback(AudioPlayCompletedCallback audioPlayCompletedCallback) {
        ((BaseRecorder) this.recorderCore).setAudioPlayCompletedCallback(audioPlayCompletedCallback);
    }

    public void setMusicPitch(int i) {
        ((BaseRecorder) this.recorderCore).setMusicPitch(i);
    }

    public long getAudioPlayTimeMs() {
        return ((BaseRecorder) this.recorderCore).getAudioPlayTimeMs();
    }

    public void setOriginalPath(String str) {
        ((BaseRecorder) this.recorderCore).setOriginalPath(str);
    }

    public void setOriginalEnable(boolean z) {
        ((BaseRecorder) this.recorderCore).setOriginalEnable(z);
    }
}
