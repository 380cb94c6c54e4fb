/*
 * Builds a monitoring event in fluent style and sends it to the app's live monitor. commonLog or
 * statusRate creates a builder tagged with the event kind and either a log type or a status code.
 * Chained put calls collect fields into one JSONObject, and submit sends the log type or status
 * together with those fields to the matching monitor call.
 */
package com.ss.android.ugc.live.shortvideo.karaok.util;

import com.alibaba.fastjson.JSON;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorUtils {

    private MonitorUtils() {
    }

    /**
     * Creates a builder whose submit sends logType through monitorCommonLog; status stays 0.
     */
    public static MointerBuilder commonLog(String logType) {
        return new MointerBuilder(MonitorType.COMMON_LOG, logType);
    }

    /**
     * Creates a builder whose submit sends status through monitorStatusRate; logType stays null.
     */
    public static MointerBuilder statusRate(int status) {
        return new MointerBuilder(MonitorType.STATUS_RATE, status);
    }

    public static class MointerBuilder {
        private int status;
        private String logType;
        /**
         * Every put call adds to this single object, and submit does not clear it, so calling
         * submit again sends the fields gathered so far plus any added since.
         */
        private JSONObject jsonObject = new JSONObject();
        private MonitorType monitorType;

        /**
         * A JSONException is ignored, so a field that cannot be stored is dropped without notice
         * and chaining continues.
         */
        public MointerBuilder put(String key, int value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
            }
            return this;
        }

        public MointerBuilder put(String key, long value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
            }
            return this;
        }

        /**
         * Stores the value serialized to JSON text as a string field, not as a nested object. A
         * boxed Integer or Double also resolves to this overload, since Java prefers it over
         * unboxing, so it is stored as text such as "5".
         */
        public MointerBuilder put(String key, Object value) {
            try {
                jsonObject.put(key, JSON.toJSONString(value));
            } catch (JSONException e) {
            }
            return this;
        }

        public MointerBuilder put(String key, String value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
            }
            return this;
        }

        /**
         * org.json rejects NaN and infinite doubles with a JSONException, so such values are
         * silently left out.
         */
        public MointerBuilder put(String key, double value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
            }
            return this;
        }

        public MointerBuilder put(String key, boolean value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
            }
            return this;
        }

        MointerBuilder(MonitorType monitorType, String logType) {
            this.monitorType = monitorType;
            this.logType = logType;
        }

        MointerBuilder(MonitorType monitorType, int status) {
            this.monitorType = monitorType;
            this.status = status;
        }

        /**
         * Only COMMON_LOG sends through monitorCommonLog; every other kind goes through
         * monitorStatusRate with the stored status.
         */
        public void submit(String serviceName) {
            switch (monitorType) {
                case COMMON_LOG:
                    EnvUtils.graph().getLiveMonitor().monitorCommonLog(logType, serviceName, jsonObject);
                    break;
                case STATUS_RATE:
                default:
                    EnvUtils.graph().getLiveMonitor().monitorStatusRate(serviceName, status, jsonObject);
                    break;
            }
        }
    }

    private enum MonitorType {
        STATUS_RATE, COMMON_LOG
    }
}
