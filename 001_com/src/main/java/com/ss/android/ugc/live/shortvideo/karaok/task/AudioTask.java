/*
 * Wraps a MediaRecordPresenter supplied by the caller and exposes karaoke audio controls on it:
 * recording init, music and original-track paths, pitch, volume, equalizer, reverb, DRC and the
 * echo environment. Most methods forward straight to the presenter. The echo environment is the
 * exception: it is built once and its result cached until exit or unInitKaraokeEchoEnv clears
 * isInited. The device audio queries turn any Throwable into -1. initAudio is where the completion
 * and timestamp callbacks given to the constructor are registered with the presenter.
 */
package com.ss.android.ugc.live.shortvideo.karaok.task;

import android.content.Context;

import com.ss.android.medialib.coexist.karaoke.EchoEnvConfig;
import com.ss.android.medialib.coexist.karaoke.KaraokeEchoCallback;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbEffect;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.medialib.coexist.listener.IPlayCompletionCallback;
import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.ugc.live.shortvideo.karaok.view.IAudioTask;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;

import org.libsdl.app.coexist.BufferedAudioRecorder;

public class AudioTask extends BaseDanceTask implements IAudioTask {
    private BufferedAudioRecorder mBufferedAudioRecorder;
    private MixAudioDoneListener mixAudioDoneListener;
    private OnAudioTimeStampCallBack audioTimeStampCallBack;
    private IPlayCompletionCallback playCompletionCallback;
    private Context mContext;
    private MediaRecordPresenter mediaRecordPresenter;
    /**
     * Once true, initKaraokeEchoEnv only toggles echo playback and returns echoEnvRet; exit and
     * unInitKaraokeEchoEnv set it back to false.
     */
    private boolean isInited;
    /**
     * The presenter's result from the last real echo-environment init, returned to callers while
     * isInited stays true.
     */
    private boolean echoEnvRet;

    public void exit() {
        isInited = false;
        // Drops the completion callback as well as the echo environment, so the presenter stops
        // reporting playback completion to the owner.
        mediaRecordPresenter.setAudioPlayCompletedCallback(null);
        mediaRecordPresenter.unInitKaraokeEchoEnv();
    }

    public void reInitRecord() {
        // Passes the same arguments as initAudio but does not register the callbacks again.
        mediaRecordPresenter.reInitRecord(mContext, 5, null);
    }

    public void unInitKaraokeEchoEnv() {
        isInited = false;
        mediaRecordPresenter.unInitKaraokeEchoEnv();
    }

    public void initAudio() {
        mediaRecordPresenter.initRecord(mContext, 5, null);
        mediaRecordPresenter.setAudioPlayCompletedCallback(playCompletionCallback);
        // The listener ignores the value it receives and reports getAudioPlayTimeMs from the
        // presenter instead; it reports nothing when no timestamp callback was supplied.
        mediaRecordPresenter.setTimestampCallback(value -> {
            if (audioTimeStampCallBack != null) {
                audioTimeStampCallBack.onAudioTimeStampChange(mediaRecordPresenter.getAudioPlayTimeMs());
            }
        });
    }

    public boolean isDeviceSupportHuaweiKaraoke(Context context) {
        return false;
    }

    public boolean isDeviceSupportOppoKaraoke(Context context) {
        return MediaRecordPresenter.isDeviceSupportOppoKaraoke(context);
    }

    public boolean isDeviceSupportVivoKaraoke(Context context) {
        return MediaRecordPresenter.isDeviceSupportVivoKaraoke(context);
    }

    public void setDRCEnable(boolean enable) {
        // Any Throwable from the presenter is caught and ignored, so toggling DRC never throws to
        // the caller.
        try {
            mediaRecordPresenter.setDRCEnable(enable);
        } catch (Throwable e) {
        }
    }

    public void setEchoPlaybackEnabled(boolean enable) {
        mediaRecordPresenter.setEchoPlaybackEnabled(enable);
    }

    public void setEchoPlaybackVolume(float volume) {
        mediaRecordPresenter.setEchoPlaybackVolume(volume);
    }

    public void setEqId(int type) {
        mediaRecordPresenter.setAudioEq(type);
    }



    @Override
    public void setEqualizer(EqualizerParams equalizer) {
        mediaRecordPresenter.setAudioEq(equalizer);
    }

    public void setMusicPath(String musicPath) {
        mediaRecordPresenter.setMusicPath(musicPath);
    }

    public void setMusicPitch(int pitch) {
        mediaRecordPresenter.setMusicPitch(pitch);
    }

    @Override
    public void setOriginalEnable(boolean enable) {
        mediaRecordPresenter.setOriginalEnable(enable);
    }

    public void setOriginalPath(String path) {
        mediaRecordPresenter.setOriginalPath(path);
    }

    public void setPlayAheadTime(long time) {
        // the requested time is ignored; the ahead time is always 0
        mediaRecordPresenter.setPlayAheadTime(0L);
    }

    @Override
    public void setPlayVolume(float volume) {
       mediaRecordPresenter.setPlayVolume(volume);
    }

    public void setReverb(ReverbParams reverb) {
        mediaRecordPresenter.setAudioReverb(reverb);
    }

    public int getDeviceOutputFramePerBuffer(Context context) {
        // -1 means the query failed, so callers should treat a negative result as unknown.
        try {
            return MediaRecordPresenter.getDeviceOutputFramePerBuffer(context);
        } catch (Throwable e) {
            return -1;
        }
    }

    public int getDeviceOutputSampleRate(Context context) {
        try {
            return MediaRecordPresenter.getDeviceOutputSampleRate(context);
        } catch (Throwable e) {
            return -1;
        }
    }

    public void setReverb(ReverbEffect reverb) {
        mediaRecordPresenter.setAudioReverb(reverb);
    }

    @Override
    public void setReverb(Object reverb) {
        // Chooses an overload by runtime type; any other object, null included, is ignored.
        if (reverb instanceof ReverbEffect) {
            setReverb(((ReverbEffect) reverb));
        } else if (reverb instanceof ReverbParams) {
            setReverb(((ReverbParams) reverb));
        }
    }

    @Override
    public void setMusicTime(long startMs, long endMs) {
       mediaRecordPresenter.setMusicTime(startMs , endMs);
    }

    @Override
    public boolean initKaraokeEchoEnv(Context context, int channel, boolean enablePlayback, KaraokeEchoCallback listener) {
        // Example: a first call with enablePlayback true builds the config and stores the
        // presenter's result. A second call with false only switches echo playback off and returns
        // that same stored result.
        if (isInited) {
            setEchoPlaybackEnabled(enablePlayback);
            return echoEnvRet;
        }
        // Set before the presenter call, so a failed init (echoEnvRet false) is cached too and not
        // retried until exit or unInitKaraokeEchoEnv.
        isInited = true;
        EchoEnvConfig echoEnvConfig = new EchoEnvConfig();
        // Oboe and karaoke echo are both on only when the oboe setting equals 1, AAudio is
        // disabled when its setting equals 0, and the KTV flag is always true.
        echoEnvConfig.setChannels(channel)
                .setOppoKTVEnabled(true)
                .setOboeEnabled(ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1)
                .setEchoPlaybackEnabled(enablePlayback)
                .setKaraokeEchoEnabled(ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1)
                .setAAudioDisabled(ShortVideoSettingKeys.ENABLE_KARAOKE_AAUDIO.getValue() == 0);
        echoEnvRet = mediaRecordPresenter.initKaraokeEchoEnv(context, echoEnvConfig, null, listener);
        return echoEnvRet;
    }


    /**
     * Every method dereferences the presenter, so recordPresenter must not be null; the
     * constructor only stores references.
     */
    public AudioTask(OnAudioTimeStampCallBack audioTimeStampCallBack, IPlayCompletionCallback callBack, Context context, MediaRecordPresenter recordPresenter) {
        this.audioTimeStampCallBack = audioTimeStampCallBack;
        playCompletionCallback = callBack;
        mContext = context;
        mediaRecordPresenter = recordPresenter;
    }


    /**
     * Receives the presenter's current audio play time, in milliseconds, from the listener set in
     * initAudio.
     */
    public interface OnAudioTimeStampCallBack {

        void onAudioTimeStampChange(long audioTimeStamp);

    }

    public interface MixAudioDoneListener {
        void onMixAudioFinish(int ret);
    }

}
