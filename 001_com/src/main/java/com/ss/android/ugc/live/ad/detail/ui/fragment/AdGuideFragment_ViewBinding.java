/*
 * Connects AdGuideFragment to its inflated layout. The constructor looks up the action container,
 * icon and text views by id, assigns them to the fragment's fields, and wires the container and
 * replay views to the fragment's click handlers. unbind reverses all of this and may run only once
 * per binding.
 */
package com.ss.android.ugc.live.ad.detail.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AdGuideFragment_ViewBinding implements Unbinder {
    private AdGuideFragment target;
    private View actionContainerView;
    private View replayView;

    public AdGuideFragment_ViewBinding(final AdGuideFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in the error message.
        View view = Utils.findRequiredView(source, R.id.native_ad_action_container, "field \'mNativeAdActionContainer\' and method \'onGuideActionClick\'");
        target.mNativeAdActionContainer = view;
        this.actionContainerView = view;
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
        // burst of taps triggers onGuideActionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGuideActionClick();
            }
        });
        target.mNativeAdGuideIconView = Utils.findRequiredViewAsType(source, R.id.native_ad_guide_icon, "field \'mNativeAdGuideIconView\'", ImageView.class);
        target.mNativeAdGuideTextView = Utils.findRequiredViewAsType(source, R.id.native_ad_guide_text, "field \'mNativeAdGuideTextView\'", TextView.class);
        // The replay view is kept only in this binding, not on the fragment, so unbind can still
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.ad_guide_replay, "method \'onReplayClick\'");
        this.replayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReplayClick();
            }
        });
    }

    @Override
    public void unbind() {
        AdGuideFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mNativeAdActionContainer = null;
            target.mNativeAdGuideIconView = null;
            target.mNativeAdGuideTextView = null;
            this.actionContainerView.setOnClickListener(null);
            this.actionContainerView = null;
            this.replayView.setOnClickListener(null);
            this.replayView = null;
        }
    }
}
