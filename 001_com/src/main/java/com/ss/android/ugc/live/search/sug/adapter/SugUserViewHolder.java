/*
 * Renders a user suggestion: avatar, either a live animation or a verification badge, the
 * highlighted nickname and a follower count. A row click opens the profile. A tap on the avatar,
 * wired by the binding class to onHeadClick, opens the live room if the live animation is showing
 * and otherwise opens the profile. bind stores the item, user and query in fields that the click
 * and report methods read later.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.search.sug.model.item.SugItem;
import com.ss.android.ugc.live.search.sug.source.ColorStringUtils;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;

public class SugUserViewHolder extends BaseViewHolder2<SugItem> {
    @BindView(R.id.f4q)
    LiveHeadView liveHeadView;
    @BindView(R.id.ful)
    TextView name;
    @BindView(R.id.en9)
    TextView desc;
    private final static Integer LIVE_ANIMATION_DURATION = 1600;
    /**
     * item, user and originQuery are set together, and only by a bind whose item has a user.
     */
    private SugItem item;
    private User user;
    private String originQuery;

    public SugUserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(SugItem item, int position) {
        if (item == null || item.user == null) {
            return;
        }

        this.item = item;
        this.user = item.user;
        this.originQuery = item.originQuery;
        VHeadView vHeadView = liveHeadView.getHeadView();
        FrescoImages.bindAvatar(vHeadView, item.user.getAvatarThumb());

        SugTracker.trackShow(item, position);

        // A positive live room id is treated as live: the red animation is shown and the V badge
        // disabled. Otherwise all live effects are cleared and the verify badge is added. Both
        // branches reset the view because holders are reused.
        if (item.user.getLiveRoomId() > 0) {
            liveHeadView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, true, LIVE_ANIMATION_DURATION);
            vHeadView.setVAble(false);
        } else {
            liveHeadView.disableAllLiveEffect();
            UserVerifyUtils.addAvatarV(item.user, liveHeadView.getHeadView());
        }

        if (!TextUtils.isEmpty(item.user.getNickName())) {
            name.setText(ColorStringUtils.getColorString(item.user.getNickName(),
                item.originQuery, ResourceUtils.getColor(R.color.apu)));
        }

        // Only a positive count writes desc. For example, a count of 12000 is formatted by
        // DisplayCountUtils and inserted into string krp. A count of zero leaves desc as it was
        // set before.
        long follower = user.getClusterFollowerCount();
        if (follower > 0) {
            String subDesc = DisplayCountUtils.getDisplayCount(follower);
            desc.setText(ResourceUtils.getString(R.string.krp, subDesc));
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserItemClick(item, position, v);
            }
        });
    }

    /**
     * Order is tracker click, profile launch, then the enter_profile event.
     */
    final void onUserItemClick(SugItem item, int position, View v) {
        SugTracker.trackClick(item, position);

        UserProfileActivity.startActivity(itemView.getContext(), user.getId(), user.getEncryptedId(), "recommend", "search_sug",
            "", "");
        reportEnterProfile();
    }

    /**
     * reqId and query default to empty strings when no item is stored. The choice between live and
     * profile follows isShowLiving, the animation state set in bind, rather than rereading the
     * room id.
     */
    @OnClick(R.id.f4q)
    public void onHeadClick() {
        if (user != null) {
            String reqId = "";
            String query = "";
            if (item != null) {
                reqId = item.reqId;
                query = item.originQuery;
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_sug").putModule("recommend").put("search_content", query).put("request_id", reqId).put("search_id", item.reqId).submit("sug_query_click");
            Context context = itemView.getContext();
            if (liveHeadView.isShowLiving()) {
                Bundle b = new Bundle();
                b.putString("event_belong", "live_view");
                b.putString("enter_from", "");
                b.putLong("anchor_id", user.getId());
                b.putLong("room_id", user.getLiveRoomId());
                b.putString("action_type", "click");
                // The bundle extras go to buildIntent. If it returns null, nothing is started.
                Intent intent = LiveDetailActivity.buildIntent(context, user, "", b);
                if (intent != null) {
                    context.startActivity(intent);
                }
            } else {
                reportEnterProfile();
                UserProfileActivity.startActivity(context, user.getId(), user.getEncryptedId(), "recommend", "search_sug",
                    "", "");
            }
        }

    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        reportUserShow();
    }

    /**
     * Sends recommend_card_show on each attach once a user has been bound.
     */
    private void reportUserShow() {
        if (user != null) {
            String reqId = item != null ? item.reqId : "";
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "function", "search_sug").putModule("recommend").putUserId(user.getId()).put("search_id", item.reqId).put("request_id", reqId).submit("recommend_card_show");
        }
    }

    /**
     * Uses originQuery stored by bind as search_content.
     */
    private void reportEnterProfile() {
        String reqId = item != null ? item.reqId : "";
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", "search_sug").putModule("recommend").putUserId(user.getId()).put("search_content", originQuery).put("search_id", item.reqId).put("request_id", reqId).submit("enter_profile");
    }
}
