/*
 * Row for a follow gossip item. It shows the follow text and a three-column grid with up to three
 * of the followed users, each with an avatar, a nickname and a verification badge. Tapping a user
 * in the grid opens that user's profile and logs the tap with this row's item. The grid gets a new
 * layout manager and a new adapter on each bind.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;
import com.ss.android.ugc.live.follow.gossip.util.GossipNavigator;
import com.ss.android.ugc.live.follow.gossip.util.GossipTextBuilder;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;

import java.util.List;

public class GossipFollowViewHolder extends BaseGossipViewHolder {
    @BindView(R.layout.hsm)
    AutoRTLTextView contentView;
    @BindView(R.layout.htn)
    RecyclerView mCoverList;

    @Override
    public void bind(GossipItem gossip) {
        // With a null list nothing in this subclass is updated, and the views keep their previous
        // state.
        List<User> userList = gossip.getContent().getUserList();
        if (userList != null) {
            GossipTextBuilder builder = new GossipTextBuilder(itemView.getContext(), "following");
            // The text uses the full list size while the grid shows at most three users. For
            // example, with 5 users the text uses 5 and the grid shows the first 3.
            contentView.setText(builder.followText(user, gossip, userList.size()));
            if (RTLUtil.isAppRTL(context) && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            contentView.setOnTouchListener(NoticeTextUtils.getLister());
            // An empty list hides the grid.
            if (userList != null && userList.size() > 0) {
                List<User> mList;
                if (userList.size() > 3) {
                    // subList returns a view backed by userList rather than a copy.
                    mList = userList.subList(0, 3);
                } else {
                    mList = userList;
                }

                mCoverList.setVisibility(View.VISIBLE);
                // Three columns, so the three shown users fill a single row.
                mCoverList.setLayoutManager(new GridLayoutManager(context, 3));
                mCoverList.setAdapter(new SimpleRecyclerAdapter<User>(context, mList) {

                    @Override
                    public int getLayoutResId(int viewType) {
                        return R.layout.if7;
                    }

                    @Override
                    public void onItemClick(SimpleViewHolder2 viewHolder, User item, int position) {
                        GossipNavigator.goToProfile(itemView.getContext(), item);
                        mobProfile("avatar", item, gossipItem);
                    }

                    @Override
                    public void convert(SimpleViewHolder2 holder, User data, int position) {
                        // Entries without an avatar are skipped entirely, which also leaves their
                        // nickname and badge unset.
                        if (data != null && data.getAvatarThumb() != null) {
                            // Requests the avatar at 48dp square in pixels, the same size as the
                            // base row avatar.
                            FrescoImages.bindAvatar((HSImageView) holder.getView(R.id.f86), data.getAvatarThumb(), (int) UIUtils.dip2Px(mContext, 48), (int) UIUtils.dip2Px(mContext, 48));
                            holder.setText(R.id.ful, data.getNickName());
                            UserVerifyUtils.addAvatarV(data, (VHeadView) holder.getView(R.id.f86));
                        }
                    }
                });
            } else {
                mCoverList.setVisibility(View.GONE);
            }
        }
    }

    public GossipFollowViewHolder(View itemView, DetailIntentFactory detailIntentFactory) {
        super(itemView, detailIntentFactory);
    }
}
