/*
 * A PagedList.Callback whose change, insert and remove notifications all do nothing, for APIs that
 * require a callback when no reaction is wanted.
 */
package com.ss.android.ugc.live.tools.utils;

import android.arch.paging.PagedList;

public class NoOpPagedListCallback extends PagedList.Callback {
    @Override
    public void onChanged(int position, int count) {

    }

    @Override
    public void onInserted(int position, int count) {
    }

    @Override
    public void onRemoved(int position, int count) {
    }
}
