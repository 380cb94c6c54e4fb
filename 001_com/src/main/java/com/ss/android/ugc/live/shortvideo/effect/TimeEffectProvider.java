/*
 * Holds the four time effects as a lazily created singleton whose constructor fills a list of
 * effect models and three lookup maps keyed by the strings "0" to "3". Slot i of each parallel
 * array below describes effect i, so the key "1" maps to the upload name "time_reverse" together
 * with the second color and second mask drawable. Names and colors are read from the application
 * context's resources when the class is initialized, so that context must be reachable on first
 * use. Callers show the model list and resolve a key to its color, mask drawable or upload name.
 */
package com.ss.android.ugc.live.shortvideo.effect;

import com.ss.android.ugc.live.shortvideo.model.SPEffectModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeEffectProvider {
    /**
     * Volatile so that another thread reading the field in inst() sees a fully constructed
     * instance.
     */
    private static volatile TimeEffectProvider single = null;
    private static final String NAME_ET0 = EnvUtils.graph().getLiveStreamService().getApplicationContext().getResources().getString(com.ss.android.ugc.boom.R.string.k04);
    private static final String NAME_ET1 = EnvUtils.graph().getLiveStreamService().getApplicationContext().getResources().getString(com.ss.android.ugc.boom.R.string.k05);
    private static final String NAME_ET2 = EnvUtils.graph().getLiveStreamService().getApplicationContext().getResources().getString(com.ss.android.ugc.boom.R.string.k06);
    private static final String NAME_ET3 = EnvUtils.graph().getLiveStreamService().getApplicationContext().getResources().getString(com.ss.android.ugc.boom.R.string.k07);
    /**
     * Every array here must have at least this many slots, because initMap loops to this length
     * and indexes each array with the same i.
     */
    private static final String[] SP_EFFECT_KEYS = {"0", "1", "2", "3"};
    private static final String[] SP_EFFECT_NAMES = {NAME_ET0, NAME_ET1, NAME_ET2, NAME_ET3};
    private static final String[] SP_EFFECT_UPLOAD_NAMES = {"none", "time_reverse", "time_repeat", "time_slow"};
    private static final int[] SP_EFFECT_ICONS = {com.ss.android.ugc.boom.R.drawable.cyh, com.ss.android.ugc.boom.R.drawable.ckt, com.ss.android.ugc.boom.R.drawable.ckl, com.ss.android.ugc.boom.R.drawable.ckp};
    public static final int[] SP_EFFECT_COLORS = {EnvUtils.graph().getLiveStreamService().getApplicationContext().getResources().getColor(com.ss.android.ugc.boom.R.color.ag0), EnvUtils.graph().getLiveStreamService().getApplicationContext().getResources().getColor(com.ss.android.ugc.boom.R.color.ag2), EnvUtils.graph().getLiveStreamService().getApplicationContext().getResources().getColor(com.ss.android.ugc.boom.R.color.ag4), EnvUtils.graph().getLiveStreamService().getApplicationContext().getResources().getColor(com.ss.android.ugc.boom.R.color.ag6)};
    public static final int[] SP_ICON_MASK_DRAWABLE = {com.ss.android.ugc.boom.R.drawable.c1g, com.ss.android.ugc.boom.R.drawable.c1j, com.ss.android.ugc.boom.R.drawable.c1f, com.ss.android.ugc.boom.R.drawable.c1i};
    private Map<String, Integer> mColorMap = new HashMap<>();
    private Map<String, Integer> mDrawableMap = new HashMap<>();
    private Map<String, String> mUploadNameMap = new HashMap<>();

    private List<SPEffectModel> mEffectModels = new ArrayList<>();

    /**
     * Returns the internal list itself, so a caller's edits change the provider's list.
     */
    public List<SPEffectModel> getTimeEffectList() {
        return mEffectModels;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check stops two racing threads from both constructing it.
     */
    public static TimeEffectProvider inst() {
        if (single == null) {
            synchronized (TimeEffectProvider.class) {
                if (single == null) {
                    single = new TimeEffectProvider();
                }
            }
        }
        return single;
    }

    private TimeEffectProvider() {
        initMap();
    }

    /**
     * Each call appends four more models to the list, while the three maps only overwrite the same
     * keys.
     */
    public void initMap() {
        for (int i = 0; i < SP_EFFECT_KEYS.length; i++) {
            mColorMap.put(SP_EFFECT_KEYS[i], SP_EFFECT_COLORS[i]);
            mDrawableMap.put(SP_EFFECT_KEYS[i], SP_ICON_MASK_DRAWABLE[i]);
            mUploadNameMap.put(SP_EFFECT_KEYS[i], SP_EFFECT_UPLOAD_NAMES[i]);

            SPEffectModel model = new SPEffectModel();
            model.setImagePath(SP_EFFECT_ICONS[i]);
            model.setKey(SP_EFFECT_KEYS[i]);
            model.setName(SP_EFFECT_NAMES[i]);

            mEffectModels.add(model);
        }
    }

    /**
     * For a key outside "0" to "3" the map yields null.
     */
    public String getEffectNamesByKey(String key) {
        return mUploadNameMap == null ? "" : mUploadNameMap.get(key);
    }

    /**
     * The key must be one of "0" to "3": for an absent key the null Integer throws
     * NullPointerException when unboxed to int.
     */
    public int getEffectColorByKey(String key) {
        return mColorMap == null ? 0 : mColorMap.get(key);
    }

    /**
     * The key rule is the same as for colors: an unknown key gives a null Integer, and unboxing it
     * throws NullPointerException.
     */
    public int getMaskDrawableByKey(String key) {
        return mDrawableMap == null ? 0 : mDrawableMap.get(key);
    }
}
