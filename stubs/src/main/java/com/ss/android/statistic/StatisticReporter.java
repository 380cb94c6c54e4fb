// Stand-in for the statistic SDK's reporter (not served by any registry); it sends nothing.
package com.ss.android.statistic;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public final class StatisticReporter {
    private static final StatisticReporter INSTANCE = new StatisticReporter();

    private StatisticReporter() {
    }

    public static StatisticReporter getInstance() {
        return INSTANCE;
    }

    public void monitor(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    /**
     * Each report overload here drops its event; the real reporter sends it to the flagged
     * channels.
     */
    public void report(AppSeeEvent event) {
    }

    public void report(String tag, String eventName, int channel) {
    }

    public void report(String tag, String eventName, String label, int channel) {
    }

    public void report(String eventName, Map<String, ?> params, int channel) {
    }

    public void report(String tag, String eventName, String label, Long value, Long extValue,
                       JSONObject params, int channel) {
    }
}
