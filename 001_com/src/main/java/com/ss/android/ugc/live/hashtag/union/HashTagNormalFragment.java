/*
 * Shows one paged video feed for a hashtag, built once from the id, type and event page held in
 * the fragment's arguments. newHashTagNormalFragment packs those arguments; onViewCreated reads
 * them and calls setupFeed, which hands this fragment to the injected FeedViewModelFactory as its
 * FeedDataParams, obtains a BaseFeedDataViewModel and binds it to the RecyclerView through
 * FeedOwnerAdapter with the injected MusicUnionAdapter. After a page has loaded, the first item of
 * type 3 goes to a parent fragment that implements HashTagFirstMediaSink. Each shown item is
 * reported through two analytics calls in onItemShow.
 */
package com.ss.android.ugc.live.hashtag.union;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.live.feed.ItemShowListener;
import com.ss.android.ugc.live.feed.adapter.FeedOwnerAdapter;
import com.ss.android.ugc.live.feed.ui.FeedItemDecoration;
import com.ss.android.ugc.live.feed.viewmodel.BaseFeedDataViewModel;
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionAdapter;

import javax.inject.Inject;

public class HashTagNormalFragment extends InjectableFragment implements ItemShowListener, FeedDataParams {
    private RecyclerView recyclerView;
    private long hashtagId;
    private String type;
    private String eventPage;
    /**
     * Set on the first setupFeed run, so a later onViewCreated does not build a second view model
     * and adapter for the same fragment.
     */
    private boolean initialized;

    @Inject
    FeedViewModelFactory feedDataFactory;
    FeedOwnerAdapter feedAdapter;
    private BaseFeedDataViewModel viewModel;
    @Inject MusicUnionAdapter musicVideoAdapter;

    /**
     * Event page from the "event_page" argument; null until onViewCreated has read the arguments,
     * and used as the page of both show events.
     */
    @Override public String event() {
        return eventPage;
    }

    /**
     * Stays null until setupFeed has run, which happens only when the fragment has arguments.
     */
    public BaseFeedDataViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Page size and prefetch size reach the feed factory through FeedDataParams; both are fixed at
     * 10 items.
     */
    @Override public int pageSize() {
        return 10;
    }

    @Override public int prefetchSize() {
        return 10;
    }

    /**
     * Yields hashtagId as read from the "id" argument; an id of 0 gives 0L, the same value.
     */
    @Override public long getExtraId() {
        if (hashtagId != 0) {
            return hashtagId;
        } else {
            return 0L;
        }
    }

    /**
     * Pause, resume and stop are forwarded to the injected adapter; the null checks cover a
     * fragment whose injection has not run.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(musicVideoAdapter!=null){
            musicVideoAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(musicVideoAdapter!=null){
            musicVideoAdapter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(musicVideoAdapter!=null) {
            musicVideoAdapter.onStop();
        }
    }

    /**
     * Moves the left padding to -2dp, converted to pixels by ResourceUtils.dp2Px, keeps the top,
     * right and bottom padding, then supplies the feed's item decoration. It reads recyclerView,
     * so it can only run after onViewCreated has found the view.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.setPadding(ResourceUtils.dp2Px(-2.0f), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        return new FeedItemDecoration();
    }

    /**
     * Builds the feed request path from hashtagId and type; with a null type or an id of 0 it
     * returns an empty string instead of a path.
     */
    @Override
    public String url() {
        if (type != null && hashtagId != 0) {
            return TimeFormatUtils.format("/hotsoon/hashtag/%d/items/?type=%s", hashtagId, type);
        } else {
            return "";
        }
    }

    private void setupFeed() {
        if (!initialized) {
            // Type "new" maps to "recent" and anything else, null included, to "top"; onItemShow
            // uses the same mapping.
            Bundle eventBundle = new Bundle();
            eventBundle.putString("source", TextUtils.equals(type, "new") ? "recent" : "top");
            initialized = true;
            // Registering this fragment first means the factory holds the page sizes, url and
            // event when it creates the view model on the next line.
            feedDataFactory.setFeedDataParams(this);
            viewModel = ViewModelProviders.of(this, feedDataFactory).get(BaseFeedDataViewModel.class);
            feedAdapter = new FeedOwnerAdapter.Builder()
                    .viewModel(viewModel)
                    .recyclerView(recyclerView)
                    .feedItemShow(this)
                    .itemDecoration(createItemDecoration())
                    .recyclerViewAdapter(musicVideoAdapter)
                    .eventBundle(eventBundle)
                    .enterDetailListener(feedItem -> {

                    })
                    .itemDecoration(new MusicUnionAdapter.SpacingItemDecoration())
                    .lifecycleOwner(this)
                    .build();
            feedAdapter.start();
            // observeForever is not bound to the fragment's lifecycle, so this callback keeps
            // running for as long as the view model's LiveData holds it.
            viewModel.networkStat().observeForever(networkStat -> {
                if (networkStat == NetworkStat.LOADED) {
                    // Only the first item whose type is 3 is taken, and its payload is cast to
                    // Media, so such items are expected to carry a Media.
                    FeedItem hashtagFirstFeedItem = viewModel.find(mediaFeedItem -> mediaFeedItem != null && mediaFeedItem.type == 3);
                    // Nothing happens when the parent fragment is missing or does not implement
                    // HashTagFirstMediaSink.
                    if(hashtagFirstFeedItem!= null && hashtagFirstFeedItem.item != null && getParentFragment() instanceof HashTagFirstMediaSink) {
                        ((HashTagFirstMediaSink)getParentFragment()).setHashtagFirstMedia((Media) hashtagFirstFeedItem.item);
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The RecyclerView is looked up first because setupFeed and createItemDecoration both use
        // it.
        recyclerView = (RecyclerView) view.findViewById(R.id.fhy);
        super.onViewCreated(view, savedInstanceState);
        Bundle extras = getArguments();
        // Without arguments the feed is never built and viewModel stays null.
        if (extras != null) {
            hashtagId = extras.getLong("id");
            type = extras.getString("type");
            eventPage = extras.getString("event_page");
            setupFeed();
        }
    }

    @Override
    public void onItemShow(FeedItem item, long showTime) {
        // Items whose payload is not a Media are not reported.
        if (item != null && item.item instanceof Media) {
            Media media = (Media) item.item;
            // Author id and cover load state fall back to 0 and false when the author, video model
            // or cover model is missing.
            long uid = 0;
            if (media.getAuthor() != null) {
                uid = media.getAuthor().getId();
            }
            boolean isImageLoaded = false;
            if (media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null) {
                isImageLoaded = media.getVideoModel().getCoverModel().isImageLoaded();
            }

            String hashTagSource = TextUtils.equals(type, "new")? "recent" : "top";
            // Module and source both get the recent/top value; putif adds the music and hashtag
            // fields only when the media carries them, so its lambdas never read a null music or
            // hashtag.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", event())
                    .put("user_id", uid)
                    .put("event_module", hashTagSource)
                    .put("time", showTime)
                    .put("_staging_flag", 1)
                    .put("load_success", isImageLoaded ? 1 : 0)
                    .put("request_id", item.resId)
                    .put("log_pb", item.logPb)
                    .put("video_id", media.getId())
                    .put("source", hashTagSource)
                    .putif(media.getMusic() != null, v3Utils -> v3Utils.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId()))
                    .putif(media.getHashTag() != null, v3Utils -> v3Utils.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId())).submit("video_show");
            // Second record of the same show, with showTime as its extra value and load_success as
            // the string "1" or "0" rather than the integer the first event uses.
            EventFactory.newEvent("video_show", event(), media.getId()).extraValue(showTime).put("request_id", item.resId).put("load_success", isImageLoaded ? "1" : "0").put("log_pb", item.logPb).submit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the layout_ attributes on the layout's root are not resolved
        // against a container.
        return inflater.inflate(R.layout.hug, null, false);
    }

    /**
     * The "id", "type" and "event_page" keys must match the ones onViewCreated reads.
     */
    public static HashTagNormalFragment newHashTagNormalFragment(long id, String type, String eventPage) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("type", type);
        bundle.putString("event_page", eventPage);
        HashTagNormalFragment fragment = new HashTagNormalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
