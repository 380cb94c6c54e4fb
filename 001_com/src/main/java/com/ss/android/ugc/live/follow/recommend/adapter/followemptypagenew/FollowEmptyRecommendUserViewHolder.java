/*
 * Shows one recommended user on the empty follow page with up to three video covers, and reports
 * cover shows and profile clicks. The constructor finds the cover views, adjusts the layout and
 * reads a feed key, a playable LiveData and log info from the first payload entry. bind stores the
 * SearchItem, its log info and its medias, posts the cover binding and stamps bindTime. unbind
 * cancels cover loads and sends a show event per media with the time since bind. A cover tap
 * reaches the twin onClick handler through the click lancet, which hands the media to a
 * MediaClickListener or opens the detail page.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew;

import android.arch.lifecycle.LiveData;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.common.utility.Lists;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.BaseUser;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.EventParams;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.moc.MediaTypeUtils;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.live.search.v2.MediaClickListener;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Inject;

public class FollowEmptyRecommendUserViewHolder extends FollowViewHolder implements View.OnClickListener {
    /**
     * Set from the payload; when present it replaces the per-user key the click handler builds.
     */
    private FeedDataKey feedDataKey;
    private LiveData<IPlayable> playableLiveData;
    private SearchItem recommendItem;
    /**
     * Medias behind the covers; index 0, 1 and 2 match coverViews and are read by the click
     * handler, sendProfileClick and unbind.
     */
    private List<Media> medias;
    private MediaClickListener mediaClickListener;
    /**
     * Wall-clock milliseconds at bind; unbind subtracts it to get each show event's stay time.
     */
    private long bindTime;

    /**
     * coverViews[i] is looked up by coverId[i]; both arrays hold three entries, which caps the
     * covers shown at three.
     */
    public final ImageView[] coverViews = new ImageView[3];
    public final int[] coverId = new int[] {R.id.ew7, R.id.gc1, R.id.gms};

    private View coverContainer;
    private View actionView;

    @Inject
    DetailIntentFactory detailActivityJumper;

    @Inject
    FeedDataManager feedDataManager;

    private User user2;

    public FollowEmptyRecommendUserViewHolder(View itemView, MembersInjector<FollowEmptyRecommendUserViewHolder> injector, Object... payload) {
        super(itemView, null, injector, payload);
        for (int i = 0; i < coverId.length; i++) {
            coverViews[i] = itemView.findViewById(coverId[i]);
        }
        coverContainer = itemView.findViewById(R.id.elc);
        itemView.findViewById(R.id.h2w).setVisibility(View.GONE);
        LinearLayout.LayoutParams fc = (LinearLayout.LayoutParams) itemView.findViewById(R.id.fmz).getLayoutParams();
        fc.topMargin = ResourceUtils.dp2Px(8.0f);
        actionView = itemView.findViewById(R.id.eue);
        // readBundleArgs reads payload[0], so at least one payload entry is required; an empty
        // array throws ArrayIndexOutOfBoundsException.
        readBundleArgs(payload);
    }

    @Override public void unbind() {
        super.unbind();
        for (int i = 0; i < coverViews.length; i++) {
            ImageLoadUtils.cancelRequest(coverViews[i]);
        }
        reportMediaShow(medias);
    }

    public void setListener(MediaClickListener listener) {
        mediaClickListener = listener;
    }

    private void saveLogInfo(SearchItem searchItem) {
        // Only a FeedItem carries logPb and resId; for any other SearchItem the previous logPb and
        // requestId are kept.
        if (searchItem instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) searchItem;
            logPb = feedItem.logPb;
            requestId = feedItem.resId;
        }
    }

    private void reportMediaShow(List<Media> medias) {
        if (!Lists.isEmpty(medias)) {
            for (Media media : medias) {
                // Each media is timed inside the loop: bound at 1000 ms and unbound at 4000 ms,
                // every media reports about 3000 ms.
                long duration = System.currentTimeMillis() - bindTime;
                reportVideoShowEvent(duration, media);
            }
        }
    }

    @Override public void bind(SearchItem SearchItem, int position) {
        // A null item is ignored entirely, including super.bind, so the holder keeps its previous
        // state.
        if (SearchItem != null) {
            // Assigned before super.bind, so a bindDesc call made from the parent's bind reads
            // this item, not the previous one.
            this.recommendItem = SearchItem;
            saveLogInfo(SearchItem);
            super.bind(SearchItem, position);
            if (!Lists.isEmpty(SearchItem.getMedias())) {
                bindCovers(SearchItem.getMedias());
            }
            user2 = SearchItem.getUser();
            bindTime = System.currentTimeMillis();
        }
    }

    private void bindCovers(final List<Media> medias) {
        this.medias = medias;
        if (medias != null && !medias.isEmpty()) {
            coverContainer.setVisibility(View.VISIBLE);
        } else {
            coverContainer.setVisibility(View.GONE);
        }
        // Binding is posted to the container's queue instead of run now; bindCover sizes each
        // image request from getWidth(), which is 0 until the view has been laid out.
        coverContainer.post(new Runnable() {
            @Override public void run() {
                // With two medias, covers 0 and 1 are bound and the second loop hides cover 2;
                // with five, only the first three are bound and the second loop does nothing.
                for (int i = 0; i < medias.size() && i < coverId.length; i++) {
                    bindCover(coverViews[i], medias.get(i));
                }
                for (int i = medias.size(); i < coverId.length; i++) {
                    coverViews[i].setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void readBundleArgs(Object... payload) {
        // Only an EventParams in payload[0] is read; anything else leaves feedDataKey and
        // playableLiveData null. A stored feed_data_key of another type throws ClassCastException
        // here.
        if (payload[0] instanceof EventParams) {
            EventParams eventParams = (EventParams) payload[0];
            feedDataKey = (FeedDataKey) eventParams.get("feed_data_key");
            playableLiveData = (LiveData<IPlayable>) eventParams.get("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE");
            saveLogInfo(eventParams.getStore());
        }
    }

    @Override protected void bindDesc(User user) {
        // The text comes from the bound item's recommend reason rather than from the user, so
        // recommendItem must be set before this runs or it throws NullPointerException.
        descTv.setText(recommendItem.getRecommendReason());
    }

    public void FollowEmptyRecommendUserViewHolder__onClick$___twin___(View view) {
        Media media = null;
        // The tapped cover's id picks the media index: ew7 gives 0, gc1 gives 1, gms gives 2. Any
        // other id leaves media null, and the click does nothing.
        if (view.getId() == R.id.ew7) {
            media = medias.get(0);
        } else if (view.getId() ==  R.id.gc1) {
            media = medias.get(1);
        } else if (view.getId() ==  R.id.gms) {
            media = medias.get(2);
        }
        if (media != null) {
            if(mediaClickListener != null){
                mediaClickListener.onClickMedia(media, this);
            }else{
                model.getUser().getId();
                String secUserId = model.getUser().getEncryptedId();
                // The default key points at this user's published list, keyed by the encrypted
                // user id; a feedDataKey from the payload takes precedence.
                UrlBuilder builder = new UrlBuilder("/hotsoon/item/profile/published_list/");
                builder.addParam("to_user_id", secUserId);
                FeedDataKey cardKey = FeedDataKey.buildKey("follow_recommend", builder.build(), -1L);
                if (feedDataKey != null) {
                    cardKey = feedDataKey;
                }
                // Opens the detail page for the tapped media with v1 source empty_moment and the
                // holder's eventPage as enter_from.
                DetailIntentFactory.with(itemView.getContext(), cardKey, media, "video", feedDataManager).v1Source("empty_moment").putExtraInfo("enter_from", eventPage).jump();
            }
        }
    }

    @Override protected void sendProfileClick(String actionType) {
        // The profile click is reported against the first cover's media; with no medias nothing is
        // reported.
        if (!Lists.isEmpty(medias)) {
            reportProfileClick(medias.get(0), actionType);
        }
    }

    @Override public void onClick(View view) {
        FollowEmptyRecommendUserClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    public void bindCover(ImageView coverView, final Media media) {
        if (coverView != null && media != null && media.getVideoModel() != null) {
            // Each bound cover gets this holder as click listener and is made visible again,
            // undoing an INVISIBLE set by an earlier bind with fewer medias. A media without a
            // video model leaves the view untouched.
            coverView.setOnClickListener(this);
            coverView.setVisibility(View.VISIBLE);
            media.getVideoModel().setCoverType(VideoModel.CoverType.MEDIUM);
            // Requests the medium cover at the view's width and 1.33 times that height, truncated
            // to int: a 300 px wide view asks for 399 px.
            ImageLoadUtils.loadImage(coverView, media.getVideoModel().getCoverMediumModel(), coverView.getWidth(), (int) (1.33 * coverView.getWidth()), R.drawable.c0n, null);
        }
    }

    private void reportVideoShowEvent(long stayTime, Media media) {
        // Nothing is sent for a null media or a stay time of 0 or less, such as an unbind in the
        // same millisecond as bind.
        if (media != null && stayTime > 0) {
            // Music, hashtag and circle fields are added through putif, each guarded by a null
            // check on that part of the media.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", eventPage).putIfNotNull(media.getAuthor(), "user_id", BaseUser::getId).put("event_module", "video").putSource(source).with(media).put("video_id", media.getId()).put("time", stayTime).put("load_success", 1).put("request_id", requestId).put("log_pb", logPb).put("_staging_flag", 1).put("video_type", MediaTypeUtils.getMediaType(media)).
            putif(media.getMusic() != null, builder ->
                        builder.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId())
            ).putif(media.getHashTag() != null, builder ->
                        builder.put("hashtag_content", media.getHashTag().getTitle())
            ).putif(media.getCircle() != null ? true : false, builder ->
                        builder.put("circle_id", media.getCircle().getId())
            ).submit("video_show");
            EventFactory.newEvent("video_show", "empty_moment", media.getId()).extraValue(stayTime).put("request_id", requestId).put("video_type", MediaTypeUtils.getMediaType(media)).put("log_pb", logPb).put("load_success", 1).submit();
        }
    }

    private void reportProfileClick(Item item, String actionType) {
        if (item != null && item.author() != null) {
            // isAd lets EventNameFormatter pick the ad or normal form of each event name. The V3
            // click submits the enter_profile form, and the EventFactory event submits the
            // other_profile form.
            final boolean isAd = AdHelper.isAd(item);
            String oldEvent = "other_profile";
            String oldEvent2 = "enter_profile";
            final String newEvent = EventNameFormatter.formatEvent(isAd, oldEvent);
            final String newEvent2 = EventNameFormatter.formatEvent(isAd, oldEvent2);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, eventPage).putModule("author_tab").putEnterFrom(enterFrom).putSource(source).putActionType(actionType).putVideoId(item.getId()).putUserId(item.author().getId()).putRequestId(requestId).putLogPB(logPb).compatibleWithV1().submit(newEvent2);
            EventFactory.newEvent(newEvent, "video_play", item.author().getId()).vid(item.getId()).logPB(logPb).source(eventPage).requestId(requestId).submit();
        }
    }
}
