/*
 * Builds analytics events fluently. newEvent sets the tag, label and value, and chained calls add
 * an extra value and JSON parameters. submit then passes all of them to EventLogger.onEvent with
 * the ResourceUtils context. An Event is not reset after submit, so calling it again logs the same
 * data.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.ss.android.ugc.core.analytics.EventLogger;

import org.json.JSONObject;

public class EventFactory {

    public static Event newEvent(String tag, String label, long value) {
        return new Event(tag, label, value);
    }

    public static class Event {
        private String tag;
        private String label;
        private long value;
        private long extra;
        /**
         * Parameters sent with the event. replace swaps in the caller's own object, so later puts
         * modify that object.
         */
        private JSONObject params = new JSONObject();

        public void submit() {
            EventLogger.onEvent(ResourceUtils.getContext(), tag, label, value, extra, params);
        }

        private Event(String tag, String label, long value) {
            this.tag = tag;
            this.label = label;
            this.value = value;
        }

        public Event extraValue(long extraValue) {
            this.extra = extraValue;
            return this;
        }

        public Event logPB(String pb) {
            put("log_pb", pb);
            return this;
        }

        public Event replace(JSONObject params) {
            if (params != null) {
                this.params = params;
            }
            return this;
        }

        public Event requestId(String requestId) {
            put("request_id", requestId);
            return this;
        }

        public Event source(String source) {
            put("source", source);
            return this;
        }

        public Event vid(long vid) {
            put("vid", String.valueOf(vid));
            return this;
        }

        public Event put(String key, int value) {
            try {
                this.params.put(key, value);
            } catch (Exception ex) {
            }
            return this;
        }

        /**
         * Longs are stored as strings, unlike ints and booleans, which keep their JSON type.
         */
        public Event put(String key, long value) {
            try {
                this.params.put(key, String.valueOf(value));
            } catch (Exception ex) {
            }
            return this;
        }

        /**
         * Converts with String.valueOf and goes through the String put, so a value whose text is
         * empty is still dropped.
         */
        public <T> Event putIfNotNull(String key, T value) {
            if (value != null) {
                put(key, String.valueOf(value));
            }
            return this;
        }

        public Event put(String key, String value) {
            // Null or empty values are skipped, which leaves any earlier value for the key in
            // place.
            if (!TextUtils.isEmpty(value)) {
                try {
                    this.params.put(key, value);
                } catch (Exception ex) {
                }
            }
            return this;
        }

        public Event put(String key, boolean value) {
            try {
                this.params.put(key, value);
            } catch (Exception ex) {
            }
            return this;
        }
    }
}
