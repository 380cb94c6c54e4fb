// Stand-in for the live-stream SDK's server setting keys (defaults only, nothing is fetched).
package com.bytedance.android.livesdk.config;

import com.bytedance.android.livesdkapi.depend.model.ChargeDeal;

public final class LiveSettingKeys {
    public static final Key<FirstChargePackage> LIVE_FIRST_CHARGE_REWARD_PACKAGE = new Key<>("live_first_charge_reward_package", null);
    public static final Key<FirstChargePackage> LIVE_FIRST_CHARGE_REWARD_PACKAGE_V2 = new Key<>("live_first_charge_reward_package_v2", new FirstChargePackage());
    public static final Key<Integer> LIVE_ROOM_CHARGE_TYPE = new Key<>("live_room_charge_type", 0);
    public static final Key<Integer> START_LIVE_STYLE = new Key<>("start_live_style", 0);

    private LiveSettingKeys() {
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

    public static class FirstChargePackage {
        private final ChargeDeal chargeDeal = new ChargeDeal();

        public ChargeDeal getChargeDeal() {
            return chargeDeal;
        }
    }
}
