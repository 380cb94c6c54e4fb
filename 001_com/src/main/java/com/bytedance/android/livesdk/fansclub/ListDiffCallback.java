/*
 * Compares two lists for DiffUtil. When both elements implement DiffComparable, they decide
 * identity and content themselves; otherwise identity falls back to object reference.
 */
package com.bytedance.android.livesdk.fansclub;

import android.support.v7.util.DiffUtil;

import java.util.List;

public class ListDiffCallback extends DiffUtil.Callback {
    private final List<?> oldList;
    private final List<?> newList;

    @Override public int getNewListSize() {
        // A null list counts as empty, so a diff from null to a list of 3 items reports 3
        // insertions.
        return newList != null ? newList.size() : 0;
    }

    @Override public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    public ListDiffCallback(List<?> oldList, List<?> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        if (oldList.get(oldItemPosition) instanceof DiffComparable
            && newList.get(newItemPosition) instanceof DiffComparable) {

            return ((DiffComparable)oldList.get(oldItemPosition)).areItemsTheSame(newList.get(newItemPosition));
        }

        // Identity here is reference equality, so two equal but distinct objects count as
        // different items.
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList.get(oldItemPosition) instanceof DiffComparable
            && newList.get(newItemPosition) instanceof DiffComparable) {

            return ((DiffComparable)oldList.get(oldItemPosition)).areContentsTheSame(newList.get(newItemPosition));
        }

        // A pair that is not DiffComparable on both sides is never reported as unchanged, so every
        // matched item gets a change notification.
        return false;
    }
}
