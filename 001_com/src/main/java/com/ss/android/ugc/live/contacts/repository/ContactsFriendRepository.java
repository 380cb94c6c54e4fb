/*
 * Fetches the contacts-based friend list for a search keyword and turns it into one page of
 * section headers (type 2) and user rows (type 3). queryFriends wraps a ContactsFriendPageLoader
 * in a cached paging controller with an unbounded page size; the scene is passed in as the invite
 * type. On each response the loader may first store an invite text in preferences. It then lays
 * out unfollowed friends, splitting new users from the rest. Followed friends come last under
 * their own header.
 */
package com.ss.android.ugc.live.contacts.repository;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.paging.PagedList;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.model.FriendListResponse;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;
import com.ss.android.ugc.live.contacts.model.SectionHeader;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ContactsFriendRepository implements LifecycleObserver {

    FindFriendApi friendApi;
    IUserCenter userCenter;

    public ContactsFriendRepository(FindFriendApi friendApi, IUserCenter userCenter) {
        this.friendApi = friendApi;
        this.userCenter = userCenter;
    }

    /**
     * scene becomes the loader's inviteType, which decides which preference receives the invite
     * text; searchKey is sent as the query keyword.
     */
    public PagingListing<RecommendEntry> queryFriends(int scene, String searchKey) {
        return new CachedPagingController<RecommendEntry>().loadMoreCallback(
            new ContactsFriendPageLoader(scene, friendApi, userCenter, searchKey)).pageConfig(
            new PagedList.Config.Builder().setPageSize(Integer.MAX_VALUE)
                .setEnablePlaceholders(false)
                .build())
            .build();
    }

    private class ContactsFriendPageLoader implements ObservableLoader<RecommendEntry> {

        String keyword;
        FindFriendApi friendApi;
        IUserCenter userCenter;
        /**
         * Set during each load. It starts as the number of unfollowed friends when the first one
         * is new, or 0 when it is not. It is replaced by the count up to the new/other boundary
         * once that boundary is found.
         */
        private int newUserCount;
        private int inviteType;

        ContactsFriendPageLoader(int inviteType, FindFriendApi friendApi, IUserCenter userCenter,
            String keyword) {
            this.friendApi = friendApi;
            this.userCenter = userCenter;
            this.keyword = keyword;
            this.inviteType = inviteType;
        }

        @Override
        public Observable<Pair<List<RecommendEntry>, Extra>> createObservable(boolean refresh,
            Long range, final int requestCount) {
            return friendApi.queryContactsFriend(keyword).map(it -> {
                Extra extra = it.extra;
                FriendListResponse data = it.data;

                // Only international builds store invite text. IS_VIGO picks which of the two
                // response texts applies, and an empty text leaves the preferences untouched.
                if (AppConfig2.IS_I18N) {
                    String tmpVigoInviteText = data.getVigoInviteText();
                    String tmpFgInviteText = data.getFgInviteText();
                    String inviteText = (AppConfig2.IS_VIGO) ? tmpVigoInviteText : tmpFgInviteText;
                    // inviteType 3 writes the Facebook preference and inviteType 1 writes the SMS
                    // preference; any other type stores nothing.
                    if (!TextUtils.isEmpty(inviteText)) {
                        // 3 -> facebook
                        if (inviteType == 3) {
                            PreferenceKeys.FACEBOOK_INVITE_TEXT.setValue(inviteText);
                        } else if (inviteType == 1) {
                            // sms invite type
                            PreferenceKeys.SMS_INVITE_TEXT.setValue(inviteText);
                        }
                    }
                }

                List<User> unFollowedFriends = data.getUnFollowedFriends();
                List<User> followedFriends = data.getFollowedFriends();
                List<RecommendEntry> items = new ArrayList<>();

                // type 2: section header, type 3: user item
                if (!Lists.isEmpty(unFollowedFriends)) {
                    int newFriendLastIndex = -1;
                    RecommendEntry entry;
                    // The first header depends on whether the list starts with a new user. If it
                    // does, the header gets the new-friends title and newUserCount starts at the
                    // full list size. Otherwise the header is a plural title counting all
                    // unfollowed friends.
                    if (unFollowedFriends.get(0).isNewUser()) {
                        entry = new RecommendEntry(2,
                            new SectionHeader(ResourceUtils.getString(R.string.k0w)));
                        newUserCount = unFollowedFriends.size();
                    } else {
                        newUserCount = 0;
                        entry = new RecommendEntry(2,
                            new SectionHeader(
                                ResourceUtils.getQuantityString(R.plurals.ihu, unFollowedFriends.size(),
                                    unFollowedFriends.size())));
                    }
                    items.add(entry);
                    // Walks the list while remembering the last new user's index. At the first
                    // non-new user after new ones, it inserts a second header before that user,
                    // counting the users that remain. Example with 5 friends [new, new, old, old,
                    // old]: indexes 0 and 1 set the index to 1. At index 2 the header count is 5 -
                    // 1 - 1 = 3, newUserCount becomes 2, and the index resets to -1 so later old
                    // users add no header. The result is header, 2 users, header, 3 users.
                    for (int i = 0; i < unFollowedFriends.size(); i++) {
                        User user = unFollowedFriends.get(i);
                        if (user.isNewUser()) {
                            newFriendLastIndex = i;
                        } else if (newFriendLastIndex != -1) {
                            //可能是刚好新朋友和其他区域的分界线
                            RecommendEntry latestHeader = new RecommendEntry(
                                2, new SectionHeader(
                                ResourceUtils.getQuantityString(R.plurals.ihu,
                                    unFollowedFriends.size() - newFriendLastIndex - 1,
                                    unFollowedFriends.size() - newFriendLastIndex - 1)));
                            newFriendLastIndex++;
                            newUserCount = newFriendLastIndex;
                            items.add(latestHeader);
                            newFriendLastIndex = -1;
                        }
                        RecommendEntry item =
                            new RecommendEntry(3, user);
                        // Each unfollowed row carries the "not_follow" position tag.
                        item.setPosition("not_follow");
                        items.add(item);
                    }
                }

                if (!Lists.isEmpty(followedFriends)) {
                    String followedFriendsTitle =
                        ResourceUtils.getQuantityString(R.plurals.igr, followedFriends.size(),
                            followedFriends.size());
                    RecommendEntry followedFriendsHeaderEntry;

                    // When unfollowed rows exist, the followed header is built with the extra
                    // argument 8. When they don't, it is built without it and becomes the first
                    // row on the page.
                    if (Lists.isEmpty(unFollowedFriends)) {
                        followedFriendsHeaderEntry =
                            new RecommendEntry(2,
                                new SectionHeader(followedFriendsTitle));
                    } else {
                        followedFriendsHeaderEntry =
                            new RecommendEntry(2,
                                new SectionHeader(followedFriendsTitle, 8));
                    }

                    followedFriendsHeaderEntry.setPosition("");
                    items.add(followedFriendsHeaderEntry);
                    RecommendEntry finalHeadEntry = followedFriendsHeaderEntry;
                    // With no scheduler given, just and fromIterable emit synchronously, so every
                    // followed row is appended before the map returns. Each emission also re-tags
                    // the header "following", overwriting the empty tag set above.
                    Observable.just(followedFriends).flatMap(Observable::fromIterable).subscribe(u -> {
                        finalHeadEntry.setPosition("following");
                        items.add(new RecommendEntry(3, u));
                    });
                }
                // With the unbounded page size, this one response forms the whole list.
                return Pair.create(items, extra);
            });
        }
    }
}
