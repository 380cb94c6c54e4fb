/*
 * Connects UserFlashGifRankBlock's fields to the views of its inflated layout and routes taps on
 * the gift layout to onClickRank. The constructor fills every field and sets the one listener.
 * unbind undoes both once and throws if it is called again.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class UserFlashGifRankBlock_ViewBinding implements Unbinder {
    private UserFlashGifRankBlock target;
    /**
     * Kept so unbind can detach the listener after the target's fields are cleared.
     */
    private View giftLayoutView;

    public UserFlashGifRankBlock_ViewBinding(UserFlashGifRankBlock target, View source) {
        this.target = target;

        View view;
        // The root is looked up as a plain View, then cast to LinearLayout with castView. A wrong
        // view type fails with the field name in the message.
        view = Utils.findRequiredView(source, R.id.fmm, "field 'mGiftLayout' and method 'onClickRank'");
        target.mGiftLayout = Utils.castView(view, R.id.fmm, "field 'mGiftLayout'", LinearLayout.class);
        giftLayoutView = view;
        // The debouncing listener drops taps that come in quick succession, so a double tap opens
        // the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRank();
            }
        });
        // findRequiredViewAsType looks up and casts each icon and avatar in one step and throws if
        // the id is absent.
        target.icon1 = Utils.findRequiredViewAsType(source, R.id.fdz, "field 'icon1'", ImageView.class);
        target.avatar1 = Utils.findRequiredViewAsType(source, R.id.ewa, "field 'avatar1'", HSImageView.class);
        target.icon2 = Utils.findRequiredViewAsType(source, R.id.fe0, "field 'icon2'", ImageView.class);
        target.avatar2 = Utils.findRequiredViewAsType(source, R.id.gc4, "field 'avatar2'", HSImageView.class);
        target.icon3 = Utils.findRequiredViewAsType(source, R.id.fe1, "field 'icon3'", ImageView.class);
        target.avatar3 = Utils.findRequiredViewAsType(source, R.id.gn0, "field 'avatar3'", HSImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.goc, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        UserFlashGifRankBlock target = this.target;
        // A second call throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftLayout = null;
        target.icon1 = null;
        target.avatar1 = null;
        target.icon2 = null;
        target.avatar2 = null;
        target.icon3 = null;
        target.avatar3 = null;
        target.titleTv = null;

        // The saved reference lets the listener be removed even though mGiftLayout is already
        // null.
        giftLayoutView.setOnClickListener(null);
        giftLayoutView = null;
    }
}
