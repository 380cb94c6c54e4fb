/*
 * A process-wide concurrent map from string keys to int type codes, created lazily. Writers store
 * a code for one key or for a list of keys, readers get 0 for unknown keys, and clear empties the
 * map.
 */
package com.bytedance.android.live.core.utils.fresco;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ImageTypeRecorder {
    private static ImageTypeRecorder instance;
    private final ConcurrentHashMap<String, Integer> typeMap = new ConcurrentHashMap();

    public @interface Type {
    }

    public void clear() {
        this.typeMap.clear();
    }

    private ImageTypeRecorder() {
    }

    public static ImageTypeRecorder getInstance() {
        // Creates the instance on first use. The second check inside the class lock keeps
        // concurrent first callers to a single instance.
        if (instance != null) {
            return instance;
        }
        synchronized (ImageTypeRecorder.class) {
            if (instance == null) {
                instance = new ImageTypeRecorder();
            }
        }
        return instance;
    }

    public int get(String str) {
        Integer num = this.typeMap.get(str);
        // A missing key reads as 0, so a stored 0 looks the same as no entry.
        return num == null ? 0 : num.intValue();
    }

    public void put(String str, int i) {
        // ConcurrentHashMap rejects null keys, so a null key is skipped.
        if (str != null) {
            this.typeMap.put(str, Integer.valueOf(i));
        }
    }

    public void put(List<String> list, int i) {
        if (list != null) {
            // Every key gets the same code, overwriting any earlier code stored for it.
            for (String str : list) {
                this.typeMap.put(str, Integer.valueOf(i));
            }
        }
    }
}
