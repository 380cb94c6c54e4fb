/*
 * Connects the rank block to its layout through ButterKnife's Unbinder contract. The constructor
 * stores the clickable top layout and three avatar views on the block, and routes debounced taps
 * on the top layout to onTopClick. unbind nulls those fields, detaches the listener, and throws if
 * called again.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class UserProfileRankBlock_ViewBinding implements Unbinder {
    private UserProfileRankBlock target;
    /**
     * Kept so unbind can remove the click listener after the block's field is nulled.
     */
    private View topLayoutView;

    @Override
    public void unbind() {
        UserProfileRankBlock userProfileRankBlock = this.target;
        // Reaching here with a null target means unbind already ran once.
        if (userProfileRankBlock == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        userProfileRankBlock.mTopLayout = null;
        userProfileRankBlock.mHeaderRankFirst = null;
        userProfileRankBlock.mHeaderRankSecond = null;
        userProfileRankBlock.mHeaderRankThird = null;
        this.topLayoutView.setOnClickListener(null);
        this.topLayoutView = null;
    }

    public UserProfileRankBlock_ViewBinding(final UserProfileRankBlock userProfileRankBlock, View view) {
        this.target = userProfileRankBlock;
        // The top layout is stored as a plain View because its field is declared as View, and it
        // doubles as the click source.
        View topLayout = Utils.findRequiredView(view, R.id.gq1, "field 'mTopLayout' and method 'onTopClick'");
        userProfileRankBlock.mTopLayout = topLayout;
        this.topLayoutView = topLayout;
        topLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userProfileRankBlock.onTopClick();
            }
        });
        // The three avatars are looked up with their type checked, and none of them gets a
        // listener.
        userProfileRankBlock.mHeaderRankFirst = (HSImageView) Utils.findRequiredViewAsType(view, R.id.gp9, "field 'mHeaderRankFirst'", HSImageView.class);
        userProfileRankBlock.mHeaderRankSecond = (HSImageView) Utils.findRequiredViewAsType(view, R.id.gp_, "field 'mHeaderRankSecond'", HSImageView.class);
        userProfileRankBlock.mHeaderRankThird = (HSImageView) Utils.findRequiredViewAsType(view, R.id.gpa, "field 'mHeaderRankThird'", HSImageView.class);
    }
}
