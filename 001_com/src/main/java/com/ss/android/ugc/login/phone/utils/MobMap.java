/*
 * A HashMap of strings whose add returns the map, so event params chain as MobMap.with("a",
 * "1").add("b", "2").
 */
package com.ss.android.ugc.login.phone.utils;

import java.util.HashMap;

public class MobMap extends HashMap<String, String> {

    public static MobMap with(String key, String value) {
        return new MobMap().add(key, value);
    }

    public MobMap add(String key, String value) {
        put(key, value);
        return this;
    }
}
