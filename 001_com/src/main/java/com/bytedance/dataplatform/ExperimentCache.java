package com.bytedance.dataplatform;

import com.bytedance.dataplatform.source.ExperimentDataSource;

import java.lang.reflect.Type;

/**
 * Experiment values as last fetched from the AB server, and the client-side groups this install
 * fell into. expose marks the value's group as seen, so it is reported with later events.
 */
public interface ExperimentCache {
    <T> T getValue(String key, Type type, T defaultValue, boolean expose);

    Object getValue(String key, ExperimentDataSource dataSource, boolean expose);
}
