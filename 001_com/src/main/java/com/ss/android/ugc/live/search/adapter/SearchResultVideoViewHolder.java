/*
 * Shows one video search result as a grid cell with a cover, the author's avatar, a
 * keyword-highlighted title and author name, and a like count. The constructor injects the detail
 * jumper and binds the views before any bind call. bind reads an ItemCell from the FeedItem and
 * keeps its media, feed key and item for later clicks. It also registers this holder as click
 * listener on the cover, avatar and name. Clicks go through VideoViewHolderClickLancet, which
 * calls handleClick and then logs the click.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholders;
import com.ss.android.ugc.live.feed.util.FeedCoverHeightUtils;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.search.v2.highlight.KeywordHighlighter;
import com.ss.android.ugc.live.search.v2.model.card.ItemCell;

import dagger.MembersInjector;

import javax.inject.Inject;

public class SearchResultVideoViewHolder extends BaseViewHolder2<FeedItem> implements
        View.OnClickListener {
    @BindView(R.id.h4t)
    ImageView videoCover;
    @BindView(R.id.h29)
    HSImageView userAvater;
    @BindView(R.id.h5v)
    TextView videoTitle;
    @BindView(R.id.fhe)
    TextView likeNum;
    @BindView(R.id.h34)
    TextView userName;

    /**
     * Filled by the members injector during construction and read only when the cover is clicked.
     */
    @Inject
    DetailIntentFactory detailActivityJumper;
    private Media media;
    private ItemCell searchModel;

    public SearchResultVideoViewHolder(View itemView,
            MembersInjector<SearchResultVideoViewHolder> injector, String tabName) {
        super(itemView);
        // Injection runs before ButterKnife binding. Both must be done before bind or any click,
        // because handleClick uses the jumper and the bound views.
        injector.injectMembers(this);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.tabName = tabName;
    }

    private String tabName;
    private Context context;
    /**
     * Gap in pixels between the two grid columns, one dp. It is computed once when the class loads
     * and shared by every holder.
     */
    protected static int itemMargin = ResourceUtils.dp2Px(1.0f);
    private FeedDataKey feedDataKey;
    private FeedItem feedItem;

    @Override
    public void bind(FeedItem item, int index) {
        // A null item is skipped, so the holder keeps the previous row's data and listeners.
        if (item != null) {
            feedItem = item;
            // The cast expects an ItemCell payload. The media and its author are read without null
            // checks, so both must be present.
            ItemCell model = (ItemCell) item.object;
            searchModel = model;
            feedDataKey = model.getFeedDataKey();
            media = model.mMedia;
            FrescoImages.bindAvatar(userAvater, media.getAuthor().getAvatarMedium());
            KeywordHighlighter.setKeyWordsColorHighlight(media.title(), model.highlightArray, videoTitle);
            bindLikeNum(media);
            KeywordHighlighter.setKeyWordsColorHighlight(media.getAuthor().getNickName(), model.highlightArray, userName);
            // The same listener is set on three views on every bind. handleClick tells the views
            // apart by their ids.
            videoCover.setOnClickListener(this);
            userAvater.setOnClickListener(this);
            userName.setOnClickListener(this);
            bindCover();
        }
    }

    protected void bindCover() {
        // Two columns split the screen width minus the gap. For a 1080 px screen and a 3 px gap,
        // (1080 - 3) / 2 gives 538 after integer division.
        int width = (ResourceUtils.getScreenWidth() - itemMargin) / 2;
        int height = FeedCoverHeightUtils.getCoverHeightAB(media, width);
        setCoverSize(width, height);
        // Without a video model the cover size is still set, but no image or placeholder is
        // loaded, so the view keeps what it last showed.
        if (media.getVideoModel() != null) {
            ImageModel imageModel = media.getVideoModel().getCoverModel();
            ImageLoadUtils.loadImage(videoCover, imageModel, width, height);
            // The placeholder background comes from the cover's average color and is set only when
            // a cover model exists.
            if (media.getVideoModel().getCoverModel() != null) {
                videoCover.setBackgroundDrawable(
                    FeedPlaceholders.getPlaceholderColor(media.getVideoModel().getCoverModel().avgColor));
            }
        }
    }

    private void bindLikeNum(Media media) {
        // When the media or its stats are missing, the label keeps its previous visibility and
        // text.
        if (media != null && media.getItemStats() != null) {
            int newLikeNum = media.getItemStats().getDiggCount();
            // A zero count hides the label with INVISIBLE, which keeps its space so the layout
            // does not shift. The text is still set below.
            if (newLikeNum == 0) {
                likeNum.setVisibility(View.INVISIBLE);
            } else {
                likeNum.setVisibility(View.VISIBLE);
            }
            String str = String.format("%s", DisplayCountUtils.getDisplayCount(newLikeNum));
            likeNum.setText(str);
        }
    }

    @Override
    public void onClick(View v) {
        VideoViewHolderClickLancet.onClickView(this, v);
    }

    public void handleClick(View v) {
        // A cover click opens the detail page with the stored feed key and item, source
        // "recommend_video", the key's label as v1 source, the original query, the tab name, and
        // the cover as zoom view.
        if (v.getId() == R.id.h4t) {
            detailActivityJumper.with(itemView.getContext(), feedDataKey, feedItem, "recommend_video")
                    .v1Source(feedDataKey.getLabel())
                    .searchContent(searchModel.getOriginQuery())
                    .tabContent(tabName)
                    .zoomView(videoCover)
                    .jump();
        } else if (v.getId() == R.id.h29 || v.getId() == R.id.h34) {

            UserProfileActivity.startActivity(context,
                    media.getAuthor().getId(),
                    media.getAuthor().getEncryptedId(),
                    "recommend_video",
                    false,
                    false);
        }
    }

    private void setCoverSize(int w, int h) {
        ViewGroup.LayoutParams lp = videoCover.getLayoutParams();
        // Layout params change only when the size differs, which spares a layout request for a
        // recycled cell of the same size. The crop scale type is applied only on that path.
        if (lp.width != w || lp.height != h) {
            lp.width = w;
            lp.height = h;

            videoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoCover.setLayoutParams(lp);
        }
    }
}
