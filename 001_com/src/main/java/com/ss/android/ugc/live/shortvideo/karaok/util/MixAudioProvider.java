/*
 * Builds the fixed list of five karaoke audio-mix choices and maps each mix key (0–4) to equalizer
 * and reverb settings for the audio effect library. A static initializer zips the parallel icon,
 * name and key arrays into MixAudioModel objects, and the UI reads them through
 * getLocalMixAudioModels. The chosen model's key is then passed to one of the getters, which
 * return library reverb presets or fill in one of five shared EqualizerParams objects. The two
 * equalizer getters write into the same five objects, so each call overwrites whatever the
 * previous call to either getter left there for that key.
 */
package com.ss.android.ugc.live.shortvideo.karaok.util;

import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.karaok.model.MixAudioModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so all callers share the same mix list, the same EqualizerParams
 * instances and the same last-result fields.
 */
public class MixAudioProvider {
    /**
     * These names are looked up once when the class is initialized; as final fields they keep
     * those strings for the life of the process. They must stay above MIX_AUDIO_NAME, because
     * static fields are initialized in textual order and the array copies their values when it is
     * built.
     */
    public static final String NAME_NONE = EnvUtils.str(R.string.k09);
    public static final String NAME_POPULAR = EnvUtils.str(R.string.k0_);
    public static final String NAME_KTV = EnvUtils.str(R.string.k08);
    public static final String NAME_ROCK = EnvUtils.str(R.string.k0a);
    public static final String NAME_SOUL = EnvUtils.str(R.string.k0b);
    /**
     * The icon, name and key arrays are parallel: index i of each describes the same mix, so
     * reordering one array without the others pairs icons with the wrong names and keys.
     */
    public static final int[] MIX_AUDIO_ICONS = new int[]{
            R.drawable.c_r,
            R.drawable.cyi,
            R.drawable.cyg,
            R.drawable.cyj,
            R.drawable.cyf
    };
    public static final String[] MIX_AUDIO_NAME = new String[]{
            NAME_NONE,
            NAME_POPULAR,
            NAME_KTV,
            NAME_ROCK,
            NAME_SOUL
    };

    /**
     * Each key equals its array position, and these are the exact values the switch statements
     * below handle; a key outside 0–4 falls to their default branches.
     */
    public static final int[] MIX_AUDIO_KEY = new int[]{0, 1, 2, 3, 4};

    /**
     * Follows the same index order as the other arrays, so index 4 here pairs with NAME_SOUL and
     * the last icon.
     */
    public static final String[] MIX_AUDIO_ENGLISH_NAME = new String[]{"none", "popular", "ktv", "rock", "vacant"};

    /**
     * These three fields hold only the value most recently returned by the matching getter, and
     * nothing else in this class reads them.
     */
    private static EqualizerParams equalizerParams;
    private static ReverbParams reverbParams;
    private static ReverbConfig reverb1Params;
    /**
     * The getters hand out these exact objects rather than new ones, so a caller that keeps a
     * returned EqualizerParams sees its fields change if either equalizer getter is later called
     * with the same key.
     */
    public static final EqualizerParams EQ_NONE = new EqualizerParams();
    public static final EqualizerParams EQ_KTV = new EqualizerParams();
    public static final EqualizerParams EQ_CRISTAL = new EqualizerParams();
    public static final EqualizerParams EQ_POP = new EqualizerParams();
    public static final EqualizerParams EQ_ROCK = new EqualizerParams();

    /**
     * The field is public and mutable, and getLocalMixAudioModels returns this list itself, so any
     * caller that adds to or removes from it changes the list for every other caller.
     */
    public static List<MixAudioModel> mixAudioModels = new ArrayList<>();
    static {
        // The loop length comes only from MIX_AUDIO_ICONS, so the name and key arrays must be at
        // least as long or class initialization fails with an index error.
        for (int i = 0; i < MIX_AUDIO_ICONS.length; i++) {
            MixAudioModel mixAudioModel = new MixAudioModel();
            mixAudioModel.setIconId(MIX_AUDIO_ICONS[i]);
            mixAudioModel.setMixName(MIX_AUDIO_NAME[i]);
            mixAudioModel.setMixKey(MIX_AUDIO_KEY[i]);
            mixAudioModels.add(mixAudioModel);
        }
    }

    /**
     * Returns the shared list itself, so edits made by a caller are seen by all later callers.
     */
    public static List<MixAudioModel> getLocalMixAudioModels() {
        return mixAudioModels;
    }

    /**
     * Maps a mix key to one of the library's ReverbParams presets, for example key 3 to ROCK. Any
     * unknown key, such as -1 or 9, gets NONE, the same result as key 0.
     */
    public static ReverbParams getRpByMixKey(int key) {
        switch (key) {
            case 0:
                reverbParams = ReverbParams.Presets.NONE;
                break;
            case 1:
                reverbParams = ReverbParams.Presets.POP;
                break;
            case 2:
                reverbParams = ReverbParams.Presets.KTV;
                break;
            case 3:
                reverbParams = ReverbParams.Presets.ROCK;
                break;
            case 4:
                reverbParams = ReverbParams.Presets.CRISTAL;
                break;
            default:
                reverbParams = ReverbParams.Presets.NONE;
        }
        // The exciter is switched off on whichever preset object was picked, for every key
        // including the default, and the change stays on that object after the method returns.
        reverbParams.enableExciter = false;
        return reverbParams;
    }

    /**
     * Selects the shared EqualizerParams object for the key and overwrites its preamp, its ten
     * band gains (amp31…amp16000) and its ten band widths with this method's values before
     * returning it. For example, key 2 returns EQ_KTV with preamp 12, amp250 3.4 and freqWidth1000
     * 0.8.
     */
    public static EqualizerParams getEqByMixKey(int key) {
        switch (key) {
            case 0:
                // Only the preamp is set for the no-effect case, so the band fields of EQ_NONE
                // keep whatever values they had when the object was constructed.
                EQ_NONE.preamp = 10.0f;
                equalizerParams = EQ_NONE;
                break;
            case 1:
                equalizerParams = EQ_POP;
                equalizerParams.preamp = 12.0f;
                // Every non-none preset in this method sets the 31 Hz and 63 Hz gains to -20 and
                // their widths to 0, while the other bands use preset-specific values.
                equalizerParams.amp31 = -20f;
                equalizerParams.amp63 = -20f;
                equalizerParams.amp125 = -6.5f;
                equalizerParams.amp250 = 1.5f;
                equalizerParams.amp500 = -2.4f;
                equalizerParams.amp1000 = 2.8f;
                equalizerParams.amp2000 = 0f;
                equalizerParams.amp4000 = 0.9f;
                equalizerParams.amp8000 = 0.6f;
                equalizerParams.amp16000 = 3.2f;
                equalizerParams.freqWidth31 = 0f;
                equalizerParams.freqWidth63 = 0f;
                equalizerParams.freqWidth125 = 0.5f;
                equalizerParams.freqWidth250 = 1.0f;
                equalizerParams.freqWidth500 = 1.0f;
                equalizerParams.freqWidth1000 = 1.0f;
                equalizerParams.freqWidth2000 = 1.0f;
                equalizerParams.freqWidth4000 = 1.0f;
                equalizerParams.freqWidth8000 = 1.0f;
                equalizerParams.freqWidth16000 = 0.7f;
                break;
            case 2:
                equalizerParams = EQ_KTV;
                equalizerParams.preamp = 12.0f;
                equalizerParams.amp31 = -20f;
                equalizerParams.amp63 = -20f;
                equalizerParams.amp125 = -1.2f;
                equalizerParams.amp250 = 3.4f;
                equalizerParams.amp500 = -3.2f;
                equalizerParams.amp1000 = 2.8f;
                equalizerParams.amp2000 = 0f;
                equalizerParams.amp4000 = -0.6f;
                equalizerParams.amp8000 = 0.7f;
                equalizerParams.amp16000 = 2.4f;
                equalizerParams.freqWidth31 = 0f;
                equalizerParams.freqWidth63 = 0f;
                equalizerParams.freqWidth125 = 0.5f;
                equalizerParams.freqWidth250 = 0.8f;
                equalizerParams.freqWidth500 = 1.0f;
                equalizerParams.freqWidth1000 = 0.8f;
                equalizerParams.freqWidth2000 = 1.0f;
                equalizerParams.freqWidth4000 = 1.0f;
                equalizerParams.freqWidth8000 = 1.0f;
                equalizerParams.freqWidth16000 = 0.5f;
                break;
            case 3:
                equalizerParams = EQ_ROCK;
                equalizerParams.preamp = 12.0f;
                equalizerParams.amp31 = -20f;
                equalizerParams.amp63 = -20f;
                equalizerParams.amp125 = -0.6f;
                equalizerParams.amp250 = 3.8f;
                equalizerParams.amp500 = -2.0f;
                equalizerParams.amp1000 = 3.8f;
                equalizerParams.amp2000 = 0.5f;
                equalizerParams.amp4000 = -0.6f;
                equalizerParams.amp8000 = -0.4f;
                equalizerParams.amp16000 = 3.4f;
                equalizerParams.freqWidth31 = 0f;
                equalizerParams.freqWidth63 = 0f;
                equalizerParams.freqWidth125 = 0.5f;
                equalizerParams.freqWidth250 = 0.8f;
                equalizerParams.freqWidth500 = 1.0f;
                equalizerParams.freqWidth1000 = 0.8f;
                equalizerParams.freqWidth2000 = 1.0f;
                equalizerParams.freqWidth4000 = 1.0f;
                equalizerParams.freqWidth8000 = 1.0f;
                equalizerParams.freqWidth16000 = 0.5f;
                break;
            case 4:
                equalizerParams = EQ_CRISTAL;
                // Key 4 uses the highest preamp in this method, 15 against 12 for keys 1 to 3.
                equalizerParams.preamp = 15.0f;
                equalizerParams.amp31 = -20f;
                equalizerParams.amp63 = -20f;
                equalizerParams.amp125 = -4.4f;
                equalizerParams.amp250 = 1.2f;
                equalizerParams.amp500 = -4.0f;
                equalizerParams.amp1000 = 3.9f;
                equalizerParams.amp2000 = 1.2f;
                equalizerParams.amp4000 = 3.3f;
                equalizerParams.amp8000 = 3.8f;
                equalizerParams.amp16000 = 4.5f;
                equalizerParams.freqWidth31 = 0f;
                equalizerParams.freqWidth63 = 0f;
                equalizerParams.freqWidth125 = 0.5f;
                equalizerParams.freqWidth250 = 0.8f;
                equalizerParams.freqWidth500 = 1.0f;
                equalizerParams.freqWidth1000 = 1.0f;
                equalizerParams.freqWidth2000 = 1.0f;
                equalizerParams.freqWidth4000 = 1.0f;
                equalizerParams.freqWidth8000 = 1.0f;
                equalizerParams.freqWidth16000 = 0.5f;
                break;
            // An unknown key is handled like key 0: EQ_NONE with preamp 10.
            default:
                EQ_NONE.preamp = 10.0f;
                equalizerParams = EQ_NONE;
        }
        return equalizerParams;
    }

    /**
     * Second table of equalizer values that fills the same five shared objects as getEqByMixKey.
     * Calling getEqByMixKey(1) and then getEq1ByMixKey(1) leaves EQ_POP with preamp 10 and amp125
     * 1.0, and both earlier results now show those values because they are the same object.
     */
    public static EqualizerParams getEq1ByMixKey(int key) {
        switch (key) {
            case 0:
                // Key 0 sets preamp 12 here, but an unknown key such as 7 reaches the default
                // branch and sets EQ_NONE's preamp to 10, so the two cases are not equivalent in
                // this method.
                EQ_NONE.preamp = 12.0f;
                equalizerParams = EQ_NONE;
                break;
            case 1:
                equalizerParams = EQ_POP;
                equalizerParams.preamp = 10.0f;
                equalizerParams.amp31 = -20f;
                equalizerParams.amp63 = -20f;
                equalizerParams.amp125 = 1.0f;
                equalizerParams.amp250 = 1.0f;
                equalizerParams.amp500 = -2.7f;
                equalizerParams.amp1000 = 3.0f;
                equalizerParams.amp2000 = 0.0f;
                equalizerParams.amp4000 = 0.3f;
                equalizerParams.amp8000 = 1.5f;
                equalizerParams.amp16000 = 2.1f;
                // In this table the 31 Hz and 63 Hz widths are 1.0, where getEqByMixKey sets them
                // to 0.
                equalizerParams.freqWidth31 = 1.0f;
                equalizerParams.freqWidth63 = 1.0f;
                equalizerParams.freqWidth125 = 0.6f;
                equalizerParams.freqWidth250 = 0.6f;
                equalizerParams.freqWidth500 = 0.4f;
                equalizerParams.freqWidth1000 = 0.5f;
                equalizerParams.freqWidth2000 = 1.0f;
                equalizerParams.freqWidth4000 = 0.6f;
                equalizerParams.freqWidth8000 = 0.6f;
                equalizerParams.freqWidth16000 = 0.8f;
                break;
            case 2:
                equalizerParams = EQ_KTV;
                equalizerParams.preamp = 10.0f;
                equalizerParams.amp31 = -20f;
                equalizerParams.amp63 = -20f;
                equalizerParams.amp125 = 1.0f;
                equalizerParams.amp250 = 1.2f;
                equalizerParams.amp500 = -2.6f;
                equalizerParams.amp1000 = 2.8f;
                equalizerParams.amp2000 = 0.0f;
                equalizerParams.amp4000 = 0.4f;
                equalizerParams.amp8000 = 2.3f;
                equalizerParams.amp16000 = 2.5f;
                equalizerParams.freqWidth31 = 1.0f;
                equalizerParams.freqWidth63 = 1.0f;
                equalizerParams.freqWidth125 = 0.8f;
                equalizerParams.freqWidth250 = 0.6f;
                equalizerParams.freqWidth500 = 0.4f;
                equalizerParams.freqWidth1000 = 0.5f;
                equalizerParams.freqWidth2000 = 1.0f;
                equalizerParams.freqWidth4000 = 0.6f;
                equalizerParams.freqWidth8000 = 0.6f;
                equalizerParams.freqWidth16000 = 0.8f;
                break;
            case 3:
                equalizerParams = EQ_ROCK;
                equalizerParams.preamp = 10.0f;
                equalizerParams.amp31 = -20f;
                equalizerParams.amp63 = -20f;
                equalizerParams.amp125 = 3.2f;
                equalizerParams.amp250 = 1.1f;
                equalizerParams.amp500 = -2.6f;
                equalizerParams.amp1000 = 2.5f;
                equalizerParams.amp2000 = 0.0f;
                equalizerParams.amp4000 = 0.3f;
                equalizerParams.amp8000 = 4.0f;
                equalizerParams.amp16000 = 3.1f;
                equalizerParams.freqWidth31 = 1.0f;
                equalizerParams.freqWidth63 = 1.0f;
                equalizerParams.freqWidth125 = 0.5f;
                equalizerParams.freqWidth250 = 0.6f;
                equalizerParams.freqWidth500 = 0.6f;
                equalizerParams.freqWidth1000 = 0.5f;
                equalizerParams.freqWidth2000 = 1.0f;
                equalizerParams.freqWidth4000 = 0.7f;
                equalizerParams.freqWidth8000 = 0.7f;
                equalizerParams.freqWidth16000 = 0.8f;
                break;
            case 4:
                equalizerParams = EQ_CRISTAL;
                equalizerParams.preamp = 10.0f;
                equalizerParams.amp31 = -20f;
                equalizerParams.amp63 = -20f;
                equalizerParams.amp125 = -0.1f;
                equalizerParams.amp250 = 0.1f;
                equalizerParams.amp500 = -2.6f;
                equalizerParams.amp1000 = 0.7f;
                equalizerParams.amp2000 = 0.6f;
                equalizerParams.amp4000 = 1.8f;
                equalizerParams.amp8000 = 4.0f;
                equalizerParams.amp16000 = 3.8f;
                equalizerParams.freqWidth31 = 1.0f;
                equalizerParams.freqWidth63 = 1.0f;
                equalizerParams.freqWidth125 = 0.7f;
                equalizerParams.freqWidth250 = 0.7f;
                equalizerParams.freqWidth500 = 0.5f;
                equalizerParams.freqWidth1000 = 0.6f;
                equalizerParams.freqWidth2000 = 1.0f;
                equalizerParams.freqWidth4000 = 0.8f;
                equalizerParams.freqWidth8000 = 0.8f;
                equalizerParams.freqWidth16000 = 0.9f;
                break;
            // Unknown keys leave EQ_NONE with preamp 10 and its other fields unchanged.
            default:
                EQ_NONE.preamp = 10.0f;
                equalizerParams = EQ_NONE;
        }
        return equalizerParams;
    }

    /**
     * Maps a key to a ReverbConfig preset using the same key-to-preset order as getRpByMixKey,
     * with NONE for unknown keys. Unlike that method, it leaves the returned preset object
     * unmodified.
     */
    public static ReverbConfig getRp1ByMixKey(int key) {
        switch (key) {
            case 0:
                reverb1Params = ReverbConfig.Presets.NONE;
                break;
            case 1:
                reverb1Params = ReverbConfig.Presets.POP;
                break;
            case 2:
                reverb1Params = ReverbConfig.Presets.KTV;
                break;
            case 3:
                reverb1Params = ReverbConfig.Presets.ROCK;
                break;
            case 4:
                reverb1Params = ReverbConfig.Presets.CRISTAL;
                break;
            default:
                reverb1Params = ReverbConfig.Presets.NONE;
        }
        return reverb1Params;
    }
}
