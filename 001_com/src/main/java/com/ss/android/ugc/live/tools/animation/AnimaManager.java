/*
 * Keeps one animation executor per View in a static map, creating it from an AnimationType.Type on
 * first use and reusing it afterwards. executeAnima looks up or creates the executor, then runs
 * its five-argument overload. clearAllAnima stops every recorded view and empties the map.
 */
package com.ss.android.ugc.live.tools.animation;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class AnimaManager {

    private static Map<View, AnimaExecutor> executors;

    static {
        if (executors == null) {
            executors = new HashMap<>();
        }
    }

    public static AnimaExecutor createAnimaExecutor(AnimationType.Type type, View view) {
        AnimaExecutor animaExecutor = null;
        // The type only counts on a view's first call: ALPHA followed by ALPHA_SCALE for the same
        // view still returns the AlphaAnimaExecutor.
        if (!executors.containsKey(view)) {
            switch (type) {
                case ALPHA:
                    animaExecutor = new AlphaAnimaExecutor();
                    break;
                case ALPHA_SCALE:
                    animaExecutor = new ScaleAlphaAnimaExecutor();
                    break;
                default:
                    break;
            }
            // The result is stored even when it is null (neither case matched), so later calls for
            // this view also return null.
            executors.put(view, animaExecutor);
        } else {
            animaExecutor = executors.get(view);
        }
        return animaExecutor;
    }

    public static void executeAnima(AnimationType.Type type, View view, int duration, boolean reverse, float scale, AnimatorListenerAdapter listenerAdapter){
        AnimaExecutor animaExecutor = createAnimaExecutor(type, view);
        animaExecutor.executAnima(view, duration, reverse, scale, listenerAdapter);
    }

    public static void clearAllAnima() {
        for (Map.Entry<View, AnimaExecutor> executor: executors.entrySet()) {
            AnimaExecutor animaExecutor = executor.getValue();
            View view = executor.getKey();
            // Values may be null, because of the store above.
            if (animaExecutor != null) {
                animaExecutor.stopAnima(view);
            }
        }
        if (executors != null) {
            executors.clear();
        }
    }
}
