// Stand-in for the monitor library's collection helper (not served by any registry).
package com.bytedance.framwork.core.util;

import java.util.Collection;

public class CollectionUtils2 {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
