/*
 * Lets list items decide their own identity and content equality when ListDiffCallback compares
 * them.
 */
package com.bytedance.android.livesdk.fansclub;

public interface DiffComparable<T> {
    boolean areItemsTheSame(T other);

    boolean areContentsTheSame(T other);
}
