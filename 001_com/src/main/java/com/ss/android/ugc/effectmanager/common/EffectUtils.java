package com.ss.android.ugc.effectmanager.common;

import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.effectmanager.model.Effect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class EffectUtils {

    /**
     * Reads the whole stream as UTF-8 and closes it.
     */
    public static String convertStreamToString(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        }
        return sb.toString();
    }

    /**
     * An effect is usable when it has an id.
     */
    public static boolean isEffectValid(Effect effect) {
        return effect != null && !TextUtils.isEmpty(effect.getId());
    }

    /**
     * Appends the params to the host url as an encoded query string.
     */
    public static String buildRequestUrl(Map<String, String> params, String host) {
        Uri.Builder builder = Uri.parse(host).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
