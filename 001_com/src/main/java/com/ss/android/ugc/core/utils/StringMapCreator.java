/*
 * Fluent builder for String-to-String maps. with starts a new Builder holding
 * String.valueOf(value), so a null value becomes "null"; append adds entries as given; and create
 * returns the builder itself rather than a copy.
 */
package com.ss.android.ugc.core.utils;

import java.util.HashMap;
import java.util.Map;

public class StringMapCreator {

    public static Builder with(String key, Object value) {
        return new Builder().append(key, String.valueOf(value));
    }

    public static class Builder extends HashMap<String, String> {
        public Map<String, String> create() {
            return this;
        }

        public Builder append(String key, String value) {
            this.put(key, value);
            return this;
        }

    }
}
