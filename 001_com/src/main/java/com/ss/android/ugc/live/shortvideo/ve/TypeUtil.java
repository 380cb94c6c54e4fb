/*
 * Converts audio-effect parameter objects from the medialib coexist package into their vesdk
 * karaoke counterparts. Each of the three static methods allocates a new target object, assigns
 * its public fields from the source and returns it, leaving the source untouched. Any field a
 * method does not assign keeps whatever value the target's constructor gives it. A null source
 * argument throws NullPointerException on the first field read.
 */
package com.ss.android.ugc.live.shortvideo.ve;

import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.b;
import com.ss.android.medialib.coexist.audioeffect.c;
import com.ss.android.vesdk.karaoke.VEEqualizerParams;
import com.ss.android.vesdk.karaoke.i;
import com.ss.android.vesdk.karaoke.j;

public class TypeUtil {

    /**
     * Maps a reverb config of type c onto a new j preset: the enable switch, room size, damping,
     * stereo depth, the dry and wet levels and their dB gains, the dry-only and wet-only flags,
     * and weightId.
     */
    public static j fromReverbParsms(c config) {
        j preset = new j();
        preset.enable = config.enable;
        preset.roomSize = config.roomSize;
        preset.hfDamping = config.hfDamping;
        preset.stereoDepth = config.stereoDepth;
        preset.dry = config.dry;
        preset.wet = config.wet;
        preset.dryGainDB = config.dryGainDB;
        preset.wetGainDB = config.wetGainDB;
        preset.dryOnly = config.dryOnly;
        preset.wetOnly = config.wetOnly;
        preset.weightId = config.weightId;
        return preset;
    }

    /**
     * Copies the equalizer name and preamp, then a width and an amplitude for each of the ten
     * bands from 31 to 16000. Each target band is filled from the source band with the same
     * number.
     */
    public static VEEqualizerParams fromEq(EqualizerParams params) {
        VEEqualizerParams equalizerParams = new VEEqualizerParams();
        equalizerParams.name = params.name;
        equalizerParams.preamp = params.preamp;
        equalizerParams.freqWidth31 = params.freqWidth31;
        equalizerParams.freqWidth63 = params.freqWidth63;
        equalizerParams.freqWidth125 = params.freqWidth125;
        equalizerParams.freqWidth250 = params.freqWidth250;
        equalizerParams.freqWidth500 = params.freqWidth500;
        equalizerParams.freqWidth1000 = params.freqWidth1000;
        equalizerParams.freqWidth2000 = params.freqWidth2000;
        equalizerParams.freqWidth4000 = params.freqWidth4000;
        equalizerParams.freqWidth8000 = params.freqWidth8000;
        equalizerParams.freqWidth16000 = params.freqWidth16000;
        equalizerParams.amp31 = params.amp31;
        equalizerParams.amp63 = params.amp63;
        equalizerParams.amp125 = params.amp125;
        equalizerParams.amp250 = params.amp250;
        equalizerParams.amp500 = params.amp500;
        equalizerParams.amp1000 = params.amp1000;
        equalizerParams.amp2000 = params.amp2000;
        equalizerParams.amp4000 = params.amp4000;
        equalizerParams.amp8000 = params.amp8000;
        equalizerParams.amp16000 = params.amp16000;
        return equalizerParams;
    }

    /**
     * Builds a new i from a b config, including the exciter switch, the early-reflection,
     * low-pass, rt60 and delay fields.
     */
    public static i fromReverb2Parsms(b config) {
        i karaokeReverb = new i();
        karaokeReverb.enableExciter = config.enableExciter;
        karaokeReverb.enable = config.enable;
        karaokeReverb.rate = config.rate;
        karaokeReverb.oversamplefactor = config.oversamplefactor;
        karaokeReverb.ertolate = config.ertolate;
        karaokeReverb.erefwet = config.erefwet;
        karaokeReverb.dry = config.dry;
        karaokeReverb.ereffactor = config.ereffactor;
        karaokeReverb.erefwidth = config.erefwidth;
        karaokeReverb.width = config.width;
        karaokeReverb.wet = config.wet;
        karaokeReverb.wander = config.bassb;
        karaokeReverb.bassb = config.spin;
        karaokeReverb.spin = config.spin;
        karaokeReverb.inputlpf = config.inputlpf;
        karaokeReverb.basslpf = config.basslpf;
        karaokeReverb.damplpf = config.damplpf;
        karaokeReverb.outputlpf = config.outputlpf;
        karaokeReverb.rt60 = config.rt60;
        karaokeReverb.delay = config.delay;
        return karaokeReverb;
    }
}
