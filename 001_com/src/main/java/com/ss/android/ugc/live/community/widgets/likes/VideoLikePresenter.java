/*
 * Handles a Lottie like button for a Media item, backed by a CommunityItemLikeViewModel shared at
 * activity scope. Clicks go through likeVideo. It drops repeat clicks and stops with a toast when
 * there is no network. It then either starts login, which re-runs the click with fromLogin true on
 * success, or calls the view model's digg. Click handling never touches the animation; callers
 * redraw through playLikeVideoAnim or updateLikeVideoAnim.
 */
package com.ss.android.ugc.live.community.widgets.likes;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.community.viewmodel.CommunityItemLikeViewModel;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Inject;

public class VideoLikePresenter {

    TextView countView;
    LottieAnimationView animView;
    CommunityItemLikeViewModel viewModel;
    FragmentActivity activity;

    @Inject
    IUserCenter userCenter;
    @Inject
    protected Lazy<ViewModelProvider.Factory> viewModelFactory;

    public VideoLikePresenter(FragmentActivity mActivity, LottieAnimationView likeView,
            TextView countLabel, MembersInjector<VideoLikePresenter> mi) {
        // Must run before the view-model lookup, which calls the injected factory.
        mi.injectMembers(this);
        activity = mActivity;
        viewModel = ViewModelProviders.of(activity, viewModelFactory.get())
                .get(CommunityItemLikeViewModel.class);
        animView = likeView;
        countView = countLabel;
        // The asset is fixed at construction, so the frame numbers below always refer to
        // circle_like.json.
        animView.setAnimation("circle_like.json");
    }

    public void onVideoLikeClick(Media item) {
        onLikeVideoClick(false, item);
    }

    public void onLikeVideoClick(boolean fromLogin, Media item) {
        likeVideo(fromLogin, item);
    }

    /**
     * reuse true plays frames 0–26, and reuse false plays 27–33.
     */
    public void playLikeVideoAnim(Media item, boolean reuse) {
        if (reuse) {
            animView.setMinAndMaxFrame(0, 26);
        } else {
            animView.setMinAndMaxFrame(27, 33);
        }

        animView.playAnimation();
    }

    /**
     * Jumps to a short resting range: 26–27 when liked, 0–1 otherwise.
     */
    public void updateLikeVideoAnim(boolean liked, Media item) {
        if (liked) {
            animView.setMinAndMaxFrame(26, 27);
        } else {
            animView.setMinAndMaxFrame(0, 1);
        }
        animView.playAnimation();
    }


    private void likeVideo(boolean fromLogin, Media item) {
        // Returns early when ClickGuard reports a repeat click on R.id.fhj.
        if (ClickGuard.isDoubleClick(R.id.fhj)) {
            return;
        }
        // The network is checked before login, so a logged-out user with no connection sees the
        // toast and no login prompt.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t);
            return;
        }

        // Tracking values are fixed strings. The method returns after starting login, and digg
        // runs only through the success callback's retry.
        if (!userCenter.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString ("enter_from","hashtag_aggregation");
            bundle.putString("source","bottom");
            bundle.putString("v1_source","like_video");
            bundle.putString("action_type","video_like");
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(3).extraInfo(bundle).build();
            ILogin login =  GraphProvider.combinationGraph().provideILogin();
            login.login(activity, new ILogin.Callback() {
                @Override
                public void onSuccess(IUser user) {
                    onLikeVideoClick(true, item);
                }

                @Override
                public void onCancel() {
                }
            }, info);
            return;
        }
        viewModel.digg(item);
    }

}
