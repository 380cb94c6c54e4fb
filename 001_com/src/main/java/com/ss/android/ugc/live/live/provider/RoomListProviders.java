/*
 * Builds the room lists that the live player pages through; each list exposes a Bundle of launch
 * arguments per position. The list-backed providers turn each Room into a Bundle with
 * buildRoomArgs(Room) and keep that list parallel to their Room list, so index i of both lists
 * refers to the same room. The single-room and fixed providers never change. The follow provider
 * only supports removal. The feed provider mirrors a FeedRepository's paged list: it observes it
 * from construction, rebuilds its cache and notifies listeners on every page change, and must be
 * released to detach.
 */
package com.ss.android.ugc.live.live.provider;

import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.depend.live.IHSLiveRoomListProvider;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.extra.FeedExtra;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.model.StreamUrl;
import com.ss.android.ugc.live.live.roomlist.RoomListProvider;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomListProviders {

    /**
     * The list is fixed at construction. The provider implements only IHSLiveRoomListProvider, so
     * it has no listeners and no removal.
     */
    public static IHSLiveRoomListProvider newFixedRoomListProvider(List<Room> roomList) {
        return new FixedRoomListProvider(roomList);
    }

    /**
     * Rooms can be removed from this list but never added after construction.
     */
    public static RoomListProvider newFollowListProvider(List<Room> roomList) {
        return new FollowRoomListProvider(roomList);
    }

    /**
     * 构建一个只包含一个直播间的{@link RoomListProvider}
     */
    public static RoomListProvider newSingleRoomListProvider(final Bundle b) {
        // A null argument becomes an empty Bundle, so getRoomArgs never returns null.
        final Bundle roomArgs = b == null ? new Bundle() : b;
        return new RoomListProvider() {
            @Override
            public List<Room> getRoomList() {
                // The room list is empty even though size reports 1, so callers reach the single
                // room only through getRoomArgs.
                return Collections.emptyList();
            }

            @Override
            public int size() {
                return 1;
            }

            @Override
            public void loadMore(final int position) {
                //do nothing
            }

            @Override
            public void removeRoom(long id) {
                //ignore
            }

            @Override
            public Bundle getRoomArgs(final int position) {
                return roomArgs;
            }

            @Override
            public int indexOf(final Bundle b) {
                // Every Bundle maps to position 0, the only position there is.
                return 0;
            }

        };
    }

    /**
     * Builds launch arguments from a user rather than a room. ROOM_ID holds the user's live room
     * id, and both USER_ID and anchor_id hold the user id. A null user yields an empty Bundle.
     */
    public static Bundle buildRoomArgs(IUser user) {

        Bundle bundle = new Bundle();
        if (user != null) {
            bundle.putLong("live.intent.extra.ROOM_ID", user.getLiveRoomId());
            bundle.putLong("live.intent.extra.USER_ID", user.getId());
            bundle.putLong("anchor_id", user.getId());
            if (user.getAvatarThumb() != null) {
                // The avatar URLs are copied into a new ArrayList because putStringArrayList
                // requires an ArrayList.
                bundle.putStringArrayList("live.intent.extra.BG_URLS",
                        new ArrayList<>(user.getAvatarThumb().urls));
            }
        }

        return bundle;
    }


    /**
     * Maps a Room onto the Bundle keys the live room reads. A null room yields an empty Bundle.
     * String values may be null because putString accepts null.
     */
    public static Bundle buildRoomArgs(Room room) {
        Bundle bundle = new Bundle();
        if (room != null) {
            bundle.putLong("live.intent.extra.ROOM_ID", room.getId());
            if (room.owner != null && room.owner.getAvatarThumb() != null) {
                bundle.putStringArrayList("live.intent.extra.BG_URLS",
                        new ArrayList<>(room.owner.getAvatarThumb().urls));
            }
            bundle.putString("live.intent.extra.REQUEST_ID", room.requestId);
            // The log_pb value is written twice, under both the bare key and the
            // live.intent.extra.LOG_PB key.
            bundle.putString("log_pb", room.logPb);
            bundle.putString("live.intent.extra.SOURCE_EXTRA", room.sourceType);
            bundle.putString("live.intent.extra.LOG_PB", room.logPb);
            GraphProvider.combinationGraph().provideIHSLiveService();
            bundle.putString("live.intent.extra.ROOM_LABELS", room.labels);
            bundle.putString("live.intent.extra.PULL_STREAM_URL", room.buildPullUrl());
            // Multi-stream data and its default quality are added only when the setting is on and
            // the value is non-empty. Otherwise the keys are absent rather than holding empty
            // strings.
            if (SettingKeys2.ENABLE_NEW_LIVESTREAM_IN_LIVE_VIDEO_MIX.getValue()) {
                if (!TextUtils.isEmpty(room.getMultiStreamData())) {
                    bundle.putString("live.intent.extra.PULL_STREAM_DATA", room.getMultiStreamData());
                }
                if (!TextUtils.isEmpty(room.getMultiStreamDefaultQualitySdkKey())) {
                    bundle.putString("live.intent.extra.PULL_DEFAULT_RESOLUTION",
                            room.getMultiStreamDefaultQualitySdkKey());
                }
            }
            // The super-resolution flags and strength are written only when the room has a config.
            // Otherwise the keys are absent and readers must use their own defaults.
            StreamUrl.SrConfig srConfig = room.getPullSrConfig();
            if (srConfig != null) {
                bundle.putBoolean("live.intent.extra.EXTRA_STREAM_SR_ENABLED", srConfig.enabled);
                bundle.putBoolean("live.intent.extra.EXTRA_STREAM_SR_ANTI_ALIAS", srConfig.antiAlias);
                bundle.putInt("live.intent.extra.EXTRA_STREAM_SR_STRENGTH", srConfig.strength);
            }
            // The stream type is stored as its enum ordinal, so the reading side must map it back
            // using the same constant order. Reordering the enum changes what stored values mean.
            bundle.putInt("live.intent.extra.STREAM_TYPE", room.getStreamType().ordinal());
            bundle.putString("live.intent.extra.PRIVATE_INFO", room.privateInfo);
            // A room without an owner gets anchor_id 0.
            bundle.putLong("anchor_id", room.owner == null ? 0 : room.owner.getId());
        }

        return bundle;
    }

    /**
     * Creates the provider backed by the feed repository registered under feedDataKey. The caller
     * owns the provider and must call release on it.
     */
    public static FeedRoomListProvider newLiveRoomListProvider(FeedDataKey feedDataKey, FeedDataManager feedDataManager) {
        return new RoomListProviders.FeedRoomListProvider(feedDataKey, feedDataManager);
    }


    /**
     * Keeps roomArgs and rooms as parallel lists that resetRooms fills together. removeRoom relies
     * on both lists having the same size.
     */
    private static class FollowRoomListProvider extends RoomListProvider {

        private final List<Bundle> roomArgs = new ArrayList<>();

        private final List<Room> rooms = new ArrayList<>();

        @Override
        public List<Room> getRoomList() {
            return rooms;
        }

        @Override
        public int size() {
            return roomArgs.size();
        }

        /**
         * Clears the listeners through super and empties both cached lists, so size becomes 0.
         */
        @Override
        public void release() {
            super.release();
            roomArgs.clear();
            rooms.clear();
        }

        @Override
        public void loadMore(final int position) {
            //do nothing
        }

        public void updatePos(long roomId) {
            //do nothing
        }

        /**
         * Removes only the first room whose id matches, at the same index in both lists, then
         * notifies listeners. An unknown id changes nothing and sends no notification.
         */
        @Override
        public void removeRoom(long id) {
            for (int i = 0; i < roomArgs.size(); i++) {
                if (rooms.get(i).getId() == id) {
                    roomArgs.remove(i);
                    rooms.remove(i);
                    dispatchChange();
                    break;
                }
            }
        }

        @Override
        public int indexOf(Bundle roomBundle) {
            // Bundle does not override equals, so this finds only the exact Bundle instance
            // returned by getRoomArgs. A copy with the same values gives -1.
            return roomArgs.indexOf(roomBundle);
        }

        @Override
        public Bundle getRoomArgs(final int position) {
            return roomArgs.get(position);
        }

        private FollowRoomListProvider(final List<Room> roomList) {
            resetRooms(roomList);
        }

        /**
         * Both lists are emptied first, so a null or empty input leaves an empty provider.
         */
        private void resetRooms(List<Room> roomList) {
            roomArgs.clear();
            rooms.clear();
            if (Lists.isEmpty(roomList)) {
                return;
            }

            rooms.addAll(roomList);
            for (Room room : roomList) {
                Bundle bundle = buildRoomArgs(room);
                roomArgs.add(bundle);
            }
        }

    }

    /**
     * Holds a static list. It does not extend RoomListProvider, so it sends no change
     * notifications.
     */
    private static class FixedRoomListProvider implements IHSLiveRoomListProvider {

        private final List<Room> rooms = new ArrayList<>();

        private final List<Bundle> roomArgs = new ArrayList<>();

        @Override
        public int size() {
            return roomArgs == null ? 0 : roomArgs.size();
        }

        @Override
        public int indexOf(Bundle roomBundle) {
            // Matches by Bundle identity, the same way the follow provider does.
            return this.roomArgs.indexOf(roomBundle);
        }

        @Override
        public Bundle getRoomArgs(final int position) {
            return roomArgs.get(position);
        }

        FixedRoomListProvider(List<Room> roomList) {
            resetRooms(roomList);
        }

        private void resetRooms(List<Room> roomList) {
            roomArgs.clear();
            rooms.clear();

            if (Lists.isEmpty(roomList)) {
                return;
            }

            rooms.addAll(roomList);
            for (Room room : roomList) {
                Bundle bundle = buildRoomArgs(room);
                roomArgs.add(bundle);
            }

        }
    }

    /**
     * Mirrors the Room items of a FeedRepository. The constructor fills the cache and subscribes
     * pageObserver to the repository's LiveData of paged lists. pageObserver then attaches
     * pageCallback to each new PagedList, and every page change rebuilds the cache and calls
     * dispatchChange.
     */
    public static class FeedRoomListProvider extends RoomListProvider {

        private final List<Bundle> roomArgs = new ArrayList<>();

        private final List<Room> rooms = new ArrayList<>();

        private final FeedRepository repository;

        /**
         * The PagedList that currently carries pageCallback. It is null before the first emission
         * and after release.
         */
        private PagedList<FeedItem> pagedList = null;

        @Override
        public List<Room> getRoomList() {
            return rooms;
        }

        @Override
        public int size() {
            return roomArgs.size();
        }

        /**
         * Removes the forever-observer and the page callback. Without this, the LiveData keeps
         * holding the observer, and through it this provider.
         */
        @Override
        public void release() {
            if (repository != null && repository.getListing() != null) {
                repository.getListing().getPageList().removeObserver(pageObserver);
            }
            if (pagedList != null) {
                pagedList.removeWeakCallback(pageCallback);
                pagedList = null;
            }
            roomArgs.clear();
            rooms.clear();
        }

        /**
         * Rebuilds both parallel lists from scratch and keeps only feed items whose payload is a
         * Room, so positions here skip non-room items. Example: feed items [video, room A, room B]
         * give size 2, with room A at position 0 and room B at position 1.
         */
        public void rebuildCache() {
            roomArgs.clear();
            rooms.clear();
            if (repository != null) {
                if (!Lists.isEmpty(repository.getFeedItems())) {
                    for (FeedItem feedItem : repository.getFeedItems()) {
                        if (feedItem.item instanceof Room) {
                            roomArgs.add(buildRoomArgs((Room) feedItem.item));
                            rooms.add((Room) feedItem.item);
                        }
                    }
                }
            }
        }

        @Override
        public Bundle getRoomArgs(final int position) {
            return roomArgs.get(position);
        }

        /**
         * Deletes through the repository only. The local cache stays unchanged until the paged
         * list reports the change and pageCallback rebuilds it.
         */
        @Override
        public void removeRoom(final long id) {
            if (repository != null) {
                repository.deleteItem(String.valueOf(id));
            }
        }

        @Override
        public int indexOf(Bundle roomBundle) {
            // Compares by ROOM_ID value rather than by Bundle identity. A query Bundle without
            // ROOM_ID looks up -1, while cached entries read as 0 if the key is missing. If
            // nothing matches, the result is -1.
            final long id;
            id = roomBundle.getLong("live.intent.extra.ROOM_ID", -1L);
            for (int i = 0; i < roomArgs.size(); i++) {
                if (roomArgs.get(i).getLong("live.intent.extra.ROOM_ID", 0) == id) {
                    return i;
                }
            }
            return -1;
        }

        public int indexOfRoomId(long roomId) {
            for (int i = 0; i < roomArgs.size(); i++) {
                if (roomArgs.get(i).getLong("live.intent.extra.ROOM_ID") == roomId) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public void loadMore(final int position) {
            // Loads more only when the listing reports hasMore as true; a null hasMore value is
            // treated as no more.
            if (repository != null && repository.getListing() != null && repository.getListing().hasMore().getValue() != null &&
                    repository.getListing().hasMore().getValue()) {
                // Tags the requests that follow with the detail_loadmore source.
                repository.setReqFrom(null, "detail_loadmore");
                // There is nothing to page around when there is no current list or the list is
                // empty.
                if (repository.getListing() == null || repository.getListing().getPageList().getValue() == null || repository.getListing().getPageList().getValue().isEmpty()) {
                    return;
                }
                // loadAround asks the PagedList to make items near the given index available, so
                // asking 6 past the current position fetches the next page early. Example: at
                // position 10 this calls loadAround(16).
                int preLoadNum = 6;
                repository.getListing().getPageList().getValue().loadAround(position + preLoadNum);
            }
        }

        /**
         * Writes the room's feed index into the query's FeedExtra pos. This index counts all feed
         * items, not only rooms. Nothing happens if the room is not in the feed, and the query's
         * extra must be a FeedExtra or the cast throws.
         */
        public void updatePos(long roomId) {
            if (repository != null) {
                FeedItem feedItem = repository.getFeedItem(String.valueOf(roomId));
                if (feedItem != null) {
                    int pos = repository.getFeedItems().indexOf(feedItem);
                    if (pos >= 0 && repository.query() != null && repository.query().extra != null) {
                        ((FeedExtra) repository.query().extra).pos.setValue(pos);
                    }
                }
            }
        }

        /**
         * The repository is looked up by key and may be null. In that case the provider stays
         * empty and never updates.
         */
        private FeedRoomListProvider(FeedDataKey feedDataKey, FeedDataManager feedDataManager) {
            this.repository = (FeedRepository) feedDataManager.getFeedRepository(feedDataKey);
            rebuildCache();
            if (repository != null && repository.getListing() != null) {
                repository.getListing().getPageList().observeForever(pageObserver);
            }
        }

        /**
         * Any insert, change or removal in the current page triggers a full cache rebuild followed
         * by dispatchChange, whatever the position and count.
         */
        private final PagedList.c pageCallback = new PagedList.c() {
            private void onPageChanged() {
                rebuildCache();
                dispatchChange();
            }

            @Override
            public void onChanged(final int position, final int count) {
                onPageChanged();
            }

            @Override
            public void onInserted(final int position, final int count) {
                onPageChanged();
            }

            @Override
            public void onRemoved(final int position, final int count) {
                onPageChanged();
            }
        };

        /**
         * Moves pageCallback from the previous PagedList to each newly emitted one, so only the
         * latest list drives updates. A null emission is ignored.
         */
        private final Observer<PagedList<FeedItem>> pageObserver = new Observer<PagedList<FeedItem>>() {
            @Override
            public void onChanged(final PagedList<FeedItem> pList) {
                if (pList != null) {
                    boolean needUpdate = false;
                    // LiveData delivers its current value as soon as observeForever is called. On
                    // that first emission only the callback is attached, because the constructor
                    // has already built the cache. Later emissions swap the callback, rebuild the
                    // cache and notify listeners.
                    if (pagedList != null) {
                        pagedList.removeWeakCallback(pageCallback);
                        needUpdate = true;
                    }
                    pagedList = pList;
                    // The null first argument means there is no earlier snapshot to diff against,
                    // so no catch-up events are sent. PagedList holds this callback only weakly,
                    // so the final field is what keeps it from being collected.
                    pagedList.addWeakCallback(null, pageCallback);
                    if (needUpdate) {
                        rebuildCache();
                        dispatchChange();
                    }
                }
            }
        };
    }
}
