/*
 * Shows one feed row for a comment event in the newer layout. create inflates the layout and
 * builds the holder. bind sets the headline from GossipTextBuilder, shows or hides the comment
 * text, loads a 48 by 64 cover when one exists, and shows playGlobalDark for one setting value.
 * onCoverClick caches the media, opens DetailActivity and logs the click. user, media, gossip,
 * context and gossipType are inherited and only read here.
 */
package com.ss.android.ugc.live.gossip.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.ss.android.ugc.live.app.AppSettings;
import com.ss.android.ugc.live.core.CoreGraph;
import com.ss.android.ugc.live.core.utils.FrescoHelper;
import com.ss.android.ugc.live.detail.MediaCommentCache;
import com.ss.android.ugc.live.detail.ui.DetailActivity;
import com.ss.android.ugc.live.feed.FeedConstants;
import com.ss.android.ugc.live.feed.util.ClickHelper;
import com.ss.android.ugc.live.gossip.util.GossipTextBuilder;
import com.ss.android.ugc.live.gossip.model.Gossip;
import com.ss.android.ugc.live.notification.util.TouchListenerHelper;

public class GossipNewCommentViewHolder extends BasicGossipViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.image)
    SimpleDraweeView coverView;
    @Bind(R.id.content_text)
    TextView contentView;
    @Bind(R.id.comment_content)
    TextView commentContent;
    @Bind(R.id.play_global_dark)
    View playGlobalDark;

    @BindString(R.string.gossip_like_action)
    String LIKE_ACTION;
    @BindString(R.string.gossip_comment_suffix)
    String COMMENT_SUFFIX;
    @BindString(R.string.gossip_video_suffix)
    String VIDEO_SUFFIX;

    /**
     * Private, so code outside this class gets instances through create.
     */
    private GossipNewCommentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Gossip gossip) {
        if (PatchProxy.isSupport(new Object[]{gossip}, this, changeQuickRedirect, false, 12833, new Class[]{Gossip.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gossip}, this, changeQuickRedirect, false, 12833, new Class[]{Gossip.class}, Void.TYPE);
            return;
        }
        // The headline reads: the user, LIKE_ACTION, the media author (null when media is null),
        // the mark from setDeMark, then COMMENT_SUFFIX.
        GossipTextBuilder builder = new GossipTextBuilder(context, "following");
        builder.setUser(user, gossip)
                .setContent(LIKE_ACTION)
                .setUser(media == null ? null : media.getAuthor(), gossip)
                .setDeMark()
                .setContent(COMMENT_SUFFIX);
        contentView.setText(builder.build());
        contentView.setOnTouchListener(TouchListenerHelper.getLister());
        // Unlike the older holder, getComment() is not null-checked here, so the gossip content
        // must carry a comment.
        if (!TextUtils.isEmpty(gossip.getContent().getComment().getText())) {
            commentContent.setText(gossip.getContent().getComment().getText());
            commentContent.setVisibility(View.VISIBLE);
        } else {
            // Setting GONE on empty text keeps a reused holder from showing the comment of an
            // earlier row.
            commentContent.setVisibility(View.GONE);
        }
        // Each link from media to cover model is checked; if any is null the cover is not bound.
        // The sizes 48 and 64 go through UIUtils.dip2Px and are truncated to int.
        if (media != null && media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null) {
            FrescoHelper.bindImage(coverView, media.getVideoModel().getCoverModel(),
                    (int) UIUtils.dip2Px(context, 48f), (int) UIUtils.dip2Px(context, 64f),
                    ((AppComponent) CoreGraph.graph()).frescoListenerFactory());
        }
        // Only the value 3 makes the overlay visible; other values leave its visibility as it was.
        if (AppSettings.getInstance().getEnableNewGossipStyle() == 3) {
            playGlobalDark.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The click is ignored when ClickHelper.isDoubleClick(R.id.image, 1000L) returns true or media
     * is null. Otherwise the media goes into MediaCommentCache under SINGLE_WITH_ID before
     * DetailActivity starts with the same type. cell_click is logged only when user is non-null,
     * and mobVideo always follows.
     */
    @OnClick(R.id.image)
    public void onCoverClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12834, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12834, new Class[0], Void.TYPE);
        } else if (!ClickHelper.isDoubleClick(R.id.image, 1000L) && media != null) {
            MediaCommentCache.inst().updateMedia(FeedConstants.DetailType.SINGLE_WITH_ID, media);
            DetailActivity.startActivity(context, media, FeedConstants.DetailType.SINGLE_WITH_ID, -1L, "following", 0);
            if (user != null) {
                MobClickCombinerHs.onEvent(context, "following", "cell_click", user.getId(), gossipType);
            }
            mobVideo(media, gossip);
        }
    }

    /**
     * Unless a patch handles it, this inflates viewholder_gossip_new_comment with a null parent
     * and wraps it in a new holder.
     */
    public static RecyclerView.v create(LayoutInflater inflater) {
        return PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, true, 12832, new Class[]{LayoutInflater.class}, RecyclerView.v.class) ? (RecyclerView.v) PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, true, 12832, new Class[]{LayoutInflater.class}, RecyclerView.v.class) : new GossipNewCommentViewHolder(inflater.inflate(R.layout.viewholder_gossip_new_comment, null));
    }
}
