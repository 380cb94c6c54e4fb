/*
 * Drives a vendor KTV loopback through AudioManager string parameters. initKTV only fetches the
 * AudioManager and clears the enabled flag, and setKTVEanbled toggles the loopback switch. Echo
 * playback is sent only while that flag is set, and finish switches the loopback off if it was on.
 */
package com.ss.android.medialib.coexist.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;

/**
 * oppo K歌反馈
 */
public class OppoKtvEffect extends KtvEffectBase {
    private AudioManager audioManager;
    private boolean ktvEnabled = false;

    @Override
    public void initKTV(Context context, ReverbParams params, boolean enableKTVOnStart) {
        // The reverb arguments are ignored; setKTVEanbled needs the AudioManager fetched here.
        ktvEnabled = false;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void setKTVEanbled(boolean enabled) {
        try {
            audioManager.setParameters("oppo_ktv_loopback_switch=" + enabled);
            // Set only after setParameters returns, so if it throws the flag keeps its previous
            // value.
            ktvEnabled = enabled;
        } catch (Exception e) {

        }
    }

    @Override
    public void setAudioReverbParams(ReverbParams reverbParams) {

    }

    @Override
    public void setAudioReverbParams(ReverbConfig config) {

    }

    public static boolean isDeviceSupportOppoKaraoke(Context context) {
        boolean ret = false;
        // The audio system is queried only when the manufacturer matches; any exception from the
        // query leaves the answer false.
        String deviceInfo = Build.MANUFACTURER.trim().toLowerCase();
        if (deviceInfo.contains("oppo")) {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            try {
                String result = audioManager.getParameters("is_support_oppo_ktv_loopback").toLowerCase();
                if (result.contains("true")) {
                    ret = true;
                }
            } catch (Exception e) {

            }
        }
        return ret;
    }

    @Override
    public void setEchoPlaybackEnabled(boolean enable) {
        if (ktvEnabled) {
            try {
                audioManager.setParameters("oppo_ktv_playback=" + enable);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void finish() {
        if (ktvEnabled) {
            setKTVEanbled(false);
        }
        // Cleared even if the switch-off call failed.
        ktvEnabled = false;
    }
}
