// Stand-in for the live-stream SDK's local config keys (defaults only).
package com.bytedance.android.livesdk.config;

public final class LiveConfigKeys {
    public static final Key<Boolean> DISABLE_DELAY_RED_ENVELOPE = new Key<>("disable_delay_red_envelope", false);
    public static final Key<Integer> RED_ENVELOPE_DELAY_TIME = new Key<>("red_envelope_delay_time", 0);

    private LiveConfigKeys() {
    }

    public static final class Key<T> {
        private final String name;
        private volatile T value;

        Key(String name, T defaultValue) {
            this.name = name;
            this.value = defaultValue;
        }

        public String getName() {
            return name;
        }

        public T getValue() {
            return value;
        }
    }
}
