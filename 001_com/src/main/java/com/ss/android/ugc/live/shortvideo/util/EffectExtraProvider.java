package com.ss.android.ugc.live.shortvideo.util;

import android.text.TextUtils;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import org.json.JSONObject;

/**
 * Reads values from an effect's "extra" json (e.g. {"game_sticker": true, "effect_duration": 800}).
 * A missing effect, extra or key, or extra that is not json, gives null, 0 or false.
 */
public class EffectExtraProvider {
    private static final EffectExtraProvider INSTANCE = new EffectExtraProvider();

    private EffectExtraProvider() {
    }

    public static EffectExtraProvider getInstance() {
        return INSTANCE;
    }

    private static JSONObject extraOf(Effect effect) {
        if (effect == null || TextUtils.isEmpty(effect.getExtra())) {
            return null;
        }
        try {
            return new JSONObject(effect.getExtra());
        } catch (Exception e) {
            return null;
        }
    }

    public String getStringByExtra(Effect effect, String key) {
        JSONObject extra = extraOf(effect);
        return extra == null || !extra.has(key) ? null : extra.optString(key, null);
    }

    public int getIntByExtra(Effect effect, String key) {
        JSONObject extra = extraOf(effect);
        return extra == null ? 0 : extra.optInt(key, 0);
    }

    public boolean getBooleanByExtra(Effect effect, String key) {
        JSONObject extra = extraOf(effect);
        return extra != null && extra.optBoolean(key, false);
    }
}
