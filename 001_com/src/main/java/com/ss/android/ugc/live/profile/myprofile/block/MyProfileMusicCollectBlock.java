/*
 * Shows a cell that opens the music collection screen for a logged-in user and sends other users
 * to login first; the cell is hidden whenever "minor_control" emits true.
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
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.ProfileCellItem;

import javax.inject.Inject;

/**
 * 收藏音乐
 */

public class MyProfileMusicCollectBlock extends InjectableBlock2 {
    /**
     * Lowercased form of its own name, computed when the class loads.
     */
    public static final String HAVE_SPLITE_COLLECT = "HAVE_SPLITE_COLLECT".toLowerCase();
    @BindView(R.layout.ig3) ProfileCellItem collectionCellItem;
    @Inject IUserCenter userCenter;

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // true hides the cell with GONE, and false shows it again.
        register(getObservable("minor_control", Boolean.class).subscribe(it -> {
            getView().setVisibility(it ? View.GONE : View.VISIBLE);
        }));
    }

    /**
     * Opens the music collection, not a ticket screen. The click is logged first, even when there
     * is no activity or no login; then logged-out users get the login prompt and logged-in users
     * the //collect/musicactvity route.
     */
    @OnClick(2131495090) public void handleMealTickets() {

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "my_profile").putModule("my_music").submit("my_music_click");

        if (getActivity() != null) {
            if (!userCenter.isLogin()) {
                ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(8).promptMsg(ResourceUtils.getString(R.string.js6))
                        .build();
                GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
            } else {
                SmartRouter.buildRoute(getActivity(), "//collect/musicactvity").open();
            }
        }
    }


    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hy7, container, false);
    }


}
