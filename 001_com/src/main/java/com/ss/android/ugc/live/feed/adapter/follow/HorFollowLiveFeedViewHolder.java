/*
 * Shows one feed row that holds a horizontal strip of live rooms and an optional remind entry.
 * bind takes the nested list out of a FeedItemList and edits it in place, inserting at most one
 * placeholder before the first "live" or "city" room. It then installs a fresh inner adapter that
 * reads that shared list directly. Each attached item view triggers liveShow, which builds a show
 * event on an io thread and submits it on the main thread. Item clicks go through the listener and
 * lancet classes, back into ItemViewHolder, to open either the remind page or the live detail
 * screen with every room in the row. The data field must be set by bind before the adapter,
 * liveShow or openLiveDetail read it.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.feed.model.FeedItemList;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.model.RoomLinkInfo;
import com.ss.android.ugc.live.live.provider.RoomListProviders;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.live.roomlist.RoomListProvider;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.widget.HorRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HorFollowLiveFeedViewHolder extends BaseViewHolder2<FeedItem> {

    /**
     * Page opened by onRemindClick through SchemaHelper when the remind entry is tapped.
     */
    public static final String ANCHOR_REMIND = ApiConstants.API_URL_PREFIX_I + "/hotsoon/in_app/common_live/audience_notice/";

    private HorRecyclerView recyclerView;

    /**
     * Inner list of the last bound FeedItemList, changed in place by bind and read through the
     * outer instance by the adapter, liveShow and openLiveDetail; it stays null until a
     * FeedItemList is bound.
     */
    public List<FeedItem> data;
    private RoomListAdapter adapter;
    public Context context;
    /**
     * Receives a follow-list provider built from the row's rooms each time a room is clicked.
     */
    public final LiveAudioPreviewPresenter dataSource;
    private final IHSLiveService liveService;
    private boolean firstBind =true;
    private PublishSubject<Object> eventSubject;
    /**
     * Each room ItemViewHolder subscribes to this in bind; a true emission can trigger one show
     * log per visible period.
     */
    public PublishSubject<Boolean> visibleEvent;
    /**
     * Shared by all item holders of this row, so the remind show event is sent at most once per
     * outer holder instance.
     */
    public boolean hasReport;

    public HorFollowLiveFeedViewHolder(View itemView, LiveAudioPreviewPresenter dataSource, IHSLiveService liveService, PublishSubject<Object> eventSubject, PublishSubject<Boolean> visibleEvent) {
        super(itemView);

        context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.fa6);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Gives only the last child an 18dp right inset and every other child none; with 5 items
        // only position 4 gets it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null && itemPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, ResourceUtils.dp2Px(18.0F), 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });

        this.dataSource = dataSource;
        this.liveService = liveService;
        this.eventSubject = eventSubject;
        this.visibleEvent = visibleEvent;
    }

    @Override
    public void bind(FeedItem data, int position) {
        // Any other FeedItem is ignored, which leaves data and the adapter from an earlier bind in
        // place.
        if (!(data instanceof FeedItemList)) {
            return;
        }
        this.data = ((FeedItemList) data).items;

        // Removes a placeholder left by an earlier bind of the same list first; because the list
        // is edited in place, rebinding without this would add a second one. Only the first type
        // 9005 entry is removed.
        if (this.data != null) {
            Iterator<FeedItem> iterator = this.data.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().type == 9005) {
                    iterator.remove();
                    break;
                }
            }

            // Finds the first Room whose sourceType is "live" or "city" and inserts a placeholder
            // before it. For [A, B, C] with B the first such room, the list becomes [A,
            // placeholder, B, C]; if that room is already at index 0, nothing is inserted. The
            // break after the first match keeps it to one placeholder.
            for (int i = 0; i < this.data.size(); i++) {
                FeedItem item = this.data.get(i);
                if (item.item instanceof Room) {
                    if ("live".equals(((Room) item.item).sourceType) || "city".equals(((Room) item.item).sourceType)) {
                        if (i != 0) {
                            FeedItem placeholder = new FeedItem();
                            placeholder.type = 9005;
                            this.data.add(i, placeholder);
                        }
                        break;
                    }
                }
            }

        }
        // A new adapter and layout manager are built on every bind, so the strip is rebuilt from
        // scratch and the adapter never needs notify calls.
        adapter = new RoomListAdapter();
        recyclerView.setLayoutManager(new SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        if (firstBind && liveService != null) {
            firstBind = false;
        }
    }

    /**
     * Adapter over the outer data list; it holds no list of its own, so it always sees the list as
     * bind last left it.
     */
    private class RoomListAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

        @Override
        public BaseViewHolder2 onCreateViewHolder(ViewGroup p0, int viewType) {
            BaseViewHolder2 holder;
            // View type 3 builds the empty placeholder; type 1 and any other type build an
            // ItemViewHolder.
            switch (viewType) {
                case 3:
                    holder = new PlaceholderViewHolder(R.layout.hla, p0, viewType);
                    break;
                case 1:
                default:
                    holder = new ItemViewHolder(R.layout.hlb, p0, viewType);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder2 holder, int i) {
            // Positions outside the list or null entries are not bound at all.
            if (i >= 0 && i < data.size() && data.get(i)!= null) {
                holder.bind(data.get(i), i);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Entries of type 9005, which are the placeholders bind inserts, map to view type 3;
            // every other entry, and a null entry, maps to 1.
            return data != null && data.get(position) != null && data.get(position).type == 9005 ?
                    3 : 1;
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public void onViewAttachedToWindow(BaseViewHolder2 holder) {
            super.onViewAttachedToWindow(holder);
            holder.onViewAttachedToWindow();
            liveShow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(BaseViewHolder2 holder) {
            super.onViewDetachedFromWindow(holder);
            holder.onViewDetachedFromWindow();
        }
    }


    /**
     * Logs a live show for the room at the holder's position; placeholder and remind entries,
     * out-of-range positions and null entries log nothing.
     */
    public void liveShow(final BaseViewHolder2 holder) {
        int i = holder.getPosition();
        if (i < 0 || i >= data.size()) {
            return;
        }
        FeedItem item = data.get(i);
        if (item == null){
            return;
        }
        if (data.get(i).item instanceof Room){
            final Room room = (Room) data.get(i).item;
            // Anchor id falls back to 0 when the room has no owner.
            long anchorId = room.owner == null ? 0 : room.owner.getId();
            final V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "moment");
            event.put("event_belong", "live_view")
                    .put("event_type", "core")
                    .put("anchor_id",anchorId)
                    .put("event_page", "moment")
                    .put("room_id",room.getId())
                    .put("request_id", item.resId)
                    .put("log_pb",item.logPb)
                    .put("sdk_version",1300)
                    .put("moment_room_source", room.sourceType)
                    .put("action_type","click");

            // The linkMicInfo JSON is parsed on an io thread and the event is submitted on the
            // main thread. The subscription is registered on the holder. If parsing throws, the
            // stream ends in the empty error handler and nothing is submitted.
            register(Observable.just(event).map((event1) -> {
                String linkmic = room.linkMicInfo;
                if (!StringUtils.isEmpty(linkmic)) {
                    RoomLinkInfo linkInfo = JSON.parseObject(linkmic, RoomLinkInfo.class);
                    if (linkInfo != null) {
                        event1.put("channel_id", String.valueOf(linkInfo.channelId));
                        // A battle setting with a nonzero duration marks a PK connection. With
                        // duration 300 the event gets connection_type "pk" and pk_time "300"; a
                        // parsed link info without one gets "anchor".
                        if (linkInfo.battleSetting != null && linkInfo.battleSetting.duration != 0) {
                            event1.put("connection_type", "pk");
                            event1.put("title", linkInfo.battleSetting.theme);
                            event1.put("pk_time", String.valueOf(linkInfo.battleSetting.duration));
                        } else {
                            event1.put("connection_type", "anchor");
                        }
                    }
                }
                return event1;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((event1) -> {
                        // Args are passed to the live SDK logger only when its service exists; the
                        // event is submitted under livesdk_live_show in both cases.
                        if (TTLiveSDK.getLiveService()!=null) {
                            TTLiveSDK.getLiveService().liveLogger().hostDataMapping(event1.getArgs());
                        }
                        event1.submit("livesdk_live_show");
                    }, throwable -> {}));

        }

    }

    /**
     * Holds the gap view for type 9005 entries; it has nothing to bind.
     */
    private class PlaceholderViewHolder extends BaseViewHolder2<FeedItem> {

        PlaceholderViewHolder(int layout, ViewGroup parent, int type) {
            super(Xml2Code.INSTANCE.getFeedView(parent.getContext(), layout, parent));
        }

        @Override
        public void bind(FeedItem data, int position) {

        }
    }

    /**
     * Draws either the remind entry (type 9003) or a room; both use view type 1, so one holder can
     * be recycled between the two kinds.
     */
    class ItemViewHolder extends BaseViewHolder2<FeedItem> {
        private HSImageView avatarView;
        private TextView nameView;
        private TextView tagView;
        private HSImageView followIconView;
        private ImageView liveIconView;
        private ImageView remindIconView;
        /**
         * Whether the current visible period has already been logged through visibleEvent.
         */
        private boolean liveShown;

        ItemViewHolder(int layout, ViewGroup parent, int type) {
            super(Xml2Code.INSTANCE.getFeedView(parent.getContext(), layout, parent));
            avatarView = itemView.findViewById(R.id.f_p);
            nameView = itemView.findViewById(R.id.fa_);
            tagView = itemView.findViewById(R.id.gy2);
            followIconView = itemView.findViewById(R.id.g8q);
            liveIconView = itemView.findViewById(R.id.h3l);
            remindIconView = itemView.findViewById(R.id.fd7);
        }

        @Override
        public void bind(FeedItem data, int position) {
            if (data == null) {
                return;
            }

            // Remind entry: the show event goes out once per row through hasReport, the room-only
            // views are hidden, and taps go to onRemindClick.
            if (data.type == 9003) {
                if (!hasReport){
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, "live_function", "moment")
                            .put("_staging_flag", 1)
                            .submit("live_take_remind_show");
                    hasReport = true;
                }

                nameView.setText(context.getResources().getString(R.string.kbg));
                remindIconView.setVisibility(View.VISIBLE);
                tagView.setVisibility(View.GONE);
                liveIconView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                itemView.setOnClickListener(new RemindClickListener(this));
            }

            if (data.item instanceof Room) {
                if (visibleEvent != null) {
                    // A true emission logs once while the view is attached and not yet logged;
                    // liveShown then takes the emitted value, so a false re-arms it. For true,
                    // true, false, true, logging happens on the first and fourth emissions.
                    register(visibleEvent.subscribe(visible -> {
                        if (visible && !liveShown && isAttached()) {
                            liveShown = true;
                            liveShow(ItemViewHolder.this);
                        }
                        liveShown = visible;
                    }, NoOpConsumer.NO_OP));
                }

                remindIconView.setVisibility(View.GONE);
                // Avatar and name are only set when the room has an owner.
                User user = ((Room) data.item).owner;
                if (user != null) {
                    ImageModel image = user.getAvatarThumb();
                    FrescoImages.bindAvatar(avatarView, image);
                    nameView.setText(user.getNickName());
                }

                // The views end up visible, which restores an avatar and live icon that a remind
                // bind of this recycled holder hid.
                avatarView.setVisibility(View.GONE);
                liveIconView.setVisibility(View.GONE);
                avatarView.setVisibility(View.VISIBLE);
                liveIconView.setVisibility(View.VISIBLE);

                // The follow badge shows only when the owner's live follow icon has a right-bottom
                // image.
                if (user != null && user.getLiveFollowIcon() != null && user.getLiveFollowIcon().getRightBottom() != null) {
                    FrescoImages.bindImage(followIconView, user.getLiveFollowIcon().getRightBottom());
                    followIconView.setVisibility(View.VISIBLE);
                } else {
                    followIconView.setVisibility(View.GONE);
                }

                // A "recommend" tag on the feed item shows the tag view; its text is not set here.
                boolean has = false;
                if (data.tags != null) {
                    for (String tag : data.tags) {
                        if ("recommend".equals(tag)) {
                            has = true;
                            break;
                        }
                    }
                }


                if (has) {
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.GONE);
                }
                // Outside i18n builds a "live" or "city" source type shows the tag with its own
                // text, even without a "recommend" tag.
                if(!AppConfig2.IS_I18N) {
                    if ("live".equals(((Room) data.item).sourceType)) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(ResourceUtils.getString(R.string.jcf));
                    } else if ("city".equals(((Room) data.item).sourceType)) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(ResourceUtils.getString(R.string.jce));
                    }
                }

                itemView.setOnClickListener(new RoomClickListener(this, data));
            }
        }

        /**
         * Logs the remind click, then opens ANCHOR_REMIND.
         */
        final void onRemindClick(View view){
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "live_function", "moment")
                    .put("_staging_flag", 1)
                    .submit("live_take_remind_click");

            SchemaHelper.openScheme(itemView.getContext(), ANCHOR_REMIND,"");
        }

        /**
         * Collects every Room in the row, in order, and stamps each Room object with its feed
         * item's request id and logPb, so the models are changed in place. The clicked room's
         * index picks the start page; indexOf returns -1 when the room is missing, and Math.max
         * turns that into 0. Both the presenter and the live service's room list source, when
         * present, get the list before the detail screen starts.
         */
        final void openLiveDetail(FeedItem data, View view){
            List<Room> rooms = new ArrayList<>();
            for (FeedItem item : HorFollowLiveFeedViewHolder.this.data) {
                if (item.item instanceof Room) {
                    Room room = (Room) item.item;
                    room.requestId = item.requestId();
                    room.logPb = item.logPb();
                    rooms.add(room);
                }
            }
            int dataPosition = Math.max(rooms.indexOf(data.item), 0);
            RoomListProvider dataProvider = RoomListProviders.newFollowListProvider(rooms);
            dataSource.setCurrentRoomList(dataProvider);
            if (GraphProvider.combinationGraph().provideIHSLiveService().getRoomListDataSource() != null) {
                GraphProvider.combinationGraph().provideIHSLiveService().getRoomListDataSource().setCurrentRoomList(RoomListProviders.newFixedRoomListProvider(rooms));
            }

            // Ids follow the same order as rooms, so dataPosition indexes both; for a click on the
            // third room it is 2.
            long[] roomIds = new long[rooms.size()];
            for (int j = 0; j < rooms.size(); j++) {
                roomIds[j] = rooms.get(j).getId();
            }

            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "moment");
            bundle.putLong("live.intent.extra.USER_FROM", 2L);
            bundle.putString("live.intent.extra.REQUEST_ID", rooms.get(dataPosition).requestId);
            bundle.putString("live.intent.extra.LOG_PB", rooms.get(dataPosition).logPb);
            bundle.putString("log_pb", rooms.get(dataPosition).logPb);
            Intent intent = LiveDetailActivity.buildMultiIntent(context, dataPosition, roomIds, "moment", null, 2, false, bundle);

            // When no intent is built, nothing opens.
            if (intent != null) {
                context.startActivity(intent);
            }

        }
    }
}
