// Stand-in for the data platform SDK's client-side experiment group (not served by any registry).
package com.bytedance.dataplatform.source;

import java.io.Serializable;

/**
 * One group of a client-side split: its vid, the share of installs that fall into it, and the
 * value that those installs get.
 */
public class ExperimentGroup<T> implements Serializable {
    private final String vid;
    private final double weight;
    private final T value;

    public ExperimentGroup(String vid, double weight, T value) {
        this.vid = vid;
        this.weight = weight;
        this.value = value;
    }

    public String getVid() {
        return vid;
    }

    public double getWeight() {
        return weight;
    }

    public T getValue() {
        return value;
    }
}
