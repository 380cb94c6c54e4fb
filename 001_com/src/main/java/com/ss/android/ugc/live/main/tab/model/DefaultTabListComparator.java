/*
 * Decides list equality by order and element. Two lists match only when both are null, they are
 * the same object, or they have equal sizes and every pair at the same index is equal.
 */
package com.ss.android.ugc.live.main.tab.model;

import java.util.List;

// 使用元素的 equals 方法比较，并对 null 值做了处理
public class DefaultTabListComparator<T> implements TabListComparator<T> {

    private boolean valuesEqual(T a, T b) {
        if (a == null && b == null) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }

    @Override
    public boolean isSame(List<T> first, List<T> second) {
        // null values ensure
        if (first == null && second == null) {
            return true;
        } else if (first == second) {
            return true;
        } else if (first == null || second == null) {
            return false;
        } else if (first.size() != second.size()) {
            return false;
        }
        // Example: [a, null] and [a, null] match, while [a, null] and [null, a] fail at index 0
        // because exactly one side is null there.
        for (int i = 0; i < first.size(); i++) {
            if (!valuesEqual(first.get(i), second.get(i))) {
                return false;
            }
        }
        return true;
    }
}
