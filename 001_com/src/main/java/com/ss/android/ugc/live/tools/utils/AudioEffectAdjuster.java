/*
 * Chooses equalizer and reverb settings for a karaoke mix model. The source is a preset looked up
 * by the model's current key, parameters parsed from strings stored on the model, or a fallback
 * preset. Both methods are static and follow the same chain; the singleton returned by inst()
 * holds no state.
 */
package com.ss.android.ugc.live.tools.utils;

import android.text.TextUtils;

import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.model.KarapkMixAudioModel;

public class AudioEffectAdjuster {
    private AudioEffectAdjuster() {
    }

    public final static AudioEffectAdjuster inst() {
        return SingletonHolder.SINGLE;
    }

    /**
     * The holder class is initialized, and the single instance created, on the first inst() call.
     */
    private static final class SingletonHolder {
        public static final AudioEffectAdjuster SINGLE = new AudioEffectAdjuster();
    }

    /**
     * A null model gives preset 0, and a key other than -1 picks that preset. Otherwise an empty
     * stored string gives preset 0, and a string that fromString cannot parse (it returns null)
     * gives preset 1.
     */
    public static EqualizerParams adjustEqWithOld(KarapkMixAudioModel model){
        EqualizerParams eqParams;
        if (model == null) {
            eqParams = MixAudioProvider.getEqByMixKey(0);
        } else {
            if (model.getCurKey() != -1) {
                eqParams = MixAudioProvider.getEqByMixKey(model.getCurKey());
            } else {
                String eqParamsStr = model.getEqParams();
                if (TextUtils.isEmpty(eqParamsStr)) {
                    eqParams = MixAudioProvider.getEqByMixKey(0);
                } else {
                    eqParams = EqualizerParams.fromString(eqParamsStr);
                    if (eqParams == null) {
                        eqParams = MixAudioProvider.getEqByMixKey(1);
                    }
                }
            }
        }
        return eqParams;
    }

    /**
     * Same chain as adjustEqWithOld, but the reverb string comes from getParams.
     */
    public static ReverbParams adjustReverb2WithOld(KarapkMixAudioModel model){
        ReverbParams reverbParams;
        if (model == null) {
            reverbParams = MixAudioProvider.getRpByMixKey(0);
        } else {
            if (model.getCurKey() != -1) {
                reverbParams = MixAudioProvider.getRpByMixKey(model.getCurKey());
            } else {
                String params = model.getParams();
                if (TextUtils.isEmpty(params)) {
                    reverbParams = MixAudioProvider.getRpByMixKey(0);
                } else {
                    reverbParams = ReverbParams.fromString(params);
                    if (reverbParams == null) {
                        reverbParams = MixAudioProvider.getRpByMixKey(1);
                    }
                }
            }
        }
        return reverbParams;
    }

}
