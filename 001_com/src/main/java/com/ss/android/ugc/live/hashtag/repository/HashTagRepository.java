package com.ss.android.ugc.live.hashtag.repository;

import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionHashTag;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionMusic;

import io.reactivex.Observable;

/**
 * One hashtag, the user's favorite hashtags and songs, and favoriting a hashtag. The favorite
 * calls emit the server's status code (0 for success) on the main thread.
 */
public interface HashTagRepository {

    PagingListing<CollectionHashTag> fetchCollectionHashTagList(long pagerLimit);

    PagingListing<CollectionMusic> fetchCollectionMusicList(long pagerLimit);

    Observable<Integer> markFavorite(long id);

    Observable<Integer> cancelFavorite(long id);

    Observable<HashTag> query(long hashTagId);
}
