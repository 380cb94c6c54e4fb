/*
 * A single-method contract that DefaultTabListComparator fills with ordered, null-aware element
 * equality.
 */
package com.ss.android.ugc.live.main.tab.model;

import java.util.List;

/**
 * 用于比较两个 list 是否相同
 */
public interface TabListComparator<T> {
    boolean isSame(List<T> first, List<T> second);
}
