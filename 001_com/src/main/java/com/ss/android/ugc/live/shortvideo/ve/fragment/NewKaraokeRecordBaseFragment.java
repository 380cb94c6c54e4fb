/*
 * Shared base for the karaoke recording fragments. It holds the KaraokeRecorder and the flags that
 * gate it, and forwards lifecycle, audio effect and echo environment calls to that recorder.
 * selected and processedCreate together decide whether activity resume and pause reach the
 * recorder; subclasses build the recorder and set these flags. isInited and echoEnvRet cache the
 * echo environment setup so it runs once per recorder.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.content.Context;

import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.ugc.live.shortvideo.fragment.ShortVideoFragment;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.ve.TypeUtil;
import com.ss.android.ugc.live.shortvideo.ve.view.INewKaraokeFragmentView;
import com.ss.android.vesdk.VECameraSettings;
import com.ss.android.vesdk.karaoke.EchoEnvCallback;
import com.ss.android.vesdk.karaoke.EchoStateCallback;
import com.ss.android.vesdk.karaoke.KaraokeRecorder;

public abstract class NewKaraokeRecordBaseFragment extends ShortVideoFragment implements INewKaraokeFragmentView {
    /**
     * isInited records that the echo environment is already set up; echoEnvRet holds the result of
     * that setup and is returned on later calls.
     */
    boolean isInited = false;
    boolean echoEnvRet;
    /**
     * processedCreate is true between recorder creation and teardown; selected is whatever the
     * subclass last set.
     */
    boolean processedCreate = false;
    boolean selected = false;
    KaraokeRecorder veRecorder;

    @Override
    public void createRecorder() {
    }

    /**
     * Destroys the recorder only while the fragment is selected and the recorder is live. Both
     * flags are always cleared, so the next creation also redoes the echo setup.
     */
    @Override
    public void destroyRecorder() {
        if (selected && processedCreate) {
            if (veRecorder != null) {
                veRecorder.onDestroy();
            }
        }
        isInited = false;
        processedCreate = false;
    }

    @Override
    public void onActivityResume() {
        // Outside the selected-and-live state there may be no recorder, so the resume is skipped.
        if (selected && processedCreate) {
            veRecorder.onResume();

        }
    }

    @Override
    public void onActivityPause() {
        if (selected && processedCreate) {
            veRecorder.onPause();
        }
    }

    @Override
    public void setOriginalEnable(boolean isOpen) {
        veRecorder.setOriginalEnable(isOpen);
    }

    @Override
    public void setAudioEq(EqualizerParams equalizerParams) {
        veRecorder.setAudioEq(TypeUtil.fromEq(equalizerParams));

    }

    /**
     * Accepts either reverb type. Anything that is not a ReverbConfig is cast to ReverbParams, so
     * any other type throws ClassCastException at the cast.
     */
    @Override
    public void setAudioReverb(Object reverbConfig) {
        if (reverbConfig instanceof ReverbConfig) {
            ReverbConfig reverbConfig1 = (ReverbConfig) reverbConfig;
            veRecorder.setAudioReverb(TypeUtil.fromReverbParsms(reverbConfig1));
        } else {
            ReverbParams params = (ReverbParams) reverbConfig;
            veRecorder.setAudioReverb(TypeUtil.fromReverb2Parsms(params));
        }

    }

    @Override
    public void unInitKaraokeEchoEnv() {
        veRecorder.unInitKaraokeEchoEnv();
    }

    /**
     * After the first call, later calls only update echo playback and return the cached result.
     * This lasts until destroyRecorder or a subclass teardown clears isInited.
     */
    @Override
    public boolean initKaraokeEchoEnv(Context context, int channel, boolean openRealTime, EchoStateCallback initCallback) {
        if (isInited) {
            veRecorder.setEchoPlaybackEnabled(openRealTime);
            return echoEnvRet;
        }
        // isInited is set before the SDK call, so a failed setup is cached too and is not retried.
        isInited = true;
        // Create init parameter message
        EchoEnvCallback echoEnvCallback = new EchoEnvCallback();
        // Oboe and karaoke echo follow ENABLE_KARAOKE_OBOE == 1, and AAudio is disabled when
        // ENABLE_KARAOKE_AAUDIO is 0.
        echoEnvCallback.setChannels(channel)
                .setOppoKTVEnabled(true)
                .setOboeEnabled(ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1)
                .setEchoPlaybackEnabled(openRealTime)
                .setKaraokeEchoEnabled(ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1)
                .setAAudioDisabled(ShortVideoSettingKeys.ENABLE_KARAOKE_AAUDIO.getValue() == 0);
        echoEnvRet = veRecorder.initKaraokeEchoEnv(echoEnvCallback, null, initCallback);
        return echoEnvRet;
    }

    @Override
    public int getCameraPosition() {
        // Returns the enum ordinal of the recorder's current facing.
        return veRecorder.getCameraFacing().ordinal();
    }

    /**
     * Maps the settings value to a camera type. For example, 2 gives TYPE2 and 3 gives
     * TYPE_CHRYCamera, while 0, 1 or 7 all give TYPE1.
     */
    protected VECameraSettings.CAMERA_TYPE getCameraType(int cameraType) {
        VECameraSettings.CAMERA_TYPE type =VECameraSettings.CAMERA_TYPE.TYPE1;
        switch (cameraType) {
            case 1:
                type = VECameraSettings.CAMERA_TYPE.TYPE1;
                break;
            case 2:
                type = VECameraSettings.CAMERA_TYPE.TYPE2;
                break;
                case 3:
                type=VECameraSettings.CAMERA_TYPE.TYPE_CHRYCamera;
            default:
                break;
        }
        return type;
    }

}
