/*
 * Supplies model inputs by map lookup; missing keys give null.
 */
package com.ss.android.mlevaluator;

import java.util.Map;

public class MapModelEvaluator extends ModelJudge<Map<String, Object>> {

    @Override
    protected Object extractValue(String key, Map<String, Object> t) {
        return t.get(key);
    }
}
