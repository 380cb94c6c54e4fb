/*
 * Wraps a FeedApi so the first page of a feed carries the user's pending uploads. Only feedInitial
 * is altered: its response goes through attachUploads, which clears finished uploads from the
 * repository, takes the current uploading items and splices them into the page at the position
 * UploadInsertHelper picks. feedAfter and the synchronous call pass straight through, so later
 * pages never contain uploads.
 */
package com.ss.android.ugc.live.follow.publish.model;

import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.bytedance.retrofit2.Call;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedQueryMap;
import com.ss.android.ugc.live.feed.upload.FeedListItem;
import com.ss.android.ugc.live.follow.publish.c.UploadInsertHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

public class UploadFeedApi implements FeedApi {
    private FeedApi feedApi;
    private FeedItemRepository<FeedItem> uploadList;

    public UploadFeedApi(FeedApi feedApi, FeedItemRepository<FeedItem> uploadList) {
        this.feedApi = feedApi;
        this.uploadList = uploadList;
        // The returned list is discarded; the call is made only for its effect on the repository.
        uploadList.uploadItems(1);
    }

    @Override
    public Observable<ListResponse<FeedItem>> feedInitial(String token, FeedQueryMap query) {
        return attachUploads(feedApi.feedInitial(token, query));
    }

    @Override
    public Observable<ListResponse<FeedItem>> feedAfter(String token, FeedQueryMap query) {
        return feedApi.feedAfter(token, query);
    }

    @Override
    public Call<ListResponse<FeedItem>> feedInitialSynchronized(String feedApiUrl, FeedQueryMap params) {
        return feedApi.feedInitialSynchronized(feedApiUrl, params);
    }

    private Observable<ListResponse<FeedItem>> attachUploads(Observable<ListResponse<FeedItem>> from) {
        // Subscribes to the source each time the result is subscribed; source errors reach e
        // through ErrorConsumer, and once a page arrives the merged page is emitted and the stream
        // completes.
        return Observable.create(e -> from.subscribe((Consumer<ListResponse<FeedItem>>) data -> {
        uploadList.clearSuccessItems();
        List<FeedItem> uploadingList = uploadList.uploadItems(2);
        // With NEW_FOLLOW_TYPE at 1 and at least one upload, all uploads are folded by genFeedItem
        // into one FeedItem, so the page gains a single entry; otherwise each upload is inserted
        // as its own entry.
        if (SettingKeys2.NEW_FOLLOW_TYPE.getValue() == 1 && !CollectionUtils2.isEmpty(uploadingList)) {
            FeedItem feedItem = FeedListItem.genFeedItem(uploadingList);
            List list = Arrays.asList(feedItem);
            ListResponse<FeedItem> response = mergeUploads(data, list);
            e.onNext(response);
        } else {
            ListResponse<FeedItem> response = mergeUploads(data, uploadingList);
            e.onNext(response);
        }
        e.onComplete();
    }, ErrorConsumer.create(e)));
    }

    private ListResponse<FeedItem> mergeUploads(ListResponse<FeedItem> data, List<FeedItem> list) {
        List<FeedItem> originalList = data.data;
        // from 0 selects the type-based rule. The response's own list is modified in place, and a
        // null list is replaced by the uploads list itself.
        int insertPos = UploadInsertHelper.uploadItemInsertPos(originalList, 0);
        if (originalList != null) {
            originalList.addAll(insertPos, list);
            data.data = originalList;
        } else {
            data.data = list;
        }
        return data;
    }
}
