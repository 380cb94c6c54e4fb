/*
 * Butter Knife binding for UserProfileViewpagerHeaderBlock's header. The constructor finds each
 * required view in the source tree, stores it in the block's fields, and attaches debounced click
 * listeners that call the block's publish, live, digg and private selection methods. A count label
 * and its container call the same method, so either area selects the same tab. Views that receive
 * a listener are also kept in this binding's fields so that unbind can detach them. unbind clears
 * the block's fields and listeners, and a second call throws.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileViewpagerHeaderBlock_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null value is what makes a second unbind throw.
     */
    private UserProfileViewpagerHeaderBlock target;
    /**
     * Each of these holds a view that received a click listener, so unbind can remove it,
     * including publishClickView, which has no field on the block.
     */
    private View publishCountView;
    private View liveCountView;
    private View likeCountView;
    private View liveContainerView;
    private View diggContainerView;
    private View priContainerView;
    private View priTabView;
    private View publishClickView;

    public UserProfileViewpagerHeaderBlock_ViewBinding(final UserProfileViewpagerHeaderBlock target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the source tree; the description names the
        // field and method for that error, and castView then requires a TextView.
        view = Utils.findRequiredView(source, R.id.g2t, "field 'mPublishCount' and method 'selectPublish'");
        target.mPublishCount = Utils.castView(view, R.id.g2t, "field 'mPublishCount'", TextView.class);
        publishCountView = view;
        // DebouncingOnClickListener instances share one enabled flag that is reset on the next
        // main-thread post, so a burst of taps on these views runs only the first handler.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.selectPublish();
                    }
                });
        view = Utils.findRequiredView(source, R.id.fim, "field 'mLiveCount' and method 'selectLive'");
        target.mLiveCount = Utils.castView(view, R.id.fim, "field 'mLiveCount'", TextView.class);
        liveCountView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.selectLive();
                    }
                });
        view = Utils.findRequiredView(source, R.id.eoi, "field 'mLikeCount' and method 'selectDiggVideo'");
        target.mLikeCount = Utils.castView(view, R.id.eoi, "field 'mLikeCount'", TextView.class);
        likeCountView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.selectDiggVideo();
                    }
                });
        // The red point gets no listener, so it is not kept here and unbind only clears the block
        // field.
        target.mLivingRedPoint = Utils.findRequiredViewAsType(source, R.id.g73, "field 'mLivingRedPoint'", ImageView.class);
        // The live container and the live count label both call selectLive, so tapping either one
        // selects the live tab.
        view = Utils.findRequiredView(source, R.id.fii, "field 'liveContainer' and method 'selectLive'");
        target.liveContainer = view;
        liveContainerView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.selectLive();
                    }
                });
        // The digg container and the like count label both call selectDiggVideo.
        view = Utils.findRequiredView(source, R.id.eod, "field 'diggContainer' and method 'selectDiggVideo'");
        target.diggContainer = view;
        diggContainerView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.selectDiggVideo();
                    }
                });
        // priContainer and priTab both call selectPriVideo; priTab must be an ImageView, while the
        // containers are kept as plain Views.
        view = Utils.findRequiredView(source, R.id.g1l, "field 'priContainer' and method 'selectPriVideo'");
        target.priContainer = view;
        priContainerView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.selectPriVideo();
                    }
                });
        view = Utils.findRequiredView(source, R.id.g1o, "field 'priTab' and method 'selectPriVideo'");
        target.priTab = Utils.castView(view, R.id.g1o, "field 'priTab'", ImageView.class);
        priTabView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.selectPriVideo();
                    }
                });
        // Bound only for its click, with no block field, so this binding holds the only reference
        // to it.
        view = Utils.findRequiredView(source, R.id.g2s, "method 'selectPublish'");
        publishClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.selectPublish();
                    }
                });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the block's fields can still
        // be reset below.
        UserProfileViewpagerHeaderBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every block field the constructor set, so the block no longer holds the released
        // views.
        target.mPublishCount = null;
        target.mLiveCount = null;
        target.mLikeCount = null;
        target.mLivingRedPoint = null;
        target.liveContainer = null;
        target.diggContainer = null;
        target.priContainer = null;
        target.priTab = null;

        // Each listener captures target, so it is removed before the reference is dropped;
        // otherwise a view that is still alive would keep the block reachable.
        publishCountView.setOnClickListener(null);
        publishCountView = null;
        liveCountView.setOnClickListener(null);
        liveCountView = null;
        likeCountView.setOnClickListener(null);
        likeCountView = null;
        liveContainerView.setOnClickListener(null);
        liveContainerView = null;
        diggContainerView.setOnClickListener(null);
        diggContainerView = null;
        priContainerView.setOnClickListener(null);
        priContainerView = null;
        priTabView.setOnClickListener(null);
        priTabView = null;
        publishClickView.setOnClickListener(null);
        publishClickView = null;
    }
}
