/*
 * Dialog block that shows a user's large header picture: the EVENT_SHOW_LARGE_HEADER_PICTURE event
 * opens it, the IUser stream loads the picture into the large image view, and a tap or back press
 * dismisses it.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.DialogBlock;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import io.reactivex.functions.Consumer;

public class NewUserProfileAvatarBlock extends DialogBlock {
    @BindView(R.layout.profile_large_avatar_container) View mLargeAvatarContainer;
    @BindView(R.layout.profile_large_avatar) HSImageView mLargeAvatarView;

    /**
     * Closes the dialog; the back handler reuses it so both paths dismiss the same way.
     */
    @OnClick({2131493137}) public void onLargeAvatarClick() {
        dissmissDialog();
    }

    @Override
    protected void onViewCreated() {
        // Binding comes before the subscriptions because the IUser handler reads mLargeAvatarView,
        // which ButterKnife assigns here.
        ButterKnife.bind(this, this.mView);
        getObservableNotNull("EVENT_SHOW_LARGE_HEADER_PICTURE", ZoomAnimationUtils.ZoomInfo.class)
                .subscribe((Consumer<ZoomAnimationUtils.ZoomInfo>) info -> showDialog());
        getObservableNotNull(IUser.class).subscribe((Consumer<IUser>) user -> bindHeaderImage(this.mLargeAvatarView, user));
    }

    @Override
    public boolean onBackPressed(boolean isSystemEvent) {
        onLargeAvatarClick();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        setFullScreen(false);
        return inflater.inflate(R.layout.block_profile_large_avatar, container, false);
    }

    /**
     * Sizes the view to full screen width and 240 dp tall, e.g. 1080 by 720 px on a 3x density
     * screen, and loads the image at that size; without layout params only the load runs.
     */
    private void bindHeaderImage(HSImageView imageView, IUser user) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int w = ResourceUtils.getScreenWidth();
        if (params != null) {
            params.width = w;
            params.height = ResourceUtils.dp2Px(240.0f);
            imageView.requestLayout();
        }
        // Organization and enterprise accounts show their header image; every other account shows
        // its cover, and a null choice loads nothing.
        ImageModel headerImageModel = Boolean.valueOf(user.isOrganizationAccount() || user.isEntAccount()) ? user.getHeaderImage() : user.getUserCover();
        if (headerImageModel != null) {
            FrescoImages.bindAvatar(imageView, headerImageModel, w, ResourceUtils.dp2Px(240.0f));
        }
    }
}
