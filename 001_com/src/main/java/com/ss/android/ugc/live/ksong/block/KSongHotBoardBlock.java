/*
 * Shows a two-column feed of karaoke hot videos for one aggregation id taken from the block data,
 * and logs each video as it appears. onCreate reads the id and finishes the block when it is zero.
 * onViewCreated then builds the feed once through setupFeed, which hands this block to the
 * view-model factory as its FeedDataParams, so url(), event(), pageSize() and prefetchSize() shape
 * the requests. When loading reaches LOADED and the repository extra carries an image model,
 * putData publishes it to the block data, where KSongHotImgBlock observes ImageModel values. Item
 * shows arrive through onItemShow, which submits two show events for each media item.
 */
package com.ss.android.ugc.live.ksong.block;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.feed.adapter.FeedOwnerAdapter;
import com.ss.android.ugc.live.feed.ItemShowListener;
import com.ss.android.ugc.live.feed.ui.FeedItemDecoration;
import com.ss.android.ugc.live.feed.viewmodel.BaseFeedDataViewModel;
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionAdapter;
import com.ss.android.ugc.live.ksong.adapter.KSongHotFeedAdapter;
import com.ss.android.ugc.live.widget.FixFlingRecyclerView;

import javax.inject.Inject;

public class KSongHotBoardBlock extends InjectableBlock2 implements ItemShowListener, FeedDataParams {
    @Inject
    KSongHotFeedAdapter hotFeedAdapter;
    @Inject
    FeedViewModelFactory feedDataFactory;

    private RecyclerView recyclerView;
    private BaseFeedDataViewModel feedViewModel;
    /**
     * Built in setupFeed and left null until then; it is package-private rather than private.
     */
    FeedOwnerAdapter feedAdapter;
    /**
     * Zero is treated as missing, and onCreate finishes the block before any view is made in that
     * case.
     */
    private long aggregationId;
    /**
     * Guards setupFeed so the view model and adapter are created only on the first call, even if
     * onViewCreated runs again.
     */
    private boolean dataRequested;

    @Override
    public String event() {
        return "karaoke_hot_board";
    }

    @Override
    public long getExtraId() {
        return this.aggregationId;
    }

    @Override
    public int pageSize() {
        return 20;
    }

    @Override
    public int prefetchSize() {
        return 10;
    }

    @Override
    public boolean onCreate() {
        this.aggregationId = this.getLong("aggregation_id");
        // A zero id means there is no board to load, so the block finishes and returns false
        // instead of going on with super.onCreate().
        if (this.aggregationId == 0L) {
            this.finish();
            return false;
        }
        return super.onCreate();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        this.setupFeed();
        // A configuration change only rebinds the existing items through notifyDataSetChanged; it
        // does not request new data.
        this.getObservable("configuration_changed_event").subscribe((Object object) -> {
            if (KSongHotBoardBlock.this.hotFeedAdapter != null) {
                KSongHotBoardBlock.this.hotFeedAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String url() {
        return TimeFormatUtils.format("/hotsoon/music/karaoke_hot_videos/%s/", this.aggregationId);
    }

    /**
     * Runs while the adapter builder is being set up, so recyclerView must already exist from
     * onCreateView; it shifts the list 2 dp left with negative left padding and keeps the other
     * paddings.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        this.recyclerView.setPadding(ResourceUtils.dp2Px(-2.0F), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
        return new FeedItemDecoration();
    }

    // Builds the feed only once per block instance.
    private void setupFeed() {
        if (!this.dataRequested) {
            this.dataRequested = true;
            // The params must be set before getViewModel, because the factory builds the view
            // model from this block's url, page size and prefetch size.
            this.feedDataFactory.setFeedDataParams(this);
            this.feedViewModel = this.getViewModel(BaseFeedDataViewModel.class, this.feedDataFactory);
            // Two columns (spanSize 2) with two item decorations; the enter-detail callback is
            // empty, so opening an item does nothing extra here.
            this.feedAdapter = new FeedOwnerAdapter.Builder().viewModel(this.feedViewModel).recyclerView(this.recyclerView).feedItemShow(this).itemDecoration(this.createItemDecoration()).recyclerViewAdapter(this.hotFeedAdapter).spanSize(2).enterDetailListener(extras -> {
            }).itemDecoration(new MusicUnionAdapter.SpacingItemDecoration()).lifecycleOwner(this.getLifeCyclerOwner()).build();
            this.feedAdapter.start();
            this.feedViewModel.networkStat().observe(this.getLifeCyclerOwner(), (networkStat) -> {
                // Both conditions are needed: a loaded page without an extra image model publishes
                // nothing.
                if (networkStat == NetworkStat.LOADED && this.feedViewModel.feedRepository().extra().imageModel != null) {
                    this.putData(this.feedViewModel.feedRepository().extra().imageModel);
                }

            });
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.recyclerView = new FixFlingRecyclerView(this.mContext);
        // -1 is MATCH_PARENT in both directions, so the list fills the block's container.
        this.recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return this.recyclerView;
    }

    @Override
    public void onItemShow(FeedItem feedItem, long duration) {
        // Null items and items that are not Media, such as other feed kinds, are ignored and
        // produce no event.
        if (feedItem != null && feedItem.item instanceof Media) {
            Media media = (Media) feedItem.item;
            // Stays 0 when the media has no author, so the event still carries a user_id field.
            long authorId = 0L;
            if (media.getAuthor() != null) {
                authorId = media.getAuthor().getId();
            }

            // Counts as loaded only when the video model, its cover model and the cover image load
            // flag are all present and true.
            boolean loaded = media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null && media.getVideoModel().getCoverModel().isImageLoaded();
            V3Utils.EventBuilder v3Event = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", this.event()).put("user_id", authorId).put("event_module", "video").put("time", duration).put("_staging_flag", 1).put("load_success", loaded ? 1 : 0).put("request_id", feedItem.resId).put("log_pb", feedItem.logPb).put("video_id", media.getId());
            // Music, hashtag and chat-topic fields are added only when that object exists on the
            // media.
            if (media.getMusic() != null) {
                v3Event.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
            }

            if (media.getHashTag() != null) {
                v3Event.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
            }

            if (media.getVideoChatTopicInfo() != null) {
                v3Event.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
            }

            v3Event.submit("video_show");
            // A second, older-style event is sent for the same show, with load_success as the
            // strings "1" or "0" rather than numbers.
            EventFactory.newEvent("video_show", this.event(), media.getId()).extraValue(duration).put("request_id", feedItem.resId).put("load_success", loaded ? "1" : "0").put("log_pb", feedItem.logPb).submit();
        }
    }
}
