/*
 * Binds one collected-hashtag row: the title, the video and member counts, an update badge and up
 * to three video cover thumbnails. The badge compares the hashtag's tips time with the last time
 * this hashtag was clicked, read from a preference-backed map keyed by hashtag id. Clicking the
 * row writes the current time into that map, hides the badge, logs a hashtag_click event and opens
 * HashTagUnionActivity. bind must run before any click, because the click path reads the
 * collectionHashTag and hashTag fields that bind sets.
 */
package com.ss.android.ugc.live.hashtag.collection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.cache.CacheMap;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionHashTag;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import java.util.List;

public class CollectionHashTagHolder extends BaseViewHolder2<CollectionHashTag> {
    private CollectionHashTag collectionHashTag;
    private HashTag hashTag;
    @BindView(R.layout.htm)
    View mCoverLayout;
    @BindView(R.id.glc)
    AutoRTLTextView mTagJoinNum;
    @BindView(R.id.glt)
    AutoRTLTextView mTagWorkNum;
    @BindView(R.id.gle)
    AutoRTLTextView mTagName;
    @BindView(R.layout.i_4)
    LinearLayout mHasUpdateLl;

    @BindView(R.layout.i_b) ImageView hashTagIcon;
    @BindViews({R.layout.c1z, R.id.gc1, R.id.gms})
    List<ImageView> coverViews;
    @BindView(R.layout.bxb)
    View divider;
    /**
     * Its length of three caps how many covers bindCovers fills, and it is indexed in parallel
     * with coverViews.
     */
    private final int[] coverViewIds = {R.id.ew7, R.id.gc1, R.id.gms};

    public CollectionHashTagHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reads the stored map and creates an empty one when none is stored. It records the current
     * time in milliseconds under the hashtag id, then writes the whole map back so the next
     * hasNewUpdate call sees the click.
     */
    private void recordClickTime(long hashTagId) {
        CacheMap<Long, Long> lastClickCircleTime = PreferenceKeys.LAST_CLICK_HASH_CIRCLE_TIME.getValue();
        if (lastClickCircleTime == null) {
            lastClickCircleTime = new CacheMap<>();
        }
        lastClickCircleTime.put(hashTagId, System.currentTimeMillis());
        PreferenceKeys.LAST_CLICK_HASH_CIRCLE_TIME.setValue(lastClickCircleTime);
    }

    private void openHashTag(CollectionHashTag collectionHashTag) {
        // Hides the badge right away instead of waiting for the next bind to re-evaluate it.
        mHasUpdateLl.setVisibility(View.INVISIBLE);
        recordClickTime(collectionHashTag.getHashtag().getId());
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "my_collection").put("hashtag_content", hashTag.getTitle())
                .put("hashtag_id", hashTag.getId()).submit("hashtag_click");
        HashTagUnionActivity.startHashTag(itemView.getContext(), collectionHashTag.getHashtag(), -1, "my_collection", "", "", "");

    }

    /**
     * Returns true when the tips time, converted to milliseconds, is later than the last recorded
     * click. A hashtag never clicked counts as clicked at 0, so any positive tips time shows the
     * badge. For example, a tips_time of 5 becomes 5000 ms, which gives true against a stored
     * click at 4000 and false against one at 6000.
     */
    private boolean hasNewUpdate(long hashTagId , long tips_time) {
        CacheMap<Long, Long> lastClickCircleTime = PreferenceKeys.LAST_CLICK_HASH_CIRCLE_TIME.getValue();
        long lastShowTime = lastClickCircleTime.get(hashTagId) != null ? lastClickCircleTime.get(hashTagId) : 0;
        // tips time is in seconds, click times are stored in milliseconds
        long currentTime = tips_time * 1000;
        return currentTime > lastShowTime;
    }

    /**
     * With no media the whole cover area is GONE. Otherwise the first min(size, 3) slots get
     * covers and the remaining slots turn INVISIBLE, keeping their space. For example, 2 items
     * fill slots 0 and 1 and hide slot 2, while 5 items fill all three and ignore the rest.
     */
    private void bindCovers(List<Media> cells) {
        if (cells == null || cells.isEmpty()) {
            mCoverLayout.setVisibility(View.GONE);
        } else {
            mCoverLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < cells.size() && i < coverViewIds.length; i++) {
                bindCover(coverViews.get(i), cells.get(i));
            }

            for (int i = cells.size(); i < coverViewIds.length; i++) {
                coverViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns without touching the slot when the view, the media or its video model is null, so
     * the slot keeps its previous visibility and image.
     */
    private void bindCover(ImageView coverView, Media cell) {
        if (coverView == null || cell == null || cell.getVideoModel() == null) {
            return;
        }
        coverView.setVisibility(View.VISIBLE);
        Media media = cell;
        media.getVideoModel().setCoverType(VideoModel.CoverType.MEDIUM);
        // Asks for a 3:4 portrait size derived from the view's current width; for example, a width
        // of 300 gives (int)(300 * 1.33) = 399.
        ImageLoadUtils.loadImage(coverView, media.getVideoModel().getCoverMediumModel(),
                coverView.getWidth(), (int) (coverView.getWidth() * 1.33), R.drawable.c0n, null);
    }

    final void
    onItemClick(View view) {
        openHashTag(collectionHashTag);
    }

    @Override
    public void bind(CollectionHashTag cell, int i) {
        this.collectionHashTag = cell;
        this.hashTag = cell.getHashtag();
        hashTagIcon.setImageResource(R.drawable.clm);
        hashTagIcon.setBackgroundResource(R.drawable.c2d);
        mTagName.setText(hashTag.getTitle());
        String tagWorkNumStr = String.format(ResourceUtils.getString(R.string.jhf),
                String.valueOf(cell.getHashtag().getVideoCount()));
        String tagJoinNumStr = String.format(ResourceUtils.getString(R.string.jgs),
                String.valueOf(cell.getHashtag().getMemberCount()));
        mTagJoinNum.setText(tagJoinNumStr);
        mTagWorkNum.setText(tagWorkNumStr);
        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // previous row's badge state.
        if (hasNewUpdate(cell.getHashtag().getId(), hashTag.getTipsTime())) {
            mHasUpdateLl.setVisibility(View.VISIBLE);
        }else {
            mHasUpdateLl.setVisibility(View.INVISIBLE);
        }
        // Member counts under 100 hide the member text and its divider. A count of 99 hides them
        // and 100 shows them.
        if(cell.getHashtag().getMemberCount() < 100 ) {
            mTagJoinNum.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            mTagJoinNum.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        // Each bind installs a new listener, which routes through HashTagClickLancet to
        // onItemClick, and that method uses the fields assigned above.
        itemView.setOnClickListener(new HashTagClickListener(this));
        bindCovers(cell.getItems());
    }
}
