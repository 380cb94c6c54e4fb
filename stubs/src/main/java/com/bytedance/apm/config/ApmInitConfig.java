// Stand-in for the APM init options (not served by any registry).
package com.bytedance.apm.config;

public class ApmInitConfig {
    private ApmInitConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder traceExtraFlag(int flag) {
            return this;
        }

        public Builder reportEvilMethodSwitch(boolean enable) {
            return this;
        }

        public ApmInitConfig build() {
            return new ApmInitConfig();
        }
    }
}
