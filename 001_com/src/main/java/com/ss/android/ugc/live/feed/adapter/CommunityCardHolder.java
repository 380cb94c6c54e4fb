/*
 * Shows a feed card for a community (Circle) item. bind() sizes the card, loads its background,
 * fills in the title, member count, button text and member avatars, and logs a card-show event.
 * The circle and feedItem that bind() stores are read later by the click handlers, so those
 * handlers act on the last bound item. Tapping the card opens CommunityActivity and logs a click.
 * The dislike icon removes the item through the shared FeedDataManager, shows a toast and logs a
 * dislike event.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.analytics.CountFormatter;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.adapter.circle.CircleEventLogger;
import com.ss.android.ugc.live.feed.adapter.circle.CircleMemberAvatarView;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.util.FeedCardLayoutUtils;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

public class CommunityCardHolder extends BaseFeedViewHolder {
    @BindView(R.layout.hmh)
    protected View mCardRoot;
    @BindView(R.id.h4t)
    protected HSImageView mCoverView;
    @BindView(R.id.fut)
    protected TextView communityNameTv;
    @BindView(R.id.fq2)
    protected TextView communityMemberTv;
    @BindView(R.layout.bon)
    protected CircleMemberAvatarView avatarArea;
    @BindView(R.layout.hln)
    protected TextView button;
    @BindView(R.layout.bx7)
    protected ImageView dislikeIv;

    /**
     * Set only after bind() has confirmed a Circle item; otherwise it keeps the circle from an
     * earlier bind.
     */
    private Circle circle;
    /**
     * Assigned at the start of bind(), even when the item is then rejected.
     */
    private FeedItem feedItem;

    @OnClick(2131493510)
    public void onClickJoinButton() {
        // Only a tap that ClickGuard does not report as a double click opens the community page
        // and logs the click; an empty label is passed when feedDataKey is null.
        if (!ClickGuard.isDoubleClick(R.layout.hln)) {
            CommunityActivity.start(itemView.getContext(), circle, 0L, feedItem.resId, feedItem.logPb, feedDataKey != null ? feedDataKey.getLabel() : "", "video", "");
            CircleEventLogger.mocCardClick(circle, feedDataKey != null ? feedDataKey.getLabel() : "", feedItem != null ? feedItem.resId : "");
        }
    }

    @OnClick(2131494008)
    public void onClickDislike() {
        dislikeItem(circle);
    }

    public CommunityCardHolder(View itemView, DislikeRepository dislikeRepository, FeedDataManager itemDeleter, FeedDataKey feedDataKey, TabRepository repository) {
        super(itemView, dislikeRepository, itemDeleter, feedDataKey, repository);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void dislikeItem(Item item) {
        // Order: intercept the mix id, delete that id from the feed data under feedDataKey, show a
        // toast, then call onDislikeCompleted for logging; from the dislike click, item is the
        // bound circle.
        interceptDislike(item.getMixId());
        itemDeleter.deleteItem(feedDataKey, item.getMixId());
        IESUIUtils.displayToast(itemView.getContext(), R.string.cn1);
        onDislikeCompleted(item);
    }

    @Override
    protected void onDislikeCompleted(Item item) {
        // Each missing value (key, feed item) is logged as an empty string instead of failing.
        CircleEventLogger.mocDislikeClick(circle, feedDataKey != null ? feedDataKey.getLabel() : "", feedItem != null ? feedItem.resId : "", feedItem != null ? feedItem.logPb : "");
    }

    @Override
    protected void onDislikeWithReason(Item item) {

    }

    @Override
    protected void onReportDislike(Item item) {

    }

    @Override
    protected View getCoverView() {
        return null;
    }

    /**
     * Picks one of two string templates by card style; both get the member count formatted by
     * CountFormatter, with "0" as its second argument.
     */
    private String getCountText(int cardStyle, int memberCount) {
        if (FeedCardLayoutUtils.isNewTextStyle(cardStyle)) {
            return ResourceUtils.getString(R.string.cmy, CountFormatter.getDisplayCount(memberCount, "0"));
        } else {
            return ResourceUtils.getString(R.string.cmz, CountFormatter.getDisplayCount(memberCount, "0"));
        }
    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        this.feedItem = feedItem;
        // feedItem is already stored, so a null or non-Circle item returns here and leaves the
        // previous circle and views in place.
        if (feedItem == null || (!(feedItem.item instanceof Circle))) {
            return;
        }
        // Caps the card height at 1.61 times half the screen width. On a 1080 px screen the width
        // is 540 and the cap is (int) 869.4 = 869, so a taller card is reset to 540x869; a shorter
        // card keeps its layout params.
        int screenWidth = ResourceUtils.getScreenWidth() / 2;
        int maxHeight = (int) (screenWidth * 1.61f);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (params.height > maxHeight) {
            params.height = maxHeight;
            params.width = screenWidth;
            itemView.setLayoutParams(params);
        }
        circle = (Circle) feedItem.item;
        // Without a background image, the cover falls back to a bundled drawable.
        if (circle.getBackgroundImage() != null) {
            FrescoImages.load(circle.getBackgroundImage()).bmp565(true).into(mCoverView);
        } else {
            mCoverView.setActualImageResource(R.drawable.d24);
        }
        communityNameTv.setText(circle.getTitle());
        // The member line is shown only for a positive count and hidden otherwise.
        if (circle.getMemberCount() > 0) {
            communityMemberTv.setText(getCountText(circle.getCircleCardStyle(), circle.getMemberCount()));
            communityMemberTv.setVisibility(View.VISIBLE);
        } else {
            communityMemberTv.setVisibility(View.GONE);
        }
        button.setText(SettingKeys2.FEED_MOMENT_BUTTON_TEXT.getValue());
        // The avatar strip is hidden for a null or empty member list; otherwise setData gets the
        // members and 3.
        if (circle.getMembers() != null && !circle.getMembers().isEmpty()) {
            avatarArea.setVisibility(View.VISIBLE);
            avatarArea.setData(circle.getMembers(), 3);
        } else {
            avatarArea.setVisibility(View.GONE);
        }

        // A show event is logged on every successful bind, so rebinding the same card logs it
        // again.
        CircleEventLogger.mocCardShow(circle, feedDataKey != null ? feedDataKey.getLabel() : "", this.feedItem != null ? this.feedItem.resId : "");
    }
}
