/*
 * Wraps a VivoKtv object and a SilentTrack, switching KTV on through a Handler so the steps run
 * later on the looper of the thread that called initKTV. Enabling posts one message to resume the
 * silent track and another, 100 ms later, that sets feedback, IES mode and mic volume before
 * opening the device. Disabling stops the track and closes the device at once, and finish drops
 * both objects.
 */
package com.ss.android.medialib.coexist.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;

import java.lang.ref.WeakReference;

public class VivoKtvEffect extends KtvEffectBase {
    private static final int MSG_ENABLE = 200;
    private static final int MSG_SILENT = 201;
    private VivoKtv vivoKtv;
    private SilentTrack silentTrack;

    private EffectHandler handler;

    /**
     * Mode sent when the delayed enable runs; resolveIesMode returns 0 for any params, so after
     * initKTV or a reverb update it is 0.
     */
    private int iesMode = 8;
    private boolean feedbackEnabled = false;

    /**
     * Fixed mic volume sent on every enable.
     */
    private int micVolume = 7;

    @Override
    public void initKTV(Context context, ReverbParams reverbParams, boolean enableKTVOnStart) {
        // Repeated calls keep the first device, handler and track; a new set is built only after
        // finish nulls vivoKtv.
        if (vivoKtv == null) {
            vivoKtv = new VivoKtv(context);
            feedbackEnabled = enableKTVOnStart;
            handler = new EffectHandler(VivoKtvEffect.this);
            silentTrack = new SilentTrack();
            silentTrack.play();
            iesMode = resolveIesMode(reverbParams);
        }
    }

    @Override
    public void setKTVEanbled(boolean enabled) {
        if (vivoKtv != null) {
            if (enabled) {
                // scheduleMessage first removes any pending message with the same id, so two quick
                // calls still leave one resume and one enable queued.
                scheduleMessage(MSG_SILENT, 0, 0, 0);

                scheduleMessage(MSG_ENABLE, iesMode, 0, 100);
            } else {
                if (silentTrack != null) {
                    silentTrack.stop();
                }
                vivoKtv.closeKTVDevice();
            }
        }
    }

    public static boolean isDeviceSupportVivoKaraoke(Context context) {
        return VivoKtv.isDeviceSupportVivoKaraoke(context);
    }

    @Override
    public void setAudioReverbParams(ReverbParams params) {
        if (vivoKtv != null) {
            iesMode = resolveIesMode(params);
            vivoKtv.setIESMode(iesMode);
        }
    }

    @Override
    public void setAudioReverbParams(ReverbConfig config) {

    }

    private int resolveIesMode(ReverbParams params) {
        return 0;
    }

    @Override
    public void setEchoPlaybackEnabled(boolean enabled) {
        if (vivoKtv != null) {
            feedbackEnabled = enabled;
            vivoKtv.setPlayFeedbackParam(enabled ? 1 : 0);
        }
    }

    public void enableVivoKTV(int iesMode) {
        if (vivoKtv != null) {
            vivoKtv.setPlayFeedbackParam(feedbackEnabled ? 1 : 0);
            // A negative mode skips setIESMode and leaves the device's current mode.
            if (iesMode >= 0) {
                vivoKtv.setIESMode(iesMode);
            }
            vivoKtv.setMicVolParam(micVolume);
            vivoKtv.openKTVDevice();
        }
    }

    @Override
    public void finish() {
        // A message still queued after this finds vivoKtv and silentTrack null, so enableVivoKTV
        // and playSilent do nothing.
        vivoKtv = null;
        if(silentTrack != null) {
            silentTrack.stop();
        }
        silentTrack = null;
    }

    public void playSilent() {
        if(silentTrack != null && !silentTrack.isPlaying()) {
            silentTrack.play();
        }
    }

    private void scheduleMessage(int msgId, int arg1, int arg2, int delayMs) {
        if (handler != null) {
            handler.removeMessages(msgId);
            handler.sendMessageDelayed(handler.obtainMessage(msgId, arg1, arg2), delayMs);
        }
    }

    private static class EffectHandler extends Handler {
        /**
         * Weak reference so a queued message does not keep the effect object reachable; once it is
         * collected, messages are ignored.
         */
        WeakReference<VivoKtvEffect> effectPlayerWeakReference;

        public EffectHandler(VivoKtvEffect player) {
            effectPlayerWeakReference = new WeakReference<VivoKtvEffect>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            VivoKtvEffect effectPlayer = effectPlayerWeakReference.get();
            if (effectPlayer != null) {
                switch (msg.what) {
                    case MSG_ENABLE:
                        effectPlayer.enableVivoKTV(msg.arg1);
                        break;
                    case MSG_SILENT:
                        effectPlayer.playSilent();
                        break;
                }
            }
        }
    }
}
