/*
 * Drives the like button of a point-of-interest video: it handles taps, plays segments of a Lottie
 * animation and hands the actual like to an activity-scoped PoiItemLikeViewModel. A tap passes a
 * double-click guard, a network check and a login check before reaching the view model, and a
 * successful login replays the tap.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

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
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Inject;

public class PoiLikeController {
    FragmentActivity activity;
    PoiItemLikeViewModel likeViewModel;
    LottieAnimationView likeAnimation;
    TextView likeCountView;

    @Inject
    IUserCenter userCenter;

    @Inject
    protected Lazy<ViewModelProvider.Factory> viewModelFactory;

    public PoiLikeController(FragmentActivity activity,
            LottieAnimationView likeAnimation, TextView likeCountView, MembersInjector<PoiLikeController> injector) {
        // Injection must come first, because the view model lookup below reads viewModelFactory.
        injector.injectMembers(this);
        this.activity = activity;
        // Scoped to the activity, so every controller in the same activity shares one like view
        // model and its in-flight flag.
        likeViewModel = ViewModelProviders.of(this.activity, viewModelFactory.get()).get(
                PoiItemLikeViewModel.class);
        this.likeAnimation = likeAnimation;
        this.likeCountView = likeCountView;



        this.likeAnimation.setAnimation("circle_like.json");
    }

    public void onVideoLikeClick(Media media) {
        onLikeVideoClick(false, media);
    }

    public void onLikeVideoClick(boolean isAfterLogin, Media media) {
        handleLikeClick(isAfterLogin, media);
    }

    /**
     * Picks a frame range and plays it: 0 to 26 when isStop is true, 27 to 33 otherwise.
     */
    public void playLikeVideoAnim(Media media, boolean isStop) {
        if (isStop) {
            likeAnimation.setMinAndMaxFrame(0, 26);
        } else {
            likeAnimation.setMinAndMaxFrame(27, 33);
        }
        likeAnimation.playAnimation();
    }

    /**
     * Plays a short fixed range, frames 26 to 27 when partial and 0 to 1 otherwise.
     */
    public void updateLikeVideoAnim(boolean partial, Media media) {
        if (partial) {
            likeAnimation.setMinAndMaxFrame(26, 27);
        } else {
            likeAnimation.setMinAndMaxFrame(0, 1);
        }
        likeAnimation.playAnimation();
    }

    private void handleLikeClick(boolean isAfterLogin, Media media) {
        // Taps that ClickGuard reports as double clicks for this id are dropped.
        if (ClickGuard.isDoubleClick(R.id.fhj)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t);
            return;
        }

        // Logged-out users are sent to login with tracking extras; only a successful login
        // re-enters with isAfterLogin true, and cancelling does nothing.
        if (!userCenter.isLogin()) {
            Bundle extra = new Bundle();
            extra.putString("enter_from", "hashtag_aggregation");
            extra.putString("source", "bottom");
            extra.putString("v1_source", "like_video");
            extra.putString("action_type", "video_like");
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(3).extraInfo(extra).build();
            GraphProvider.combinationGraph().provideILogin().login(activity, new ILogin.Callback() {
                @Override
                public void onCancel() {
                }

                public void onSuccess(IUser user) {
                    onLikeVideoClick(true, media);
                }
            }, info);
            return;
        }

        likeViewModel.digg(media);
    }

}
