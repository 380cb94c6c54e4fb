/*
 * Row holder for one share target, showing either a group conversation or a single user. A tap on
 * the row pushes the bound AtUserModel into the shareSubject it was built with. Views come from
 * ButterKnife in the constructor. bind stores the model, wires a fresh ShareClickListener and
 * fills the avatar and name, and it fetches a group's avatar asynchronously through
 * ImChatUserService.
 */
package com.ss.android.chat.at.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.chat.ImChatUserService;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.chat.ChatGroupConvInfo;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.at.model.AtUserModel;

import io.reactivex.subjects.PublishSubject;

public class ImShareViewHolder extends BaseViewHolder<AtUserModel> {

    @BindView(R.layout.bo5)
    VHeadView headView;
    @BindView(R.layout.bp2)
    TextView  nickName;
    PublishSubject<AtUserModel> shareSubject;
    private AtUserModel user;
    private ImChatUserService chatService;

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    final void onShareClick(View v) {
        // Emits the model from the most recent non-null bind of this holder.
        shareSubject.onNext(user);
    }

    @Override
    public void bind(AtUserModel atUserModel, int position) {
        // A null model returns before anything changes, so the row keeps the model, listener and
        // views from its previous bind.
        if (atUserModel == null) {
            return;
        }

        user = atUserModel;

        this.itemView.setOnClickListener(new ShareClickListener(this));

        if (atUserModel.isGroupSession()) {
            ChatGroupConvInfo sessionInfo = atUserModel.getSessionInfo();
            bindGroupInfo(sessionInfo);
        } else {
            if (!hasAvatar(atUserModel.getAvatar())) {
                FrescoImages.bindDrawableResource(this.headView, R.drawable.d1r);
            } else {
                FrescoImages.bindAvatar(this.headView, atUserModel.getAvatar());
            }

            // An empty nickname skips setText, which leaves whatever text the TextView already
            // held.
            if (!TextUtils.isEmpty(user.getNickname())) {
                nickName.setText(user.getNickname());
            }
        }
    }

    private void bindGroupInfo(ChatGroupConvInfo session) {
        nickName.setText(session.getName());
        // The name is set at once. The avatar arrives later: it is parsed from the group info's
        // JSON string into an ImageModel and bound at 60 by 60, and any error goes to NoOpConsumer
        // and is dropped.
        register(chatService.getGroupInfo(String.valueOf(session.getSessionId()), session.getSecIds())
                .subscribe(groupInfo -> FrescoImages.bindAvatar(headView,
                        (ImageModel) JsonUtils.parse(groupInfo.getAvatar(), ImageModel.class), 60, 60)
                        , NoOpConsumer.NO_OP));
    }

    private static boolean hasAvatar(ImageModel model) {
        // Only the first URL is checked, so a model whose urls are ["", "x"] counts as having no
        // avatar.
        if (model == null || Lists.isEmpty(model.getUrls())) {
            return false;
        }
        return !TextUtils.isEmpty(model.getUrls().get(0));
    }

    public ImShareViewHolder(View itemView, PublishSubject<AtUserModel> shareSubject
            , ImChatUserService chatService) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.shareSubject = shareSubject;
        this.chatService = chatService;
    }
}
