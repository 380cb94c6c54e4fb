/*
 * Row for a comment gossip item. It shows who commented, the comment text, and a cover or a text
 * thumb for the commented media. The comment text and the cover both open the media: type 4 goes
 * to the detail page through detailHost, and any other type goes to the moment detail with the
 * author's id. A comment tap also passes the comment id, which the cover tap does not. All
 * handlers read the user, media and gossipItem fields that the base bind set.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;
import com.ss.android.ugc.live.follow.gossip.util.GossipNavigator;
import com.ss.android.ugc.live.follow.gossip.util.GossipTextBuilder;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

public class GossipCommentViewHolder extends BaseGossipViewHolder {
    @BindView(R.layout.hsm)
    AutoRTLTextView contentView;
    @BindView(R.layout.hqj)
    TextView commentContent;
    @BindView(2131497328)
    TextView thumbTextView;
    @BindView(R.layout.c6c)
    ImageView coverView;

    @OnClick(2131493705)
    public void onCommentContentClick() {
        // The repeat-click check is keyed on the comment view id with an interval of 1000,
        // separate from the check on the cover.
        if (!ClickGuard.isDoubleClick(R.id.ei7, 1000)) {
            ItemComment itemComment = gossipItem.getContent().getComment();
            // For type 4 the item, content and comment null checks gate the navigation; every
            // other media type goes straight to the moment detail.
            if (media.getMediaType() == 4) {
                if (gossipItem != null && gossipItem.getContent() != null && gossipItem.getContent().getComment() != null)
                    GossipNavigator.goToDetail(detailHost, itemView.getContext(), media, itemComment.getId());
            }else
                GossipNavigator.goToMomentDetail(context, media.getId(), media.getAuthor().getId(), media.getMediaType(), itemComment.getId());
        }
    }

    @OnClick(2131494964)
    public void onCoverClick() {
        // Requires media to be set. Only the type 4 branch sends the cell_click and video click
        // events; moment navigation logs nothing here.
        if (!ClickGuard.isDoubleClick(R.id.f86, 1000) && media != null) {
            if (media.getMediaType() == 4) {
                GossipNavigator.goToDetail(detailHost, itemView.getContext(), media);
                if (user != null){
                    EventLogger.onEvent(context, "following", "cell_click", user.getId(), this.gossipType);
                }
                mobVideo(media, gossipItem);
            }
            else
                GossipNavigator.goToMomentDetail(context, media.getId(), media.getAuthor().getId(), media.getMediaType());
        }
    }

    /**
     * After each call exactly one of the two views is visible: true shows the cover and hides the
     * text thumb, and false does the reverse.
     */
    private void setThumbVisible(boolean visible){
        thumbTextView.setVisibility(visible ? View.GONE : View.VISIBLE);
        coverView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // media type 4 is a video, 5 a picture-text post
    private void loadCover(){
        // Type 4 keeps the cover visible even when no cover model loads. Type 5 uses the first
        // picture's thumbnail, or falls back to the text thumb when there are no pictures. Any
        // other type leaves both visibilities as they were.
        if (media.getMediaType() == 4){
            if (media != null && media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null)
                ImageLoadUtils.loadImage(coverView, media.getVideoModel().getCoverModel());
            setThumbVisible(true);
        }else if (media.getMediaType() == 5){
            boolean flag = media.getPicTextModel() != null && !Lists.isEmpty(media.getPicTextModel().getSinglePicModelList());
            if (flag){
                ImageLoadUtils.loadImage(coverView, media.getPicTextModel().getSinglePicModelList().get(0).getThumbImage());
                setThumbVisible(true);
            }else{
                setThumbVisible(false);
            }
        }
    }


    @Override
    public void bind(GossipItem gossip) {
        GossipTextBuilder builder = new GossipTextBuilder(context, "following");
        // The text names the commenter and the media author; the author is null when the item has
        // no media.
        contentView.setText(builder.commentText(user, gossip, media == null ? null : media.getAuthor(), gossip));
        // setTextDirection exists from API 17 on, so the RTL direction is forced only on those
        // versions and only when the app is in RTL mode.
        if (RTLUtil.isAppRTL(context) && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        contentView.setOnTouchListener(NoticeTextUtils.getLister());
        // The original comment text is shown only when it is non-empty; otherwise the view is set
        // to GONE so that a reused row does not keep stale text.
        if (!TextUtils.isEmpty(gossip.getContent().getComment().getOriginTextFormat())) {
            commentContent.setText(gossip.getContent().getComment().getOriginTextFormat());
            commentContent.setVisibility(View.VISIBLE);
        }else{
            commentContent.setVisibility(View.GONE);
        }
        loadCover();
    }

    public GossipCommentViewHolder(View itemView, DetailIntentFactory detailIntentFactory) {
        super(itemView, detailIntentFactory);
    }
}
