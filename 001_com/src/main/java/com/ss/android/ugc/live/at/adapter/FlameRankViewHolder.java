/*
 * Row holder for a FlameRankStruct entry. bind fills the avatar, nickname, formatted flame count
 * and rank, and colours the rank by position. It also sets a click listener that logs a selection
 * event and passes the item to AtFriendActivity.onAtResult.
 */
package com.ss.android.ugc.live.at.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct;
import com.ss.android.ugc.live.at.AtFriendActivity;

import dagger.MembersInjector;

public class FlameRankViewHolder extends BaseViewHolder2<FlameRankStruct> {

    private AtFriendActivity activity;

    private TextView rankView;
    private HSImageView avatarView;
    private TextView nicknameView;
    private ImageView medalView;
    private TextView flameCountView;

    public FlameRankViewHolder(View rootView, AtFriendActivity activity, MembersInjector<FlameRankViewHolder> memberInjector, Object... params) {
        super(rootView);
        this.activity = activity;
        rankView = rootView.findViewById(R.id.fwj);
        avatarView = rootView.findViewById(R.id.aby);
        nicknameView = rootView.findViewById(R.id.h34);
        medalView = rootView.findViewById(R.id.ex0);
        flameCountView = rootView.findViewById(R.id.ex4);
    }

    private void setCustomTypeface(TextView textView) {
        try {
            // The font is loaded from assets on each call; any exception, such as a missing asset,
            // keeps the current typeface.
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "bignoodle_sim.ttf");
            textView.setTypeface(typeface);
        } catch (Exception e) {
        }
    }

    final void onItemClick(FlameRankStruct item, View view) {
        // Logs a fixed module and source before handing the item to the activity; no per-user
        // fields are attached.
        V3Utils.newEvent().put("event_module", "flame_list")
                .put("enter_from", "video_release")
                .submit("at_friend_search_select");
        activity.onAtResult(item);
    }


    @Override
    public void bind(FlameRankStruct item, int position) {
        // A null item or user returns early, leaving the views and click listener from any earlier
        // bind.
        if (item == null || item.getUser() == null)
            return;
        User user = item.getUser();
        // The avatar is sized at 32dp converted to pixels for both width and height.
        FrescoImages.bindAvatar(avatarView, user.getAvatarThumb(), ResourceUtils.dp2Px(32.0F), ResourceUtils.dp2Px(32.0F));
        nicknameView.setText(user.getNickName());
        flameCountView.setText(DisplayCountUtils.getDisplayCount(item.getFlameCount()));
        rankView.setText(item.getRank() + "");
        // Ranks 1 to 3 take colour agq and higher ranks take ahq; for example, rank 3 gives agq
        // and rank 4 gives ahq.
        if (item.getRank() > 3) {
            rankView.setTextColor(ResourceUtils.getColor(R.color.ahq));
        } else {
            rankView.setTextColor(ResourceUtils.getColor(R.color.agq));
        }
        setCustomTypeface(rankView);
        itemView.setOnClickListener(new FlameRankClickListener(this,item));
    }
}
