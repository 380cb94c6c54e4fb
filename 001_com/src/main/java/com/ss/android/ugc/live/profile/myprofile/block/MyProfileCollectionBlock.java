/*
 * Offers a collection entry on the profile page that requires the user to be logged in. A tap with
 * no logged-in user starts the login flow with a prompt message and stops there. A tap from a
 * logged-in user logs a collection click event and routes to the collection screen. The block sets
 * no visibility of its own.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.ProfileCellItem;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyProfileCollectionBlock extends InjectableBlock2 {

    @BindView(R.id.f_q)
    ProfileCellItem collectionCellItem;

    @Inject
    IUserCenter userCenter;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.hxl, parent, false);
    }


    @OnClick(R.id.f_q)
    public void handleMealTickets() {
        // With no activity, neither the login flow nor the navigation runs.
        if (getActivity() != null) {
            if (!userCenter.isLogin()) {
                // The login request carries a prompt taken from a string resource; the return
                // after it means this tap logs no event and does not navigate.
                ILogin.LoginInfo info = ILogin.LoginInfo.builder(8).promptMsg(ResourceUtils.getString(R.string.js6)).build();
                GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, info);
                return;
            }

            Map<String, String> param = new HashMap<>();
            param.put("event_page", "my_profile");
            param.put("enter_module", "my_collection");
            param.put("event_type", "click");
            EventLogger.onEventV3("my_collection_click",param);

            SmartRouter.buildRoute(getActivity(), "//myCollection").open();
        }
    }
}
