// Stand-in for the live-stream SDK's event log manager (events are dropped).
package com.bytedance.android.livesdk.log;

import com.bytedance.android.livesdk.log.filter.LogFilter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private final Map<Class<?>, LogFilter> filters = new ConcurrentHashMap<>();

    private LogManager() {
    }

    public static LogManager inst() {
        return INSTANCE;
    }

    public LogFilter getFilter(Class<?> clazz) {
        LogFilter filter = filters.get(clazz);
        if (filter == null) {
            filter = new LogFilter();
            filters.put(clazz, filter);
        }
        return filter;
    }

    public void sendLog(String event, Map<String, String> params, Object... extras) {
    }
}
