/*
 * Two LiveData channels a feed data source fills for its view model: a list position and the item
 * to play.
 */
package com.ss.android.ugc.live.feed.model;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.feed.IPlayable;

public class FeedDataSource {
    public final MutableLiveData<Integer> pos = new MutableLiveData<>();
    public final MutableLiveData<IPlayable> media = new MutableLiveData<>();
}
