/*
 * Shows one feed row for a comment event. bind builds a headline from the inherited user and the
 * media author with GossipTextBuilder, sets the time, and shows the comment text in a bubble when
 * it is non-empty. It then loads the video cover through bindCoverImage and bindImage into Fresco.
 * Tapping the cover runs onCoverClick, which caches the media, opens DetailActivity and logs the
 * click. user, media, gossip, context, gossipType and contentViewTime are inherited and only read
 * here.
 */
package com.ss.android.ugc.live.gossip.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.core.CoreGraph;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.live.core.utils.FrescoHelper;
import com.ss.android.ugc.live.detail.MediaCommentCache;
import com.ss.android.ugc.live.detail.ui.DetailActivity;
import com.ss.android.ugc.live.feed.FeedConstants;
import com.ss.android.ugc.live.feed.util.ClickHelper;
import com.ss.android.ugc.live.gossip.util.GossipTextBuilder;
import com.ss.android.ugc.live.gossip.model.Gossip;
import com.ss.android.ugc.live.notification.util.TouchListenerHelper;

public class GossipCommentViewHolder extends BasicGossipViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view fields are filled by the binder, and the string fields below are read from
     * resources in the same bind call.
     */
    @Bind(R.id.image)
    SimpleDraweeView coverView;
    @Bind(R.id.content_text)
    TextView contentView;
    @Bind(R.id.contentText_sec)
    TextView commentContent;

    @BindString(R.string.gossip_like_action)
    String LIKE_ACTION;
    @BindString(R.string.gossip_comment_suffix)
    String COMMENT_SUFFIX;
    @BindString(R.string.gossip_video_suffix)
    String
            VIDEO_SUFFIX;

    public GossipCommentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Gossip gossip) {
        if (PatchProxy.isSupport(new Object[]{gossip}, this, changeQuickRedirect, false, 12801, new Class[]{Gossip.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gossip}, this, changeQuickRedirect, false, 12801, new Class[]{Gossip.class}, Void.TYPE);
            return;
        }
        // When the content has no comment, bind returns without changing any view.
        if (gossip.getContent().getComment() != null) {
            contentView.setOnTouchListener(TouchListenerHelper.getLister());
            if (gossip.getContent().getComment().getText() == null) {
            }
            // The headline reads, in order: the user, LIKE_ACTION, the media author (null when
            // media is null), the mark from setDeMark, then COMMENT_SUFFIX.
            GossipTextBuilder builder = new GossipTextBuilder(context, "following");
            builder.setUser(user, gossip)
                    .setContent
                            (LIKE_ACTION)
                    .setUser(media == null ? null : media.getAuthor(), gossip)
                    .setDeMark()
                    .setContent(COMMENT_SUFFIX);

            contentView.setText(builder.build());
            contentViewTime.setText(gossip.howOldReceive());
            // commentContent gets its text, bubble background and VISIBLE state only in this
            // branch; an empty or null text skips all three.
            if (!TextUtils.isEmpty(gossip.getContent().getComment().getText())) {
                commentContent.setText(gossip.getContent().getComment().getText());
                // The background is cleared before the bubble drawable is applied.
                commentContent.setBackgroundDrawable(null);
                commentContent.setBackgroundResource(R.drawable.bg_chat_textview);
                commentContent.setVisibility(View.VISIBLE);
            }
            // The chain from content through media and video model to the cover has no null
            // checks; only the final image model is checked, inside bindImage.
            bindCoverImage(gossip.getContent().getMedia().getVideoModel().getCoverModel());
        }

    }


    /**
     * Opens the detail screen for the inherited media. The click is ignored when
     * ClickHelper.isDoubleClick(R.id.image, 1000L) returns true, or when media is null. Otherwise
     * the media is put in MediaCommentCache under SINGLE_WITH_ID before DetailActivity starts with
     * that same type. The cell_click event is logged only when user is non-null, and mobVideo runs
     * in either case.
     */
    @OnClick(R.id.image)
    public void onCoverClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12802, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12802, new Class[0], Void.TYPE);
        } else if (!ClickHelper.isDoubleClick(R.id.image, 1000L) && media != null) {
            MediaCommentCache.inst().updateMedia(FeedConstants.DetailType.SINGLE_WITH_ID, media);
            DetailActivity.startActivity(context, media, FeedConstants.DetailType.SINGLE_WITH_ID, -1L, "following", 0);
            if (user != null) {
                MobClickCombinerHs.onEvent(context, "following", "cell_click", user.getId(), gossipType);
            }
            mobVideo(media, gossip);
        }
    }

    private void bindCoverImage(ImageModel imageModel) {
        if (PatchProxy.isSupport(new Object[]{imageModel}, this, changeQuickRedirect, false, 12803, new Class[]{ImageModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageModel}, this, changeQuickRedirect, false, 12803, new Class[]{ImageModel.class}, Void.TYPE);
        } else {
            // The cover always gets the fixed size 100 by 62, before dip conversion.
            bindImage(imageModel, this.coverView, 100, 62);
        }
    }


    /**
     * Each size goes through UIUtils.dip2Px and is truncated to int. For example, i = 100 becomes
     * (int) dip2Px(context, 100f). Both sizes are passed, with the app graph's Fresco listener
     * factory, to FrescoHelper. A null image model leaves the view untouched.
     */
    private void bindImage(ImageModel imageModel, SimpleDraweeView imageView, int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{imageModel, imageView, Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, 12804, new Class[]{ImageModel.class, SimpleDraweeView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageModel, imageView, Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, 12804, new Class[]{ImageModel.class, SimpleDraweeView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (imageModel != null) {
            FrescoHelper.bindImage(imageView, imageModel, (int) UIUtils.dip2Px(this.context, (float) i), (int) UIUtils.dip2Px(this.context, (float) i2), ((AppComponent) CoreGraph.graph()).frescoListenerFactory());
        }
    }
}
