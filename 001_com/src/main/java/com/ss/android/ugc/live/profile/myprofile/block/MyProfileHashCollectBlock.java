/*
 * Shows a profile cell that opens the user's collected hashtags, or asks for login first. After
 * inflation, ButterKnife binding wires the cell click to handleMealTickets. A "minor_control"
 * Boolean stream hides the whole block when true and shows it when false. Each click logs the
 * my_hashtag event, then either starts login or routes to the collect page.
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
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.lightblock.BaseViewBlock;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.ProfileCellItem;
import com.ss.android.ugc.live.profile.communitycollect.CommuCollectActivity;

import javax.inject.Inject;

public class MyProfileHashCollectBlock extends BaseViewBlock {
    @Inject
    IUserCenter userCenter;

    @BindView(R.id.f_q)
    ProfileCellItem collectionCellItem;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hy6, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        register(getObservable("minor_control", Boolean.class).subscribe(minorControl ->
                getView().setVisibility(minorControl ? View.GONE : View.VISIBLE)));
    }

    @OnClick(R.id.f_q)
    public void handleMealTickets() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "my_profile").putModule("my_hashtag").submit("my_hashtag_click");
        // The click event is submitted before this check, so it is logged even when the block has
        // no activity to launch from.
        if (getActivity() == null) return;
        if (!userCenter.isLogin()) {
            // Login uses builder code 8 with a prompt string. This branch opens nothing else, so
            // the collect page is reached only on a click made while logged in.
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(8).promptMsg(ResourceUtils.getString(R.string.js6)).build();
            CombinationGraphHolder.combinationGraph().provideILogin().login(getActivity(),null,info);
        } else {
            // The route carries WITH_BANNER set to true and a title string taken from resources.
            SmartRouter.buildRoute(getActivity(), "//community/collect")
                    .withParam(CommuCollectActivity.WITH_BANNER, true)
                    .withParam("title", ResourceUtils.getString(R.string.jv1))
                    .open();

        }
    }

}
