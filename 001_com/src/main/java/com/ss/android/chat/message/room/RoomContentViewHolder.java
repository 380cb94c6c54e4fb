/*
 * Binds the live room card used by both room message rows: a rounded cover sized from the cover's
 * own dimensions, a live tag, the room title, and the owner's nickname and avatar. A click opens
 * the room through the router with the room id and a chat entry source.
 */
package com.ss.android.chat.message.room;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.router.SmartRouter;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.chat.message.size.ImageSizeUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;

public class RoomContentViewHolder extends RecyclerView.ViewHolder {

    public RoomContentViewHolder(View itemView) {
        super(itemView);
    }

    public void bindContentView(final Room room, View itemView) {
        // A room without an owner is skipped entirely, since both the cover fallback and the name
        // read the owner.
        if (room == null || room.getOwner() == null) {
            return;
        }
        HSImageView ivData = (HSImageView) itemView.findViewById(R.id.efj);
        // An 8dp corner radius, converted with the holder's own context; the hierarchy is rebuilt
        // on every bind.
        RoundingParams headRoundingParams = RoundingParams.fromCornersRadius((int) UIUtils.dip2Px(this.itemView.getContext(), 8));
        ivData.setHierarchy(new GenericDraweeHierarchyBuilder(this.itemView.getResources()).setRoundingParams(headRoundingParams).build());
        ImageView ivliveTag = (ImageView) itemView.findViewById(R.id.efh);
        TextView tvTitle = (TextView)itemView.findViewById(R.id.efl);
        TextView tvName = (TextView) itemView.findViewById(R.id.efc);
        VHeadView sdHeader = (VHeadView) itemView.findViewById(R.id.efd);

        ivliveTag.setVisibility(View.VISIBLE);
        if (room != null) {
            ImageModel cover = room.getCover();
            // Falls back to the owner's medium avatar when the room has no cover or the cover has
            // no urls.
            if (cover == null || Lists.isEmpty(cover.urls)) {
                cover = room.getOwner().getAvatarMedium();
            }
            if (cover != null) {
                // If either side is 0 both become 100dp, so a 0x500 cover is treated as square;
                // the change is written into the model object itself.
                if (cover.getWidth() == 0 || cover.getHeight() == 0) {
                    cover.setWidth(ResourceUtils.dp2Px(100));
                    cover.setHeight(ResourceUtils.dp2Px(100));
                }
                // The helper receives the cover size and 224dp in pixels; index 0 of its result is
                // used as width and index 1 as height, for both the layout params and the size the
                // image is bound at.
                int[] whs = ImageSizeUtils.getRealWidthAndHeight(cover.getWidth(), cover.getHeight(), (int) UIUtils.dip2Px(this.itemView.getContext(), 224));
                int ivWidth = whs[0];
                int ivHeight = whs[1];
                ViewGroup.LayoutParams params = ivData.getLayoutParams();
                params.width = ivWidth;
                params.height = ivHeight;
                ivData.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivData.setLayoutParams(params);
                FrescoImages.bindImage(ivData, cover, ivWidth, ivHeight);
            }
            tvTitle.setText(room.getTitle());
            User user = room.getOwner();
            if (user != null) {
                tvName.setText(user.getNickName());
                // The avatar is bound as a square sized by dimension bc9.
                int size = (int) this.itemView.getContext().getResources().getDimension(R.dimen.bc9);
                FrescoImages.bindAvatar(sdHeader, user.getAvatarThumb(), size, size);
            }
        }

        itemView.setOnClickListener(new com.ss.android.chat.message.room.RoomClickListener(this, room));
    }


    final void openRoom(Room room, View itemView) {

        if (room != null) {
            // Nothing opens for a null room; the route carries the room id and the entry source
            // chat.
            SmartRouter.buildRoute(this.itemView.getContext(), "//room")
                    .withParam("live.intent.extra.ROOM_ID", room.getId())
                    .withParam("enter_from", "chat").open();
        }
    }


}
