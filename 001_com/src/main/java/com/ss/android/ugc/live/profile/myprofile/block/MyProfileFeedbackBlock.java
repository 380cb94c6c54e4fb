/*
 * Adds a feedback entry to the profile page; each tap logs a click event and then routes to the
 * feedback screen from the current activity.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.V3Utils;

public class MyProfileFeedbackBlock extends InjectableBlock2 {

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.hxn, parent, false);
    }

    @OnClick(R.id.f_w)
    public void handleFeedback() {
        // The event carries only the click type.
        V3Utils.newEvent().put("event_type", "click").submit("op_my_feedback_click");
        SmartRouter.buildRoute(getActivity(), "//feedback").open();
    }
}
