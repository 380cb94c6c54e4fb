/*
 * Dialog showing up to two reward items and three buttons: jump, close and dismiss. prepareContent
 * reads a URL, a RewardItem list and a button title from the arguments. bindContent looks up the
 * views, attaches one listener per button, fills the reward slots and sets the title. Jump and
 * close forward to the listeners stored in the base class, while dismiss closes this dialog
 * itself.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.videopendant.model.RewardItem;

import java.util.ArrayList;
import java.util.List;

public class VideoPendantFirstRewardDialog extends VideoPendantDialogBase {
    private ImageView closeButton;
    private VideoPendantRewardView firstRewardView;
    private VideoPendantRewardView secondRewardView;
    private TextView jumpButton;
    private ImageView dismissButton;
    private TextView btnTextView;

    private String urlString;
    private ArrayList<RewardItem> rewardItems;
    private String buttonTitle;


    @Override
    protected int getDialogWidth() {
        return 300;
    }

    @Override
    protected int getDialogHeight() {
        // 348 dp tall, one dp taller than the other pendant dialog; the base class converts these
        // sizes to pixels.
        return 348;
    }

    @Override
    public int getLayoutID() {
        return R.layout.hkr;
    }

    @Override
    protected void prepareContent() {
        Bundle args = getArguments();
        if (args != null) {
            this.urlString = args.getString("url");
            this.rewardItems = args.getParcelableArrayList("reward_list");
            // The default string resource is used when btnTitleStr is missing from the arguments.
            this.buttonTitle = args.getString("btnTitleStr", ResourceUtils.getString(R.string.j3t));
        }
    }

    final void onDismissClick(View v) {
        // Closes the dialog directly, without consulting closeListener.
        this.dismiss();
    }

    final void onJumpClick(View v) {
        if (this.jumpUrlListener != null) {
            this.jumpUrlListener.onClick(v);
        }
    }

    final void onCloseClick(View v) {
        if (this.closeListener != null) {
            this.closeListener.onClick(v);
        }
    }

    private void bindRewards(List<RewardItem> rewardItems) {
        // For an empty list, neither reward view's visibility is changed, so both keep their
        // layout state.
        if (!Lists.isEmpty(rewardItems)) {
            // A single item shows only the first slot and hides the second.
            if (rewardItems.size() == 1) {
                firstRewardView.setVisibility(View.VISIBLE);
                secondRewardView.setVisibility(View.GONE);
                firstRewardView.bindView(rewardItems.get(0));
            }
            // Two or more items show both slots, e.g. a list of three binds items 0 and 1 and
            // ignores item 2.
            if (rewardItems.size() > 1) {
                firstRewardView.setVisibility(View.VISIBLE);
                secondRewardView.setVisibility(View.VISIBLE);
                firstRewardView.bindView(rewardItems.get(0));
                secondRewardView.bindView(rewardItems.get(1));
            }
        }
    }

    @Override
    protected void bindContent(View rootView) {

        closeButton = rootView.findViewById(R.id.egu);
        firstRewardView = rootView.findViewById(R.id.g8a);
        secondRewardView = rootView.findViewById(R.id.g8b);
        jumpButton = rootView.findViewById(R.id.gya);
        dismissButton = rootView.findViewById(R.id.f9_);
        btnTextView = rootView.findViewById(R.id.eca);

        closeButton.setOnClickListener(new FirstRewardCloseListener(this));
        dismissButton.setOnClickListener(new FirstRewardDismissListener(this));
        jumpButton.setOnClickListener(new FirstRewardJumpListener(this));

        // This runs after the reward views are looked up above, since bindRewards uses them.
        bindRewards(this.rewardItems);

        btnTextView.setText(this.buttonTitle);
    }
}
