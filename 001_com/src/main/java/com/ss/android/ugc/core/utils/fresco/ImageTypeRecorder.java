package com.ss.android.ugc.core.utils.fresco;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The kind of each image uri that the feed asked for, as a number; 0 means not recorded.
 */
public final class ImageTypeRecorder {

    private static final ImageTypeRecorder INSTANCE = new ImageTypeRecorder();

    private final ConcurrentHashMap<String, Integer> types = new ConcurrentHashMap<>();

    private ImageTypeRecorder() {
    }

    public static ImageTypeRecorder getInstance() {
        return INSTANCE;
    }

    public int get(String uri) {
        if (uri == null) {
            return 0;
        }
        Integer type = types.get(uri);
        return type == null ? 0 : type;
    }

    public void put(String uri, int type) {
        if (uri != null) {
            types.put(uri, type);
        }
    }

    public void clear() {
        types.clear();
    }
}
