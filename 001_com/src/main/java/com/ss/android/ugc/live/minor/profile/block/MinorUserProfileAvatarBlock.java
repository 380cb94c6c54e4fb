/*
 * Dialog block that shows a user's large avatar, zooming it out of the small head image and back.
 * MinorUserProfileRotateHeadBlock posts a ZoomInfo under EVENT_SHOW_LARGE_AVATAR. This block
 * stores it, places the container over the small image's screen rectangle, grows it to full size
 * and shows the dialog. A separate IUser stream loads the large avatar as a square one screen
 * wide. Tapping the container or pressing back reverses the zoom to the saved rectangle and
 * dismisses the dialog when the animation ends.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.DialogBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

public class MinorUserProfileAvatarBlock extends DialogBlock {

    @BindView(R.id.e6l)
    View mLargeAvatarContainer;

    @BindView(R.id.e6k)
    HSImageView mLargeAvatarView;
    /**
     * Holds the last source rectangle; it stays null until the first show event, and in that case
     * closing skips the animation.
     */
    private ZoomAnimationUtils.ZoomInfo zoomInfo;

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        //大图缩放动画展示

        getObservableNotNull("EVENT_SHOW_LARGE_AVATAR", ZoomAnimationUtils.ZoomInfo.class)
            .subscribe(zoomInfo -> {
                MinorUserProfileAvatarBlock.this.zoomInfo = zoomInfo;
                // With the pivot at the top-left corner, scaling keeps that corner at the position
                // given by setX and setY.
                mLargeAvatarContainer.setPivotX(0);
                mLargeAvatarContainer.setPivotY(0);
                mLargeAvatarContainer.setX(zoomInfo.getScreenX());
                mLargeAvatarContainer.setY(zoomInfo.getScreenY() - ResourceUtils.getStatusBarHeight());
                // These factors shrink the full-screen container to the source size. For a 160 px
                // wide source on a 1080 px screen, scaleX is about 0.148. The 1f forces float
                // division, which would otherwise give 0.
                mLargeAvatarContainer.setScaleX(zoomInfo.getWidth() * 1f / ResourceUtils.getScreenWidth());
                mLargeAvatarContainer.setScaleY(zoomInfo.getHeight() * 1f / ResourceUtils.getScreenHeight());
                mLargeAvatarContainer.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationX(0)
                    .translationY(0)
                    .setDuration(300)
                    .start();
                showDialog();
            });

        //大图展示
        getObservableNotNull(IUser.class)
            .subscribe(user -> {
                ViewGroup.LayoutParams layoutParams = mLargeAvatarView.getLayoutParams();
                int screenWidth = ResourceUtils.getScreenWidth();
                if (layoutParams != null) {
                    layoutParams.width = screenWidth;
                    // Height copies width, so the image is a square as wide as the screen.
                    layoutParams.height = layoutParams.width;
                    mLargeAvatarView.requestLayout();
                }
                FrescoImages.bindAvatar(mLargeAvatarView, user.getAvatarLarge(), screenWidth, screenWidth);
            });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        setFullScreen(false);
        return inflater.inflate(R.layout.j, container, false);
    }

    //大图动画关闭
    @OnClick(R.id.e6l)
    public void onLargeAvatarClick() {
        if (zoomInfo != null) {
            mLargeAvatarContainer.setPivotX(0);
            mLargeAvatarContainer.setPivotY(0);
            mLargeAvatarContainer.animate()
                .scaleX(zoomInfo.getWidth() * 1f / ResourceUtils.getScreenWidth())
                .scaleY(zoomInfo.getHeight() * 1f / ResourceUtils.getScreenHeight())
                .x(zoomInfo.getScreenX())
                .y(zoomInfo.getScreenY() - ResourceUtils.getStatusBarHeight())
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        // The same ViewPropertyAnimator is used by the next show. The listener is
                        // removed here so that animation does not also dismiss the dialog when it
                        // ends.
                        mLargeAvatarContainer.animate().setListener(null);
                        dissmissDialog();
                    }
                })
                .start();
        } else {
            dissmissDialog();
        }
    }

    /**
     * 重写后退事件阻挡后退
     */
    @Override
    public boolean onBackPressed(boolean isSystemNav) {
        // Always returns true, so back never closes the dialog directly; the close path above
        // dismisses it.
        onLargeAvatarClick();
        return true;
    }
}
