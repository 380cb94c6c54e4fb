/*
 * Binds the views of UserProfileLiveAndRankBlock to its fields and wires the record and gift rows
 * to its click handlers; unbind undoes all of it. The constructor looks up each view by id inside
 * source and assigns it straight into the block's package-private fields. The two clickable rows
 * are also kept here so that their listeners can be removed later. unbind may run only once: it
 * clears the stored target, nulls every bound field and detaches both listeners.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class UserProfileLiveAndRankBlock_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private UserProfileLiveAndRankBlock target;

    /**
     * Kept only so unbind can remove the listener set in the constructor.
     */
    private View recordLayoutView;
    private View giftLayoutView;

    public UserProfileLiveAndRankBlock_ViewBinding(final UserProfileLiveAndRankBlock target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the field from the description string.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.flv, "field 'mContainer'", LinearLayout.class);
        // Fetched as a plain View because it is used twice: once cast into the field and once
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.g9z, "field 'mRecordLayout' and method 'onClickRecord'");
        target.mRecordLayout = Utils.castView(view, R.id.g9z, "field 'mRecordLayout'", RelativeLayout.class);
        recordLayoutView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so one quick double tap opens the live record screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRecord();
            }
        });
        target.mLiveCount = Utils.findRequiredViewAsType(source, R.id.gvt, "field 'mLiveCount'", TextView.class);
        target.mTimeOne = Utils.findRequiredViewAsType(source, R.id.fk8, "field 'mTimeOne'", TextView.class);
        target.mTimeTwo = Utils.findRequiredViewAsType(source, R.id.fk_, "field 'mTimeTwo'", TextView.class);
        target.mTimeThree = Utils.findRequiredViewAsType(source, R.id.fk9, "field 'mTimeThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.g9y, "field 'mGiftLayout' and method 'onClickRank'");
        target.mGiftLayout = Utils.castView(view, R.id.g9y, "field 'mGiftLayout'", RelativeLayout.class);
        giftLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRank();
            }
        });
        target.icon1 = Utils.findRequiredViewAsType(source, R.id.fdz, "field 'icon1'", ImageView.class);
        target.avatar1 = Utils.findRequiredViewAsType(source, R.id.ewa, "field 'avatar1'", HSImageView.class);
        target.icon2 = Utils.findRequiredViewAsType(source, R.id.fe0, "field 'icon2'", ImageView.class);
        target.avatar2 = Utils.findRequiredViewAsType(source, R.id.gc4, "field 'avatar2'", HSImageView.class);
        target.icon3 = Utils.findRequiredViewAsType(source, R.id.fe1, "field 'icon3'", ImageView.class);
        target.avatar3 = Utils.findRequiredViewAsType(source, R.id.gn0, "field 'avatar3'", HSImageView.class);
    }

    @Override
    public void unbind() {
        UserProfileLiveAndRankBlock target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.mContainer = null;
        target.mRecordLayout = null;
        target.mLiveCount = null;
        target.mTimeOne = null;
        target.mTimeTwo = null;
        target.mTimeThree = null;
        target.mGiftLayout = null;
        target.icon1 = null;
        target.avatar1 = null;
        target.icon2 = null;
        target.avatar2 = null;
        target.icon3 = null;
        target.avatar3 = null;

        // Detaching the listeners means the views no longer hold the anonymous listeners, and
        // through them the block.
        recordLayoutView.setOnClickListener(null);
        recordLayoutView = null;
        giftLayoutView.setOnClickListener(null);
        giftLayoutView = null;
    }
}
