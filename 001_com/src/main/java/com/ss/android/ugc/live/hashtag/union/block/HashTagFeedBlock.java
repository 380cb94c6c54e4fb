/*
 * Shows a paged video feed for a hashtag, a music track or a duet item, and reports each video
 * shown. The block implements FeedDataParams itself, so url(), event(), pageSize() and
 * prefetchSize() describe which list to fetch. loadFeed hands the block to the injected factory,
 * obtains a BaseFeedDataViewModel and wires it, with the RecyclerView and MusicUnionAdapter, into
 * a FeedOwnerAdapter. The arrival of HashTag, Music or DuetInfo data, or a non-empty extra URL,
 * triggers loadFeed, which builds all of this once. Lifecycle and visibility events are forwarded
 * to the adapter, and onItemShow sends two analytics events per shown item.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.feed.adapter.FeedOwnerAdapter;
import com.ss.android.ugc.live.feed.ItemShowListener;
import com.ss.android.ugc.live.feed.ui.FeedItemDecoration;
import com.ss.android.ugc.live.feed.viewmodel.BaseFeedDataViewModel;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams;
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionAdapter;
import com.ss.android.ugc.live.widget.FixFlingRecyclerView;

import javax.inject.Inject;

public class HashTagFeedBlock extends LightBlock implements ItemShowListener, FeedDataParams {
    @Inject
    MusicUnionAdapter musicVideoAdapter;

    @Inject
    FeedViewModelFactory feedDataViewModelFactory;

    /**
     * Created in onCreateView, so loadFeed and createItemDecoration rely on the view having been
     * built first.
     */
    private RecyclerView recyclerView;
    /**
     * Built in loadFeed and stays null until the first trigger.
     */
    FeedOwnerAdapter feedController;
    private BaseFeedDataViewModel feedDataViewModel;
    /**
     * When true, a HashTag that is not an activity hides the list and never starts loading.
     */
    private boolean hideNonActivityTags;

    public HashTagFeedBlock(boolean hideNonActivityTags) {
        this.hideNonActivityTags = hideNonActivityTags;
    }

    @Override
    public String event() {
        // Page name read from block data under "event_page"; it is also the page field of both
        // show events.
        return getString("event_page");
    }

    @Override
    public int pageSize() {
        // Number of items requested per page from the feed view model.
        return 20;
    }

    @Override
    public int prefetchSize() {
        return 10;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Injected field; the null check keeps lifecycle callbacks harmless if injection has not
        // run.
        if (musicVideoAdapter != null) {
            musicVideoAdapter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicVideoAdapter != null) {
            musicVideoAdapter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (musicVideoAdapter != null) {
            musicVideoAdapter.onStop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        RecyclerView rv = new FixFlingRecyclerView(mContext);
        // -1 is MATCH_PARENT for both width and height.
        rv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        recyclerView = rv;
        return recyclerView;
    }

    /**
     * A HashTag in block data takes precedence over the "extra_hashtag_id" argument.
     */
    private long getHashTagId() {
        HashTag hashTag = getData(HashTag.class);
        if (hashTag != null) {
            return hashTag.getId();
        } else {
            return getLong("extra_hashtag_id");
        }
    }

    /**
     * A Music object in block data takes precedence over the "extra_music_id" argument.
     */
    private long getMusicId() {
        Music music = getData(Music.class);
        if (music != null) {
            return music.getId();
        } else {
            return getLong("extra_music_id");
        }
    }

    /**
     * Returns 0 for non-duet pages, which url() treats as no duet.
     */
    private long getDuetFeedItemId() {
        boolean isDuet = getBoolean("is_duet");
        if (isDuet) {
            return getLong("extra_duet_feed_item_id");
        }
        return 0;
    }

    /**
     * get the extra id of current feed
     */
    @Override
    public long getExtraId() {
        // Duet id first, then hashtag, then music; e.g. no duet, no HashTag, extra_hashtag_id 0
        // and a Music id of 88 gives 88, while a non-positive music id is clamped to 0.
        if (getBoolean("is_duet")) {
            return getLong("extra_duet_feed_item_id");
        }
        long id = getHashTagId();
        if (id > 0) {
            return id;
        } else {
            id = getMusicId();
            return id > 0 ? id : 0;
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Shifts the list's left padding by -2dp while keeping the other three sides; this runs as
        // a side effect when the builder asks for the decoration.
        recyclerView.setPadding(ResourceUtils.dp2Px(-2f), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        return new FeedItemDecoration();
    }

    private boolean dataRequested;

    private void loadFeed() {
        // The flag turns every later trigger into a no-op, so the view model and controller are
        // built at most once even though HashTag, Music, DuetInfo and the URL check can all call
        // in.
        if (!dataRequested) {
            dataRequested = true;
            // The factory is given this block as its params before the view model is requested
            // from it.
            feedDataViewModelFactory.setFeedDataParams(this);
            feedDataViewModel = getViewModel(BaseFeedDataViewModel.class, feedDataViewModelFactory);

            feedController = new FeedOwnerAdapter.Builder()
                    .viewModel(feedDataViewModel)
                    .recyclerView(recyclerView)
                    .feedItemShow(this)
                    .itemDecoration(createItemDecoration())
                    .recyclerViewAdapter(musicVideoAdapter)
                    .enterDetailListener(media -> {
                        // do nothing
                    })
                    .itemDecoration(new MusicUnionAdapter.SpacingItemDecoration())
                    .lifecycleOwner(HashTagFeedBlock.this.getLifeCyclerOwner())
                    .build();
            // Started only after build() has connected the model, list and adapter.
            feedController.start();
            // Duet feeds skip this step. For other feeds, once a page is LOADED, the first media
            // item is published as block data unless a Media is already there, so existing data is
            // never replaced.
            if (!getBoolean("is_duet")) {
                feedDataViewModel.networkStat().observe(HashTagFeedBlock.this.getLifeCyclerOwner(), networkStat -> {
                    if (networkStat == NetworkStat.LOADED) {
                        // type 3 marks a media item in the feed
                        FeedItem firstMedia = feedDataViewModel.find(value -> value != null && value.type == 3);
                        if (firstMedia != null && firstMedia.item != null && getData(Media.class) == null) {
                            putData((Media) firstMedia.item);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        this.getObservableNotNull(HashTag.class).subscribe(data -> {
            if (data != null) {
                // Non-activity tags show the list only when hideNonActivityTags is false.
                if (data.isActivity() || !hideNonActivityTags) {
                    recyclerView.setVisibility(View.VISIBLE);
                    loadFeed();
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        // Music or DuetInfo data loads the feed unconditionally; the hide rule applies only to
        // hashtags.
        this.getObservableNotNull(Music.class).subscribe(data -> {
            loadFeed();
        });

        this.getObservableNotNull(DuetInfo.class).subscribe(data -> {
            loadFeed();
        });

        // Passes the fragment's visible-hint flag through to the adapter.
        getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(data -> {
            if (musicVideoAdapter != null) {
                musicVideoAdapter.onUserVisible(data);
            }
        });

        // An explicit URL already defines the feed, so loading starts without waiting for any
        // model data.
        if (!TextUtils.isEmpty(getString("com.ss.android.ugc.live.intent.extra_url"))) {
            loadFeed();
        }
    }

    @Override
    public void onItemShow(FeedItem data, long watchDuration) {
        // Only items holding a Media are reported; all others are ignored.
        if (data != null && data.item instanceof Media) {
            Media media = (Media) data.item;
            long userId = 0L;
            if (media.getAuthor() != null) {
                userId = media.getAuthor().getId();
            }
            // True only when the video model, its cover model and the loaded cover image are all
            // present.
            boolean videoCateLoadSuc = media.getVideoModel() != null
                    && media.getVideoModel().getCoverModel() != null
                    && media.getVideoModel().getCoverModel().isImageLoaded();

            // user_id stays 0 when the media has no author; the music and hashtag fields are added
            // only when those objects exist.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", event())
                    .put("user_id", userId)
                    .put("event_module", "video")
                    .put("time", watchDuration)
                    .put("_staging_flag", 1)
                    .put("load_success", videoCateLoadSuc ? 1 : 0)
                    .put("request_id", data.resId)
                    .put("log_pb", data.logPb)
                    .put("video_id", media.getId())
                    .putif(media.getMusic() != null, r -> r
                            .put("music", media.getMusic().getMusicName())
                            .put("music_id", media.getMusic().getId())
                    )
                    .putif(media.getHashTag() != null, r -> r
                            .put("hashtag_content", media.getHashTag().getTitle())
                            .put("hashtag_id", media.getHashTag().getId()))
                    .submit("video_show");

            // A second event for the same show, with load_success sent as the strings "1"/"0" and
            // the watch time as its extra value.
            EventFactory.newEvent("video_show", event(), media.getId())
                    .extraValue(watchDuration)
                    .put("request_id", data.resId)
                    .put("load_success", videoCateLoadSuc ? "1" : "0")
                    .put("log_pb", data.logPb)
                    .submit();
        }
    }

    @Override
    public String url() {
        // Precedence is the explicit URL, then the duet, hashtag and music ids; if none is
        // positive, the empty string is returned. For example, no URL, not a duet and hashtag id
        // 123 gives "/hotsoon/hashtag/123/items/".
        String url = getString("com.ss.android.ugc.live.intent.extra_url");
        if (TextUtils.isEmpty(url)) {
            long duetdId = getDuetFeedItemId();
            if (duetdId > 0) {
                return TimeFormatUtils.format("/hotsoon/item/%d/duet_items/", duetdId);
            }

            long hashTagId = getHashTagId();
            if (hashTagId > 0) {
                return TimeFormatUtils.format("/hotsoon/hashtag/%d/items/", hashTagId);
            }

            long musicId = getMusicId();
            if (musicId > 0) {
                return TimeFormatUtils.format("/hotsoon/song/%d/items/", musicId);
            } else {
                return "";
            }
        }

        return url;
    }
}
