/*
 * ButterKnife view binding for FollowListActivity. The constructors look up the title text and
 * back button under a root view and assign them to the activity's fields, and unbind clears those
 * fields and the stored target.
 */
package com.ss.android.ugc.live.notice.di;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.live.R;

public class FollowListActivity_ViewBinding implements Unbinder {

    private FollowListActivity target;

    /**
     * Works only once: the first call nulls target, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        FollowListActivity followListActivity = this.target;
        if (followListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        followListActivity.titleText = null;
        followListActivity.backBtn = null;
    }

    public FollowListActivity_ViewBinding(FollowListActivity followListActivity) {
        // Uses the window's decor view as the root, so the views must already be present, that is,
        // after setContentView.
        this(followListActivity, followListActivity.getWindow().getDecorView());
    }

    public FollowListActivity_ViewBinding(FollowListActivity followListActivity, View source) {
        this.target = followListActivity;
        // findRequiredViewAsType throws if the view is absent or of another type, so a layout
        // without these ids fails at bind time.
        followListActivity.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        followListActivity.backBtn = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.e6w, "field 'backBtn'", AutoRTLImageView.class);
    }
}
