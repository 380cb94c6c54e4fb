/*
 * Shows a user's large avatar in a dialog that zooms out from the small avatar's on-screen
 * rectangle and back into it. An "EVENT_SHOW_LARGE_AVATAR" event delivers that rectangle as a
 * ZoomInfo. The block keeps it in a field, uses it for the enter animation, and reuses it in the
 * click and back handlers to shrink the view before dismissing. Separately, each IUser published
 * to the block reloads the large avatar image at screen width. ButterKnife binding in
 * onViewCreated must come before either subscription touches the bound views.
 */
package com.ss.android.ugc.live.profile.block;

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

public class UserProfileAvatarBlock extends DialogBlock {
    @BindView(R.layout.boh)
    View mLargeAvatarContainer;
    @BindView(R.layout.bog)
    HSImageView mLargeAvatarView;
    private Boolean isShowing = false;
    /**
     * Null until the first show event arrives; while it is null, closing skips the shrink
     * animation and dismisses at once.
     */
    private ZoomAnimationUtils.ZoomInfo zoomInfo;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        getObservableNotNull("EVENT_SHOW_LARGE_AVATAR", ZoomAnimationUtils.ZoomInfo.class).subscribe((zoomInfo) -> {
            // The ZoomInfo is stored before playEnterAnimation runs because that method reads the
            // field, not a parameter.
            this.zoomInfo = zoomInfo;
            playEnterAnimation();
            showDialog();
        });

        getObservableNotNull(IUser.class).subscribe(user -> loadLargeAvatar(mLargeAvatarView, user));
    }

    // Starts at the small avatar's on-screen bounds and zooms out to full size.
    private void playEnterAnimation() {
        // A top-left pivot makes scaling shrink toward the container's top-left corner, so placing
        // that corner on the small avatar's corner and scaling down makes the container cover
        // exactly that rectangle.
        mLargeAvatarContainer.setPivotX(0);
        mLargeAvatarContainer.setPivotY(0);
        mLargeAvatarContainer.setX(zoomInfo.getScreenX());
        mLargeAvatarContainer.setY(zoomInfo.getScreenY() - ResourceUtils.getStatusBarHeight());
        // Each scale factor is the small size over the screen size; for example, a 150 px wide
        // avatar on a 1080 px wide screen gives scaleX 150 / 1080 ≈ 0.139.
        mLargeAvatarContainer.setScaleX(zoomInfo.getWidth() * 1.0F / ResourceUtils.getScreenWidth());
        mLargeAvatarContainer.setScaleY(zoomInfo.getHeight() * 1.0F / ResourceUtils.getScreenHeight());
        // setX and setY above only change translation, so animating translation back to 0 and
        // scale back to 1 returns the container to its full-size layout position.
        mLargeAvatarContainer.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300).start();

    }

    @OnClick(R.id.e6l)
    public void onLargeAvatarClick() {
        if (zoomInfo != null) {
            // Shrinks back to the small avatar's bounds, then closes the dialog.
            mLargeAvatarContainer.setPivotX(0);
            mLargeAvatarContainer.setPivotY(0);
            // Targets the same x, y and scale that the enter animation started from, so the view
            // lands on the small avatar before the dialog closes.
            mLargeAvatarContainer.animate().scaleX(zoomInfo.getWidth() * 1.0F / ResourceUtils.getScreenWidth()).scaleY(zoomInfo.getHeight() * 1.0F / ResourceUtils.getScreenHeight()).x(zoomInfo.getScreenX()).y(zoomInfo.getScreenY() - ResourceUtils.getStatusBarHeight()).setDuration(300).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    // The view's property animator keeps its listener between animate() calls, so
                    // clearing it here stops a later animation, such as the next enter animation,
                    // from dismissing the dialog when it ends.
                    UserProfileAvatarBlock.this.mLargeAvatarContainer.animate().setListener(null);
                    UserProfileAvatarBlock.this.dissmissDialog();
                }
            }).start();
        } else {
            this.dissmissDialog();
        }

    }

    public boolean onBackPressed(boolean isSoftKeyboard) {
        // Back goes through the click handler so it gets the same shrink-then-dismiss; returning
        // true marks the event handled.
        this.onLargeAvatarClick();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.setFullScreen(false);
        return inflater.inflate(R.layout.id2, container, false);
    }

    private void loadLargeAvatar(HSImageView view, IUser user) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int targetWidth = ResourceUtils.getScreenWidth();
        // When layout params exist, the image view is made a square as wide as the screen; without
        // them only the requested image size is set.
        if (params != null) {
            params.width = targetWidth;
            params.height = params.width;
            view.requestLayout();
        }

        // The screen width is passed as both target dimensions, so the avatar is requested as a
        // square at that size.
        FrescoImages.bindAvatar(view, user.getAvatarLarge(), targetWidth, targetWidth);
    }
}
