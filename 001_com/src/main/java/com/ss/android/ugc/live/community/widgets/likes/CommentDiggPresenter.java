/*
 * Shows the digg button and count for one comment and sends digg clicks through a CommentViewModel
 * shared at activity scope. bindData stores the current comment, draws its state and attaches
 * three observers; unBind detaches them. A click runs onCommentDiggClick, which either starts
 * login or asks the view model to digg or undigg. It then passes a locally toggled clone to
 * updateFakeDigItem, and the fake-digg observer redraws any item with a matching id. On error the
 * stored, unmodified comment is passed back to updateFakeDigItem, and on success the stored
 * comment takes the server's result.
 */
package com.ss.android.ugc.live.community.widgets.likes;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.community.analytics.CountFormatter;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Inject;

public class CommentDiggPresenter {

    TextView countView;
    LottieAnimationView animView;
    private FragmentActivity activity;
    /**
     * False until the first bindData. That first bind draws a short resting frame range, and every
     * later bind plays the longer transition range.
     */
    private boolean bound;
    /**
     * Wrapped in Lazy, so the factory is only resolved by the get() call in the constructor.
     */
    @Inject
    protected Lazy<ViewModelProvider.Factory> viewModelFactory;
    @Inject
    IUserCenter userCenter;
    CommentViewModel viewModel;
    private ItemComment comment;
    /**
     * Selects the frame-jump path (updateDigAnim, which leaves the count untouched) instead of
     * updateDigView. It also limits a success result to copying only the digg status.
     */
    private boolean fromNotification;
    /**
     * Lottie asset name read by bindData, so it must be set before binding. Null or empty falls
     * back to thumb_up.json.
     */
    private String anim;
    private TrackingParams eventParams;

    public CommentDiggPresenter(FragmentActivity mActivity, LottieAnimationView likeView,
            TextView countLabel, MembersInjector<CommentDiggPresenter> mi, TrackingParams eventParams) {
        // Must run first: viewModelFactory stays null until injected, and the view-model lookup
        // below calls it.
        mi.injectMembers(this);
        activity = mActivity;
        animView = likeView;
        countView = countLabel;
        // Scoping to the activity means every presenter in the same activity gets the same
        // CommentViewModel, so each one hears every comment's events and filters them by id.
        viewModel = ViewModelProviders.of(mActivity, viewModelFactory.get())
                .get(CommentViewModel.class);
        this.eventParams = eventParams;
    }

    public CommentViewModel getCommentViewModel() {
        return viewModel;
    }

    /**
     * Two of the observers were added with observeForever, which ignores lifecycle. Without this
     * removal a recycled presenter would keep reacting to events.
     */
    public void unBind() {
        viewModel.getActDigOrUnDigSuccess().removeObserver(actDigObserver);
        viewModel.getDigError().removeObserver(digErrorObserver);
        viewModel.getFakeDig().removeObserver(fakeDigObserver);
    }

    public void setAnim(String likeAnim) {
        this.anim = likeAnim;
    }


    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public void onClickThumbUp(ItemComment comment) {
        onCommentDiggClick(false, comment);
    }

    /**
     * Status 1 gives R.color.af3, and any other value gives R.color.apq. For example, status 3
     * after an undigg yields apq.
     */
    private int getDiggColorRes(int userStatus) {
        int colorRes = R.color.apq;
        if (userStatus == 1) {
            colorRes = R.color.af3;
        }
        return colorRes;
    }

    /**
     * Outside notifications this always animates the transition (reuse false) and refreshes the
     * count and colour.
     */
    public void updateDigStatus(ItemComment comment) {
        if (!fromNotification) {
            updateDigView(comment, false);
        } else {
            updateDigAnim(comment);
        }
    }

    // Jumps straight to the resting frame of the current digg state.
    private void updateDigAnim(ItemComment comment) {
        if (comment.getUserDigg() == 1) {
            animView.setMinAndMaxFrame(12, 13);
        } else {
            animView.setMinAndMaxFrame(0, 1);
        }
        animView.playAnimation();
    }

    /**
     * Works on a clone so the stored comment keeps the pre-click state for rollback. Example:
     * userDigg 1 with count 10 gives status 3 and count 9. Any other userDigg with count 10 gives
     * status 1 and count 11. A null clone changes nothing.
     */
    private void toggleDigLocally(ItemComment comment) {
        ItemComment item = comment.clone();
        if (item != null) {
            //点赞:1  取消点赞:3
            int status = comment.getUserDigg() == 1 ? 3 : 1;
            item.setUserDigg(status);
            // authorDigg is mirrored only when the current user is the author of the media.
            if (viewModel.getMediaAuthorId() == userCenter.currentUserId()) {
                if (status == 1) {
                    item.setAuthorDigg(1);
                } else {
                    item.setAuthorDigg(0);
                }
            }
            item.setDiggCount(status == 1 ? item.getDiggCount() + 1 : item.getDiggCount() - 1);
            viewModel.updateFakeDigItem(item);
        }
    }

    /**
     * Ignores null or other comments' ids. Republishing this.comment, which the local toggle never
     * mutated, restores the view to its pre-click state.
     */
    private Observer<ItemComment> digErrorObserver = comment -> {
        if (comment == null || comment.getId() != this.comment.getId()) {
            return;
        }
        viewModel.updateFakeDigItem(this.comment);
    };
    /**
     * Redraws with the transition animation for matching items, including the local clone and the
     * rollback copy.
     */
    private Observer<ItemComment> fakeDigObserver = comment -> {
        if (this.comment == null || comment == null || comment.getId() != this.comment.getId()) {
            return;
        }
        updateDigView(comment, false);
    };
    private Observer<ItemComment> actDigObserver = comment -> {
        if (this.comment == null || comment.getId() != this.comment.getId()) {
            return;
        }
        // In notification mode the stored object keeps its other fields and takes only the digg
        // status. Otherwise the server's item replaces it.
        if (fromNotification) {
            //only change digg status in notification item
            this.comment.setUserDigg(comment.getUserDigg());
        } else {
            this.comment = comment;
        }
    };

    public void bindData(ItemComment comment) {
        this.comment = comment;
        if (countView != null) {
            countView.setText(CountFormatter.getDisplayCount(comment.getDiggCount(),
                    ResourceUtils.getString(R.string.j0x)));
        }
        // The asset is set before any frame range, so the ranges below refer to the chosen
        // animation.
        animView.setAnimation(
                TextUtils.isEmpty(anim) ? "thumb_up.json" : anim);
        if (!fromNotification) {
            // The first bind jumps to the resting frames, and a rebind plays the transition.
            updateDigView(comment, !bound);
        } else {
            updateDigAnim(comment);
        }
        // LiveData delivers its latest value to a new observer. Clearing it first stops a stale
        // item from being replayed on this bind.
        viewModel.getFakeDig().setValue(null);
        viewModel.getActDigOrUnDigSuccess().observeForever(actDigObserver);
        viewModel.getDigError().observeForever(digErrorObserver);
        // Tied to the activity lifecycle, so this observer is also dropped automatically when the
        // activity is destroyed.
        viewModel.getFakeDig().observe(activity, fakeDigObserver);
        bound = true;
    }

    /**
     * Frame ranges: digged with reuse is 12–13, digged otherwise 2–13, undigged with reuse 0–1,
     * undigged otherwise 13–17. The count text and colour follow the same comment.
     */
    private void updateDigView(ItemComment comment, boolean reuse) {
        if (comment.getUserDigg() == 1) {
            if (reuse) {
                animView.setMinAndMaxFrame(12, 13);
            } else {
                animView.setMinAndMaxFrame(2, 13);
            }
        } else {
            if (reuse) {
                animView.setMinAndMaxFrame(0, 1);
            } else {
                animView.setMinAndMaxFrame(13, 17);
            }
        }
        animView.playAnimation();
        int diggCount = comment.getDiggCount();
        if (countView != null) {
            countView.setText(
                    CountFormatter.getDisplayCount(diggCount,
                            ResourceUtils.getString(R.string.j0x)));
            countView.setTextColor(
                    ResourceUtils.getColor(getDiggColorRes(comment.getUserDigg())));
        }
    }


    /**
     * fromLogin is true only when re-entered from the login success callback, and it is forwarded
     * to diggOrUnDigComment.
     */
    public void onCommentDiggClick(boolean fromLogin, ItemComment comment) {
        // Returns early when ClickGuard reports a repeat click on R.id.gn6 within 1000 ms.
        if (ClickGuard.isDoubleClick(R.id.gn6, 1000L)) {
            return;
        }
        if (viewModel == null) {              //防止空指针
            return;
        }
        if (!userCenter.isLogin()) {
            Bundle bundle = new Bundle();
            // Tracking fields are added only when the view model is not in its more-comment mode.
            // A null eventParams becomes empty strings.
            if (!viewModel.isFromMoreComment()) {
                bundle.putString("enter_from", eventParams != null ? eventParams.getEnterFrom() : "");
                bundle.putString("source", eventParams != null ? eventParams.getV3Source() : "");
                bundle.putString("action_type", "comment_like");
                bundle.putString("v1_source", "like_comment");
            }
            if (comment.getUser() != null) {
                bundle.putLong("userId", comment.getUser().getId());
                bundle.putString("encryptedId", comment.getUser().getEncryptedId());
            }
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(13).extraInfo(bundle).build();
            ILogin login = GraphProvider.combinationGraph().provideILogin();
            // A successful login re-runs this method with fromLogin true. Cancelling does nothing.
            login.login(activity, new ILogin.Callback() {
                @Override
                public void onSuccess(IUser user) {
                    onCommentDiggClick(true, comment);
                }

                @Override
                public void onCancel() {
                }
            }, info);
            // Runs straight after starting login, without waiting for its result, and skips the
            // logged-in checks below.
            viewModel.diggOrUnDiggCommentInGuestMode(comment);
            return;
        }

        if (comment == null || comment.getUser() == null) {
            return;
        }
        // 不允许给自己点赞
        if (comment.getUser().getId() == userCenter.currentUserId()) {
            IESUIUtils.displayToast(activity, R.string.k1e);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t);
            return;
        }
        // The origin id is the reply-to id when it is positive, otherwise null.
        if (fromNotification) {
            viewModel.setOriginCommentId(
                    comment.getReplyToCommentId() > 0 ? comment.getReplyToCommentId() : null);
        }
        // The request goes out before the local toggle. The toggle reads the comment's unchanged
        // userDigg to pick the opposite state.
        viewModel.diggOrUnDigComment(comment, fromLogin);
        toggleDigLocally(comment);
    }

}
