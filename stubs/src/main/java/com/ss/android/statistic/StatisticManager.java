// Stand-in for the statistic SDK's manager (not served by any registry); keeps the configuration, sends nothing.
package com.ss.android.statistic;

import android.content.Context;

public final class StatisticManager {
    private static final StatisticManager INSTANCE = new StatisticManager();

    private volatile Configuration configuration;

    private StatisticManager() {
    }

    public static StatisticManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Configuration configuration, boolean debug) {
        this.configuration = configuration;
    }

    public void configure(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getCurConfiguration() {
        return configuration;
    }
}
