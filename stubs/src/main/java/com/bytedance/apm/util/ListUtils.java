// Stand-in for the APM list helper (not served by any registry).
package com.bytedance.apm.util;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
