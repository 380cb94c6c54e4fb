/*
 * Binds the media card shared by sender and receiver chat rows, and opens the video's detail page
 * on a click. bindContentView sizes and loads the rounded cover, fills in the title, author name
 * and avatar, and attaches a MediaContentClickListener that carries the session and owner ids.
 * That listener leads back to openDetail. openDetail stores the media as a feed item under a
 * service key, then routes to the detail page and passes that key along.
 */
package com.ss.android.chat.message.mediacontent;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.router.SmartRouter;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.chat.message.size.ImageSizeUtils;
import com.ss.android.chat.utils.ClickUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.depend.data.IFeedDataProvideService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;

public class MediaContentViewHolder extends RecyclerView.ViewHolder {
    public MediaContentViewHolder(View itemView) {
        super(itemView);
    }

    public void bindContentView(Media media, View contentView, final String sessionId, final Long groupOwnerId) {
        HSImageView coverView = contentView.findViewById(R.id.efj);
        // The corner radius is 8dp converted to pixels; it is rebuilt on every bind and applied
        // through a new drawee hierarchy.
        RoundingParams roundingParamsFromCornersRadius = RoundingParams.fromCornersRadius((int) UIUtils.dip2Px(itemView.getContext(), 8));
        GenericDraweeHierarchy build = new GenericDraweeHierarchyBuilder(itemView.getResources())
                .setRoundingParams(roundingParamsFromCornersRadius)
                .build();
        coverView.setHierarchy(build);
        ImageView playIconView = contentView.findViewById(R.id.efh);
        TextView titleView = contentView.findViewById(R.id.efl);
        TextView nameView = contentView.findViewById(R.id.efc);
        VHeadView avatarView = contentView.findViewById(R.id.efd);
        // The play icon is made visible even when media is null.
        playIconView.setVisibility(View.VISIBLE);
        if (media != null) {
            VideoModel videoModel = media.getVideoModel();
            if (videoModel != null) {
                int width = videoModel.getWidth();
                int height = videoModel.getHeight();

                // The size cap is 224dp in pixels, so at a density of 2 it is 448px.
                int maxSize = (int) UIUtils.dip2Px(itemView.getContext(), 224);

                int realWidth;
                int realHeight;
                // A zero width or height falls back to a fixed portrait box: the width is maxSize
                // times 0.5625 (9:16) and the height is maxSize. So 448px gives 252 by 448, and
                // the missing size is logged as a warning.
                if (width != 0 && height != 0) {
                    // With both sizes known, ImageSizeUtils scales them against maxSize; index 0
                    // of the result is the width and index 1 the height.
                    int[] realWidthAndHeight = ImageSizeUtils.getRealWidthAndHeight(width, height, maxSize);
                    realWidth = realWidthAndHeight[0];
                    realHeight = realWidthAndHeight[1];
                } else {
                    realWidth = (int) (maxSize * 0.5625f);
                    realHeight = maxSize;
                    ALogWrapper.w("MediaContentViewHolder", "bindContentView " + media.id + " width: " + videoModel.getWidth() + " height: " + videoModel.getHeight());
                }
                ViewGroup.LayoutParams lp = coverView.getLayoutParams();
                lp.width = realWidth;
                lp.height = realHeight;
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                coverView.setLayoutParams(lp);
                // The cover image is requested at the same pixel size the layout params were just
                // given.
                FrescoImages.bindImage(coverView, videoModel.getCoverModel(),realWidth,realHeight);
            }
            titleView.setText(media.getText());
            User video_user = media.getAuthor();
            // Without an author, the name and avatar views keep whatever they showed before, which
            // matters when rows are reused.
            if (video_user != null) {
                nameView.setText(video_user.getNickName());
                int avatarWidth = (int) itemView.getContext().getResources().getDimension(R.dimen.bc9);
                FrescoImages.bindAvatar(avatarView, video_user.getAvatarThumb(), avatarWidth, avatarWidth);
            }
        }
        // The listener is set even for null media; openDetail then returns at once, so the card is
        // clickable but does nothing.
        contentView.setOnClickListener(new MediaContentClickListener(this, media, sessionId, groupOwnerId));
    }

    final void openDetail(Media media, String sessionId, Long groupOwnerId, View v) {
        // Stops for null media, and for a click that ClickUtils flags as a repeat on this view id
        // with the interval 1000.
        if (media == null || ClickUtils.isDoubleClick(v.getId(), 1000)) {
            return;
        } else {
            FeedItem feedItem = new FeedItem();
            feedItem.item = media;
            media.setApiTime(0);
            feedItem.type = 3;
            // The same getSingleWithIdKey value is used to store the item and is sent below as
            // extra_key_detail_type, so the routed page receives the key the item was stored
            // under.
            IFeedDataProvideService service = GraphProvider.combinationGraph().provideIFeedDataProvideService();
            //存feed流item
            service.storeItem(service.getSingleWithIdKey(), feedItem);
            // encryptedId is empty when the media has no author. source is group_chat_box only
            // when a session id was passed, and the row holders pass one only for flame groups.
            SmartRouter.buildRoute(itemView.getContext(), "//item")
                    .withParam("extra_key_id", media.getId())
                    .withParam("extra_mix_id", media.getMixId())
                    .withParam("encryptedId", media.getAuthor() != null ? media.getAuthor().getEncryptedId() : "")
                    .withParam("com.ss.android.ugc.live.intent.extra.DETAIL_EVENT", "talkpage")
                    .withParam("support_bury", 0)
                    .withParam("extra_key_detail_type", service.getSingleWithIdKey())
                    .withParam("session_short_id", sessionId)
                    .withParam("source", TextUtils.isEmpty(sessionId) ? "" : "group_chat_box")
                    .withParam("owner_id", groupOwnerId)
                    .open();
        }
    }
}
