// Stand-in for the live-stream SDK's local preference keys (kept in memory here).
package com.bytedance.android.livesdk.sharedpref;

public final class SharedPrefKeys {
    public static final Key<Boolean> GESTURE_MAGIC_SWITCH_V2 = new Key<>("gesture_magic_switch_v2", false);
    public static final Key<Integer> LINK_MIC_STATS = new Key<>("link_mic_stats", 0);
    public static final Key<Integer> LIVE_FILTER_ID = new Key<>("live_filter_id", 0);
    public static final Key<Boolean> LIVE_GAME_COMMENT_MSG_PUSH = new Key<>("live_game_comment_msg_push", true);
    public static final Key<Boolean> LIVE_GAME_ENTER_MSG_PUSH = new Key<>("live_game_enter_msg_push", true);
    public static final Key<Boolean> LIVE_GAME_GIFT_MSG_PUSH = new Key<>("live_game_gift_msg_push", true);
    public static final Key<Boolean> LIVE_INROOM_BAN_PK_ANIMATION = new Key<>("live_inroom_ban_pk_animation", false);
    public static final Key<Boolean> LIVE_INTERACT_PK_AUTO_MATCH = new Key<>("live_interact_pk_auto_match", false);
    public static final Key<Boolean> LIVE_INTERACT_PK_AUTO_START_MATCH = new Key<>("live_interact_pk_auto_start_match", false);
    public static final Key<String> LIVE_INTERACT_PK_THEME = new Key<>("live_interact_pk_theme", "");
    public static final Key<Boolean> SHOW_GUIDE_GESTURE_MAGIC = new Key<>("show_guide_gesture_magic", true);
    public static final Key<String> TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES = new Key<>("tool_bar_first_charge_shake_times", "");

    private SharedPrefKeys() {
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

        public void setValue(T value) {
            this.value = value;
        }
    }
}
