// Stand-in for the APM start options; they are kept for nothing (not served by any registry).
package com.bytedance.apm.config;

import com.bytedance.apm.core.DynamicParams;
import com.bytedance.apm.listener.IApmLogListener;
import com.bytedance.apm.listener.IApmStartListener;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;

public class ApmStartConfig {
    private ApmStartConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder params(JSONObject params) {
            return this;
        }

        public Builder aid(int aid) {
            return this;
        }

        public Builder deviceId(String deviceId) {
            return this;
        }

        public Builder appVersion(String appVersion) {
            return this;
        }

        public Builder updateVersionCode(String updateVersionCode) {
            return this;
        }

        public Builder channel(String channel) {
            return this;
        }

        public Builder exceptionTrafficDetect(boolean enable) {
            return this;
        }

        public Builder blockDetect(boolean enable) {
            return this;
        }

        public Builder temperatureDetect(boolean enable) {
            return this;
        }

        public Builder batteryDetect(boolean enable) {
            return this;
        }

        public Builder injectExecutor(ExecutorService executor) {
            return this;
        }

        public Builder dynamicParams(DynamicParams params) {
            return this;
        }

        public Builder useDefaultTTNetImpl(boolean use) {
            return this;
        }

        public Builder apmStartListener(IApmStartListener listener) {
            return this;
        }

        public Builder apmLogListener(IApmLogListener listener) {
            return this;
        }

        public Builder useReportDomain(int domain) {
            return this;
        }

        public Builder widget(Object widget) {
            return this;
        }

        public ApmStartConfig build() {
            return new ApmStartConfig();
        }
    }
}
