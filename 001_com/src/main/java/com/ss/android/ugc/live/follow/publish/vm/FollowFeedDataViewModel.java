/*
 * A feed view model for the follow tab that merges local upload items into the paged feed list.
 * insertUploadList drops nulls and entries already in the feed, then inserts the rest at a
 * position from UploadInsertHelper. It may then add a tip item and records a pending scroll
 * position. The next successful refresh posts that scroll and clears it, and also emits any server
 * tip once through tips(). Items that the upload service converts are put back in place as type-3
 * feed items. Folded items expand directly after their parent.
 */
package com.ss.android.ugc.live.follow.publish.vm;

import android.arch.paging.PagedList;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.viewmodel.TabFeedViewModel;
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.follow.publish.c.UploadInsertHelper;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FollowFeedDataViewModel extends TabFeedViewModel {
    /**
     * Carries each non-empty tip from the repository extra; the tip is cleared after it is
     * emitted.
     */
    private PublishSubject<String> tipsSubject = PublishSubject.create();

    /**
     * -1 means no scroll is pending. setPendingPos writes only non-negative values, and the next
     * successful refresh reads the value and resets it to -1.
     */
    private int pendingPos = -1;
    private FollowPublishPresenter uploadService;

    public FollowFeedDataViewModel(IFeedRepository repository, FeedDataParams params, TabRepository tabRepository, FeedConfigHelper feedConfigHelper, IUserCenter userCenter, FollowPublishPresenter uploadService, long enterTabTime) {
        super(repository, params, tabRepository, userCenter, feedConfigHelper, enterTabTime);
        this.uploadService = uploadService;
        // Scroll to the first feed item by the same author as the playable.
        playableData.observeForever(playable -> {
            if (playable != null && playable instanceof Item) {
                Item item = (Item) playable;
                if (listing() != null && listing().getPageList() != null && listing().getPageList().getValue() != null) {
                    List<FeedItem> items = (List<FeedItem>) listing().getPageList().getValue();
                    for (int i = 0; i < items.size(); i++) {
                        FeedItem feedItem = items.get(i);
                        if (feedItem.item != null) {
                            IUser author = feedItem.item.author();
                            IUser currentAuthor = item.author();
                            if (isSameAuthor(author, currentAuthor)) {
                                scrollToPos.setValue(i);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    public Observable<String> tips() {
        return tipsSubject;
    }

    @Override
    public boolean scrollTop() {
        // When the setting equals 1, this always reports true without asking the parent.
        if(SettingKeys2.NEW_FOLLOW_TYPE.getValue() == 1){
            return true;
        }else {
            return super.scrollTop();
        }
    }

    @Override
    protected void observeData() {
        super.observeData();
        feedListing.getRefreshStat().observeForever(stat -> {
            if (stat.isSuccess()) {
                Extra extra = feedRepository.extra();
                if (extra != null && !TextUtils.isEmpty(extra.tips)) {
                    tipsSubject.onNext(extra.tips);
                    // The tip is cleared so a later refresh that reuses the same extra does not
                    // emit it again.
                    extra.tips = "";
                }
            }
            if (stat.isSuccess() && pendingPos >= 0) {
                // The position is copied before pendingPos is reset, so the delayed task still
                // scrolls to the saved value.
                final int pos = pendingPos;
                // The scroll is posted 50 ms later on the main looper. pendingPos is reset at
                // once, so a refresh inside that window does not queue a second scroll.
                new Handler(Looper.getMainLooper())
                        .postDelayed(() -> scrollToPos.postValue(pos)
                                , 50);
                pendingPos = -1;
            }
        });

        register(uploadService.onUploadItemTrans()
                .subscribe(pair -> {
                    // pair.first is cast to UploadItem and pair.second is taken as an index. The
                    // entry at that index is replaced with a type-3 feed item that holds the
                    // converted media.
                    UploadItem uploadItem = (UploadItem)(pair.first);
                    FeedItem feedItem = new FeedItem();
                    feedItem.item = uploadItem.getMedia();
                    feedItem.type = 3;
                    feedListing.put((Integer) pair.second, feedItem);
                }, NoOpConsumer.INSTANCE));
    }

    private void setPendingPos(int pos) {
        if (pos >= 0) {
            pendingPos = pos;
        }
    }


    public void insertUploadSuccessedItem(List<FeedItem> list) {
        if (list.isEmpty()) {
            return;
        }
        // Targets the first item accepted by UploadInsertHelper.canUploadItemInsert. A negative
        // index, meaning none was found, falls back to the top of the list.
        int insertIndex = indexOf((FeedItem) find(UploadInsertHelper::canUploadItemInsert));

        if (insertIndex < 0) {
            insertIndex = 0;
        }

        listing().add(insertIndex, list);
    }

    public void insertFoldedListFromItem(FeedItem feedItem) {
        if (feedItem == null || feedItem.foldList == null) return;
        List<FeedItem> feedItems = new ArrayList<>();
        // Each folded media becomes its own feed item, copying resId, logPb and type from the
        // parent.
        for (Media media : feedItem.foldList) {
            FeedItem foldFeedItem = new FeedItem();
            foldFeedItem.resId = feedItem.resId;
            foldFeedItem.logPb = feedItem.logPb;
            foldFeedItem.type = feedItem.type;
            foldFeedItem.item = media;
            feedItems.add(foldFeedItem);
        }
        // Children go directly after the parent. If the parent is not found, -1 + 1 puts them at
        // index 0.
        int insertIndex = feedListing.indexOf(feedItem);
        // foldList is cleared so a second call for the same parent returns early at the null
        // check.
        feedItem.foldList = null;
        feedListing.add(insertIndex + 1, feedItems);
    }

    private boolean isSameAuthor(IUser author, IUser currentAuthor) {
        // Authors match by id. If either author is null, the result is false.
        if (author != null && currentAuthor != null) {
            return author.getId() == currentAuthor.getId();
        }else {
            return false;
        }
    }

    // Adds a tip item (type 1005) at pos when the list holds upload items (type 2 or 10001) and no tip item yet.
    private void insertTipItem(int pos,PagingListing<FeedItem> feedListing) {
        // Works only when the setting equals 1 and a page list value is present.
        if(SettingKeys2.NEW_FOLLOW_TYPE.getValue() == 1 && feedListing != null
                && feedListing.getPageList() != null && feedListing.getPageList().getValue() != null){
            PagedList<FeedItem> list = feedListing.getPageList().getValue();
            List<FeedItem> result = list.snapshot();
            boolean hasUploadItem = false;
            // The scan covers a snapshot and returns as soon as it sees any type-1005 item, even
            // after upload items have been seen.
            for (FeedItem item : result) {
                if (item.type == 2||item.type == 10001) {
                    hasUploadItem = true;
                }
                if(item.type == 1005){
                    return;
                }
            }

            if(hasUploadItem){
                FeedItem item = new FeedItem();
                item.type = 1005;
                feedListing.add(pos,item);
            }
        }


    }


    public void insertUploadList(List<FeedItem> uploadItems, int scrollToTopPosition) {
        if (feedListing == null) {
            return;
        }
        List<FeedItem> feedList = null;
        // Only feedListing is checked for null here; the page list value may be null, and then
        // nothing is inserted.
        PagedList<FeedItem> feedPagedList = feedListing.getPageList().getValue();
        if (feedPagedList != null) {
            feedList = feedPagedList.snapshot();
        }
        // Copies the input so the removals below leave the caller's list untouched.
        List<FeedItem> items = new ArrayList<>(uploadItems);
        if (feedList != null && !items.isEmpty()) {
            Iterator<FeedItem> it = items.iterator();
            while (it.hasNext()) {
                FeedItem feedItem = it.next();
                if (feedItem == null) {
                    it.remove();
                } else {
                    // Membership uses FeedItem equality. Each duplicate is dropped and reported to
                    // both analytics pipelines.
                    if (feedList.contains(feedItem)) {
                        it.remove();
                        EventFactory
                            .newEvent("upload_duplicate", "raw", 2)
                            .put("first", feedItem.toString())
                            .submit();
                        V3Utils.
                            newEvent(V3Utils.TYPE.SHOW, "video", "moment").
                            put("action", "raw").put("first", feedItem.toString()).submit("upload_duplicate");
                    }
                }
            }
            // insertPos stays -1 if every item was removed. In that case the tip goes to index 0
            // and setPendingPos ignores the value.
            int insertPos = -1;
            if (!Lists.isEmpty(items)) {
                // Example: if the helper returns 3, uploads go in at 3, the tip is tried at 4, and
                // a scroll to 3 waits for the next successful refresh.
                insertPos = UploadInsertHelper.uploadItemInsertPos(feedList, scrollToTopPosition);
                feedListing.add(insertPos, items);
            }
            insertTipItem(insertPos + 1, feedListing);
            setPendingPos(insertPos);
        }
    }
}
