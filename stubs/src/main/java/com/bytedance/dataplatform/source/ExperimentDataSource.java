// Stand-in for the data platform SDK's client-side experiment split (not served by any registry).
package com.bytedance.dataplatform.source;

import java.io.Serializable;

/**
 * An experiment that the client splits by itself. Installs hold a fixed point in [0, 1) per layer;
 * the groups take consecutive ranges of their weights from offset on, and a point past the last
 * range is in no group.
 */
public class ExperimentDataSource<T> implements Serializable {
    private final String name;
    private final double offset;
    private final String layer;
    private final String[] layerKeys;
    private final ExperimentGroup<T>[] groups;

    @SafeVarargs
    public ExperimentDataSource(String name, double offset, String layer, String[] layerKeys, ExperimentGroup<T>... groups) {
        this.name = name;
        this.offset = offset;
        this.layer = layer;
        this.layerKeys = layerKeys;
        this.groups = groups;
    }

    public String getName() {
        return name;
    }

    public String getLayer() {
        return layer;
    }

    public String[] getLayerKeys() {
        return layerKeys;
    }

    public ExperimentGroup<T> pick(double point) {
        double end = offset;
        for (ExperimentGroup<T> group : groups) {
            end += group.getWeight();
            if (point >= offset && point < end) {
                return group;
            }
        }
        return null;
    }

    public ExperimentGroup<T> find(String vid) {
        for (ExperimentGroup<T> group : groups) {
            if (group.getVid().equals(vid)) {
                return group;
            }
        }
        return null;
    }
}
