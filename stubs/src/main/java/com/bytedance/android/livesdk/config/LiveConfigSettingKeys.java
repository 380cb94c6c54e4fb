// Stand-in for the live-stream SDK's server config keys (defaults only, nothing is fetched).
package com.bytedance.android.livesdk.config;

public final class LiveConfigSettingKeys {
    public static final Key<Long> BROADCAST_TASK_RESOURCE_ID = new Key<>("broadcast_task_resource_id", 0L);
    public static final Key<Integer> LIVE_GIFT_PANEL_FUNCTION = new Key<>("live_gift_panel_function", 0);
    public static final Key<Integer> PK_AUTO_MATCH_TIME = new Key<>("pk_auto_match_time", 30);
    public static final Key<Integer> RED_PACKET_DISPLAY_DURATION = new Key<>("red_packet_display_duration", 3);
    public static final Key<Integer> SHOW_RECHARGE_REWARD_FRAGMENT_IN_GIFT_DIALOG = new Key<>("show_recharge_reward_fragment_in_gift_dialog", 0);
    public static final Key<String> TASK_GIFT_DESC_URL = new Key<>("task_gift_desc_url", "");

    private LiveConfigSettingKeys() {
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
