/*
 * Shows the profile header area for a user without a session and turns taps on any of three views
 * into a login request. After binding, each tap builds login info with code 8, enter-from
 * "my_profile" and source "top_tab", then tags it with which view was tapped.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.lightblock.BaseViewBlock;

import javax.inject.Inject;

/**
 * 主页未登录区域
 */
public class MyProfileUnloginInfoBlock extends BaseViewBlock {

    @Inject
    ILogin loginService;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hxw, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, getView());
    }

    @OnClick({R.id.eu1, R.id.exn, R.id.evz})
    public void gotoLogin(View view) {
        ILogin.LoginInfo.Builder builder = ILogin.LoginInfo.builder(8)
                .extraInfoEnterFrom("my_profile").extraInfoSource("top_tab");

        // The three ids map to "fans", "follow" and "fire". Any other id leaves the empty string,
        // which is still sent as both the v1 source and the action type.
        String actionType = "";

        if (view.getId() == R.id.eu1) {
            actionType = "fans";
        } else if (view.getId() == R.id.exn) {
            actionType = "follow";
        } else if (view.getId() == R.id.evz) {
            actionType = "fire";
        }
        builder.extraInfoV1Source(actionType).extraInfoActionType(actionType);
        loginService.login(getActivity(), null, builder.build());
    }
}
