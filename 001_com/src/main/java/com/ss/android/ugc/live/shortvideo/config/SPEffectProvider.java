/*
 * Builds a fixed, local table of special effects when the class loads, and offers lookups and
 * conversions for timed effect segments. The static block walks five parallel arrays by index to
 * fill key-based maps for color, mask drawable and name, plus a list of SPEffectModel entries in
 * array order. The lookup methods read those maps. sortModel orders segments by start time, and
 * getEffectStringArr and getEffectIntArr flatten segments into string and then integer arrays.
 * Every guarded method first lets PatchProxy route the call to a hot patch.
 */
package com.ss.android.ugc.live.shortvideo.config;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.model.EffectSegment;
import com.ss.android.ugc.live.shortvideo.model.SPEffectModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPEffectProvider {
    public static final int EFFECT_KEY_OFFSET = 3;
    public static final String KEY_E0 = "5";
    public static final String KEY_E1 = "6";
    public static final String KEY_E2 = "7";
    public static final String KEY_E3 = "8";
    public static final String KEY_E4 = "4";
    /**
     * The names, and the colors below, are read from the application's resources during class
     * initialization. ShortVideoContext must already supply an application context when this class
     * is first touched, and the values stay as they were read then.
     */
    public static final String NAME_E0 = ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getString(R.string.name_e0);
    public static final String NAME_E1 = ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getString(R.string.name_e1);
    public static final String NAME_E2 = ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getString(R.string.name_e2);
    public static final String NAME_E3 = ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getString(R.string.name_e3);
    public static final String NAME_E4 = ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getString(R.string.name_e4);
    public static final int SCALE_COUNT = 40;
    /**
     * The five arrays from here to SP_EFFECT_NAMES are parallel: index i of each describes the
     * same effect, so key "7" at index 1 pairs with color e2, the blackmagic icon, the magic mask
     * and NAME_E2. Reordering one array without the others mismatches the maps built below.
     */
    public static final int[] SP_EFFECT_COLORS = {ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getColor(R.color.e0), ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getColor(R.color.e2), ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getColor(R.color.e3), ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getColor(R.color.e4), ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getColor(R.color.e1)};
    public static final int[] SP_EFFECT_ICONS = {R.drawable.img_effect_shake, R.drawable.img_effect_blackmagic, R.drawable.img_effect_70s, R.drawable.img_effect_soul, R.drawable.img_effect_illusion};
    public static final String[] SP_EFFECT_KEYS = {"5", "7", "8", "4", "6"};
    public static final String[] SP_EFFECT_NAMES = {NAME_E0, NAME_E2, NAME_E3, NAME_E4, NAME_E1};
    public static final int[] SP_ICON_MASK_DRAWABLE = {R.drawable.bg_effect_icon_shake_mask, R.drawable.bg_effect_icon_magic, R.drawable.bg_effect_icon_70, R.drawable.bg_effect_icon_soul, R.drawable.bg_effect_icon_illusion};
    /**
     * PatchProxy reads this field on each guarded call to decide whether a patch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These maps and the model list are public and mutable, and this class fills them in the
     * static block and nowhere else.
     */
    public static Map<String, Integer> mColorMap = null;
    public static Map<String, Integer> mDrawableMap = null;
    public static List<SPEffectModel> mEffectModels;
    public static Map<String, String> mNameMap = null;

    static {
        mColorMap = null;
        mDrawableMap = null;
        mNameMap = null;
        // Each map is keyed by the effect key string. A repeated key in SP_EFFECT_KEYS would
        // overwrite the earlier map entry but still add a second model.
        mColorMap = new HashMap();
        mDrawableMap = new HashMap();
        mNameMap = new HashMap();
        mEffectModels = new ArrayList();
        for (int i = 0; i < SP_EFFECT_KEYS.length; i++) {
            mColorMap.put(SP_EFFECT_KEYS[i], Integer.valueOf(SP_EFFECT_COLORS[i]));
            mDrawableMap.put(SP_EFFECT_KEYS[i], Integer.valueOf(SP_ICON_MASK_DRAWABLE[i]));
            mNameMap.put(SP_EFFECT_KEYS[i], SP_EFFECT_NAMES[i]);
            SPEffectModel model = new SPEffectModel();
            model.setImagePath(SP_EFFECT_ICONS[i]);
            model.setKey(SP_EFFECT_KEYS[i]);
            model.setName(SP_EFFECT_NAMES[i]);
            mEffectModels.add(model);
        }
    }

    /**
     * Returns the shared list itself, so a caller that changes it changes what every later caller
     * sees.
     */
    public static List<SPEffectModel> getLocalEffectDatas() {
        return mEffectModels;
    }

    public static int getEffectColorByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, 16711, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, 16711, new Class[]{String.class}, Integer.TYPE)).intValue();
        } else if (mColorMap == null) {
            return 0;
        } else {
            return mColorMap.get(key).intValue();
        }
    }

    public static int getMaskDrawableByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, 16712, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, 16712, new Class[]{String.class}, Integer.TYPE)).intValue();
        } else if (mDrawableMap == null) {
            return 0;
        } else {
            return mDrawableMap.get(key).intValue();
        }
    }

    public static String getEffectNamesByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, 16713, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, 16713, new Class[]{String.class}, String.class);
        } else if (mNameMap == null) {
            return "";
        } else {
            return mNameMap.get(key);
        }
    }

    public static int getEffectTypeByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, 16714, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, 16714, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        // The type is the key read as a number, so "7" gives 7; a null or non-numeric key prints
        // the exception and gives 0.
        try {
            return Integer.parseInt(key);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return 0;
        }
    }

    public static ArrayList<EffectSegment> sortModel(ArrayList<EffectSegment> segments) {
        if (PatchProxy.isSupport(new Object[]{segments}, null, changeQuickRedirect, true, 16715, new Class[]{ArrayList.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{segments}, null, changeQuickRedirect, true, 16715, new Class[]{ArrayList.class}, ArrayList.class);
        }
        ArrayList<EffectSegment> tempResult = new ArrayList<>();
        if (segments != null) {
            // Sorts the caller's list in place by ascending start time. Collections.sort is
            // stable, so segments with equal start times keep their input order. The comparator
            // dereferences both elements, so the list must hold no null entries.
            Collections.sort(segments, new Comparator<EffectSegment>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public int compare(EffectSegment arg0, EffectSegment arg1) {
                    if (PatchProxy.isSupport(new Object[]{arg0, arg1}, this, changeQuickRedirect, false, 16718, new Class[]{EffectSegment.class, EffectSegment.class}, Integer.TYPE)) {
                        return ((Integer) PatchProxy.accessDispatch(new Object[]{arg0, arg1}, this, changeQuickRedirect, false, 16718, new Class[]{EffectSegment.class, EffectSegment.class}, Integer.TYPE)).intValue();
                    } else if (arg0.getStartTime() < arg1.getStartTime()) {
                        return -1;
                    } else {
                        if (arg0.getStartTime() > arg1.getStartTime()) {
                            return 1;
                        }
                        return 0;
                    }
                }
            });
            // Merges adjacent segments of the same effect that overlap in time.
            for (int i = 0; i < segments.size(); i++) {
                EffectSegment segment = segments.get(i);
                if (i + 1 == segments.size()) {
                    if (!tempResult.contains(segment)) {
                        tempResult.add(segment);
                    }
                } else {
                    EffectSegment segment1 = segments.get(i + 1);
                    if (!(segment == null || segment1 == null)) {
                        // When the next segment has the same key and starts before this one ends,
                        // its start is pulled back to this one's start. For one key, A 0–2, B 1–3
                        // and C 2.5–4 become B 0–3 and then C 0–4, since each step sees the
                        // updated start of the segment before it.
                        if (!TextUtils.equals(segment.getKey(), segment1.getKey()) || segment1.getStartTime() >= segment.getEndTime()) {
                            if (!tempResult.contains(segment)) {
                                tempResult.add(segment);
                            }
                        } else {
                            segment1.setStartTime(segment.getStartTime());
                            tempResult.add(segment1);
                            if (tempResult.size() >= 2 && tempResult.get(tempResult.size() - 1).getStartTime() == tempResult.get(tempResult.size() - 2).getStartTime()) {
                                tempResult.remove(tempResult.size() - 2);
                            }
                        }
                    }
                }
            }
        }
        // The caller gets back its own list, sorted and with those start times changed, or null
        // when it passed null.
        return segments;
    }

    // Flattens segments into triples of key, start and end time (times scaled by 1000).
    public static String[] getEffectStringArr(ArrayList<EffectSegment> segments) {
        if (PatchProxy.isSupport(new Object[]{segments}, null, changeQuickRedirect, true, 16716, new Class[]{ArrayList.class}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{segments}, null, changeQuickRedirect, true, 16716, new Class[]{ArrayList.class}, String[].class);
        }
        // Null or empty input gives an empty array, and a null element leaves its three slots
        // null. For a segment with key "5", start 2 and end 3, the triple holds "5" and the
        // strings of 2000 and 3000.
        String[] effect = new String[0];
        if (segments != null && !segments.isEmpty()) {
            effect = new String[(segments.size() * 3)];
            for (int i = 0; i < segments.size(); i++) {
                EffectSegment segment = segments.get(i);
                if (segment != null) {
                    effect[i * 3] = segment.getKey();
                    effect[(i * 3) + 1] = String.valueOf(segment.getStartTime() * 1000);
                    effect[(i * 3) + 2] = String.valueOf(segment.getEndTime() * 1000);
                }
            }
        }
        return effect;
    }

    public static int[] getEffectIntArr(String[] effect) {
        if (PatchProxy.isSupport(new Object[]{effect}, null, changeQuickRedirect, true, 16717, new Class[]{String[].class}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{effect}, null, changeQuickRedirect, true, 16717, new Class[]{String[].class}, int[].class);
        }
        // Null or empty input gives an empty array; otherwise the result has the input's length.
        // Each entry is parsed with Integer.parseInt, and a null or non-integer entry prints its
        // exception and stays 0, so one bad slot doesn't stop the rest.
        int[] effectInt = new int[0];
        if (effect == null || effect.length == 0) {
            return effectInt;
        }
        effectInt = new int[effect.length];
        for (int i = 0; i < effect.length; i++) {
            try {
                effectInt[i] = Integer.parseInt(effect[i]);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return effectInt;
    }
}
