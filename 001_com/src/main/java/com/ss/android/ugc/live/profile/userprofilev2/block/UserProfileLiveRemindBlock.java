/*
 * Shows a live-remind prompt on another user's profile and, when tapped, asks LiveRecordViewModel
 * to remind the viewer about that anchor. Each IUser on the block's stream sets anchorId. When
 * EntNameFormatter reports show type 1 and neither the profile_to_chat nor the
 * profile_follow_unfollow flag is set, the prompt appears only if the view model's stored record
 * for this viewer and anchor exists, and that record is then updated. A tap passes network,
 * privacy and login checks before the request goes off the main thread, with a progress bar in
 * place of the text while it runs. On success the prompt fades and hides; on failure the text
 * returns and MediaTipsHelper handles the error.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.exception.handler.MediaTipsHelper;
import com.ss.android.ugc.core.lightblock.BaseLightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.liverecord.viewmodel.LiveRecordViewModel;
import com.ss.android.ugc.live.profile.userprofilev2.util.EntNameFormatter;
import com.ss.android.ugc.live.tools.utils.PrivacyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UserProfileLiveRemindBlock extends BaseLightBlock {

    @BindView(2131495659) LinearLayout mRemindLayout;
    @BindView(2131497881) TextView mRemindText;
    @BindView(2131496357) ProgressBar progressBar;

    @Inject
    IUserCenter userCenter;

    /**
     * Fetched in onViewCreated before the user subscription, which reads it.
     */
    private LiveRecordViewModel viewModel;
    /**
     * Id of the profile's user; set for every emitted user before the show-type check, so taps
     * always target the latest one.
     */
    private long anchorId;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        viewModel = getViewModel(LiveRecordViewModel.class);
        register(getObservableNotNull(IUser.class).subscribe(user -> {
            anchorId = user.getId();
            if (EntNameFormatter.getLiveAndGiftShowType(user) == 1) {
                // Returning here leaves the prompt's visibility unchanged, unlike the branches
                // below, which hide it.
                if (getBoolean("profile_to_chat") || getBoolean("profile_follow_unfollow")) {
                    return;
                }
                // The check and the update both key on the signed-in viewer's id and the anchor
                // id; when the check is true the prompt shows and the record is written with true.
                if (viewModel.existEmptyLiveRemindSP(userCenter.currentUserId(), anchorId)) {
                    mRemindText.setText(ResourceUtils.getString(R.string.kbg));
                    mRemindLayout.setVisibility(View.VISIBLE);
                    viewModel.updateEmptyLiveRemindSP(userCenter.currentUserId(), anchorId, true);
                } else {
                    mRemindLayout.setVisibility(View.GONE);
                }
            } else {
                mRemindLayout.setVisibility(View.GONE);
            }
        }, throwable -> { }));
    }

    @OnClick(2131497881)
    public void onClickRemind() {
        // The click is logged before any check, so taps without network, on private profiles or
        // while signed out are still counted.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.LIVE_FUNC, "other_profile")
                .put("anchor_id", anchorId)
                .put("_staging_flag", 1)
                .submit("author_live_take_remind");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
            return;
        }
        // The privacy check uses the user center's cached user for anchorId, not the IUser emitted
        // to this block.
        if (PrivacyUtils.isPrivate2Me(userCenter.getCacheUser(anchorId))) {
            IESUIUtils.displayToast(getActivity(), R.string.c_k);
            return;
        }

        // Signed-out viewers are sent to login, and the method returns without sending the
        // request.
        if (!userCenter.isLogin()) {
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(14).build();
            ILogin login = CombinationGraphHolder.combinationGraph().provideILogin();
            login.login(getActivity(), null, loginInfo);
            return;
        }
        // INVISIBLE keeps the text's space, so the layout does not jump while the progress bar
        // shows.
        mRemindText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the view changes in both callbacks happen on the UI thread.
        register(viewModel.remindAnchor(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRemindText.setText(ResourceUtils.getString(R.string.kbf));
                    mRemindText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // Fades from full opacity to half over 500 ms; fadeOutAndHide removes the
                    // layout when the fade ends.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
                    alphaAnimation.setDuration(500);
                    fadeOutAndHide(mRemindLayout, alphaAnimation);
                }, throwable -> {
                    // Only the loading state is undone; the prompt stays visible so the user can
                    // tap again.
                    mRemindText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    MediaTipsHelper.handleException(getActivity(), throwable);
                }));
    }

    /**
     * The listener is set right after startAnimation in the same main-thread call; the view only
     * runs the animation on a later draw, so onAnimationEnd still arrives. Without fill-after the
     * alpha returns to full at the end, and setting GONE hides that.
     */
    private void fadeOutAndHide(final LinearLayout view, AlphaAnimation alphaAnimation) {
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.idf, viewGroup, false);
    }
}
