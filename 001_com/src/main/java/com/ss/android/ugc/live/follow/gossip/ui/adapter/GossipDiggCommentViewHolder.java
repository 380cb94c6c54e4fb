/*
 * Row for an item where the user liked a comment. It shows the like text, the liked comment's
 * text, and a cover or a text thumb for the media. Taps on the comment text or the cover open the
 * media: type 4 goes to the detail page through detailHost, and other types go to the moment
 * detail. For video, a comment tap also passes the reply-to comment id alongside the comment id.
 * If the item has no comment, bind leaves the row's subclass views as they were.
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
import com.ss.android.ugc.live.moment.widget.SquareTextView;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

public class GossipDiggCommentViewHolder extends BaseGossipViewHolder {
    @BindView(R.layout.hsm)
    AutoRTLTextView contentView;
    @BindView(R.layout.hqj)
    TextView commentContent;
    @BindView(2131497328)
    SquareTextView thumbTextView;
    @BindView(R.layout.c6c)
    ImageView coverView;

    @OnClick(2131493705)
    public void onCommentContentClick() {
        // The repeat-click check is keyed on the comment view id with an interval of 1000.
        if (!ClickGuard.isDoubleClick(R.id.ei7, 1000)) {
            ItemComment itemComment = gossipItem.getContent().getComment();
            // For video, both the comment id and the id it replies to are handed to goToDetail.
            // The moment route passes only the comment id.
            if (media.getMediaType() == 4) {
                if (gossipItem != null && gossipItem.getContent() != null && gossipItem.getContent().getComment() != null)
                    GossipNavigator.goToDetail(detailHost, itemView.getContext(), media, itemComment.getId(), itemComment.getReplyToCommentId());
            }else
                GossipNavigator.goToMomentDetail(context, media.getId(), media.getAuthor().getId(), media.getMediaType(), itemComment.getId());
        }
    }

    @OnClick(2131494964)
    public void onCoverClick() {
        // Requires media. Only the type 4 branch sends cell_click and the video click event.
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
     * true shows the cover and hides the square text thumb, false does the reverse, so exactly one
     * of the two is visible.
     */
    private void setThumbVisible(boolean visible){
        thumbTextView.setVisibility(visible ? View.GONE : View.VISIBLE);
        coverView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // media type 4 is a video, 5 a picture-text post
    private void loadCover(){
        // Type 4 shows the cover even when no cover model loads. Type 5 uses the first picture's
        // thumbnail, or the text thumb when there are no pictures. Other types leave both
        // visibilities as they were.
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
        // This reads the gossipItem field rather than the parameter. Both are the same object,
        // because the base assigns the field before calling here.
        if (gossipItem.getContent().getComment() != null) {
            GossipTextBuilder builder = new GossipTextBuilder(context, "following");
            // The text is built from the liker and the author of the liked comment, not the media
            // author.
            contentView.setText(builder.likeCommentText(user, gossip, gossip.getContent().getComment().getUser(), gossip));
            // The RTL direction is forced only on API 17 and later, where setTextDirection exists,
            // and only when the app is in RTL mode.
            if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            contentView.setOnTouchListener(NoticeTextUtils.getLister());
            // An empty comment text hides the view, so a reused row shows no stale text.
            if (!TextUtils.isEmpty(gossip.getContent().getComment().getOriginTextFormat())) {
                commentContent.setText(gossip.getContent().getComment().getOriginTextFormat());
                commentContent.setVisibility(View.VISIBLE);
            }else{
                commentContent.setVisibility(View.GONE);
            }
            loadCover();
        }
    }

    public GossipDiggCommentViewHolder(View itemView, DetailIntentFactory detailIntentFactory) {
        super(itemView, detailIntentFactory);
    }
}
