/*
 * A Throwable that carries the result of one failed rule check: the log, the rule item, optional
 * log stacks, a map of keys whose values broke the rule and a list of keys the log lacked. MobItem
 * throws it from its validation methods, and MobItemViewHolder reads the map keys and the missing
 * keys to highlight them. Instances are made only through Builder, and compareTo orders them by
 * getErrorLevel.
 */
package com.ss.android.ugc.live.mob.monitor;

import com.ss.android.statistic.StatisticLog;

import java.util.List;
import java.util.Map;

public class MobError extends Throwable implements Comparable<MobError> {
    private StatisticLog log ;
    private MobItem item;
    private String logStacks;
    private Map<String, Object> errorValues;
    private List<String> missKeys;

    public Map<String, Object> getErrorValues() {
        return this.errorValues;
    }

    public MobItem getItem() {
        return this.item;
    }

    public StatisticLog getLog() {
        return this.log;
    }

    public String getLogStacks() {
        return this.logStacks;
    }

    public List<String> getMissKeys() {
        return this.missKeys;
    }

    /**
     * Weighs each missing key as ten wrong values; for example, two missing keys and three bad
     * values give 2*10+3 = 23. Both collections must be set, because a builder that never called
     * missKeys or errorValues leaves them null and this throws NullPointerException.
     */
    public int getErrorLevel() {
        return getMissKeys().size() * 10 + getErrorValues().size();
    }

    private MobError(MobError.Builder builder) {
        this.log = builder.log;
        this.item = builder.item;
        this.logStacks = builder.logStacks;
        this.errorValues = builder.errorValues;
        this.missKeys = builder.missKeys;
    }

    @Override
    public int compareTo(MobError other) {
        // Any error sorts above null.
        if (other == null) {
            return 1;
        }
        return Integer.compare(getErrorLevel(), other.getErrorLevel());
    }

    /**
     * The constructor takes the log and item, and the other parts are optional chained setters.
     * build passes the fields to the private constructor by reference.
     */
    public static final class Builder {
        public StatisticLog log;
        public MobItem item;
        public String logStacks;
        public Map<String, Object> errorValues;
        public List<String> missKeys;

        public Builder(StatisticLog log, MobItem item) {
            this.log = log;
            this.item = item;
        }

        public MobError build() {
            return new MobError(this);
        }

        public MobError.Builder errorValues(Map<String, Object> errorValues) {
            this.errorValues = errorValues;
            return this;
        }

        public MobError.Builder logStacks(String logStacks) {
            this.logStacks = logStacks;
            return this;
        }

        public MobError.Builder missKeys(List<String> missKeys) {
            this.missKeys = missKeys;
            return this;
        }
    }
}
