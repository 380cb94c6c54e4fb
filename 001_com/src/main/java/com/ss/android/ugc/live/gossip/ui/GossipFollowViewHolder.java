/*
 * Builds the sentence for a follow event and shows it in contentView with the shared touch
 * listener. The sentence is the inherited user, then FOLLOW_ACTION, then up to three followed
 * users taken from the gossip content and joined with DUNHAO_MARK and AND_MARK.
 */
package com.ss.android.ugc.live.gossip.ui;

import android.view.View;

import butterknife.Bind;
import butterknife.BindString;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.gossip.util.GossipTextBuilder;
import com.ss.android.ugc.live.gossip.model.Gossip;
import com.ss.android.ugc.live.notification.util.TouchListenerHelper;
import com.ss.android.ugc.live.notification.linespacingtext.LineSpaceTextView;

import java.util.List;

public class GossipFollowViewHolder extends BasicGossipViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.contentText)
    LineSpaceTextView contentView;

    @BindString(R.string.gossip_follow_action)
    String FOLLOW_ACTION;
    @BindString(R.string.gossip_dunhao_mark)
    String DUNHAO_MARK;
    @BindString(R.string.gossip_and)
    String AND_MARK;

    public GossipFollowViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Gossip gossip) {
        if (PatchProxy.isSupport(new Object[]{gossip}, this, changeQuickRedirect, false, 12829, new Class[]{Gossip.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gossip}, this, changeQuickRedirect, false, 12829, new Class[]{Gossip.class}, Void.TYPE);
            return;
        }
        // A null list leaves only the user followed by FOLLOW_ACTION.
        List<User> userList = gossip.getContent().getUserList();
        GossipTextBuilder builder = new GossipTextBuilder(itemView.getContext(), "following").setUser(user, gossip).setContent(FOLLOW_ACTION);
        if (userList != null) {
            // Empty list: the default branch runs, the size > 2 check fails and nothing is added.
            // Two users give a, AND_MARK, b. Five users give a, DUNHAO_MARK, b, AND_MARK, c, and
            // the last two are dropped.
            switch (userList.size()) {
                case 1:
                    builder.setUser(userList.get(0), gossip);
                    break;
                case 2:
                    //a和b
                    builder.setUser(userList.get(0), gossip).setContent(AND_MARK).setUser(userList.get(1), gossip);
                    break;
                default:
                    if (userList.size() > 2) {/*a,b和c*/
                        builder.setUser(userList.get(0), gossip)
                                .setContent(DUNHAO_MARK)
                                .setUser(userList.get(1), gossip)
                                .setContent(AND_MARK)
                                .setUser(userList.get(2), gossip);

                    }
            }
        }
        contentView.setText(builder.build());
        // The listener from TouchListenerHelper.getLister() is set again on each bind.
        contentView.setOnTouchListener(TouchListenerHelper.getLister());
    }

}
