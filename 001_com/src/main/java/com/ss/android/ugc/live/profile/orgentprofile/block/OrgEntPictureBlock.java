/*
 * Shows the profile user's banner header image and lets the account owner replace it. Each IUser
 * emission from the block data sets isSelf and user, loads the image into headerImage only when it
 * differs from the one cached in the view tag, and hides the block when the user has no header
 * image. That visibility is also published under "header_image_dismiss" for other blocks to read.
 * A click goes to onPictureClick, which for the owner registers an activity-result hook, opens the
 * avatar chooser and uploads the chosen picture through the member view model, reporting the
 * outcome with toasts.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.avatar.AvatarUploadService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.lightblock.ViewLightBlock;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ImageLoader3;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.profile.orgentprofile.viewmodel.OrgEntMemberViewModel;

import javax.inject.Inject;

/**
 * 主页顶部的banner模块
 */
public class OrgEntPictureBlock extends ViewLightBlock {

    /**
     * Filled by ButterKnife.bind in onViewCreated; null before that.
     */
    @BindView(R.layout.brb)
    ImageView headerImage;

    @Inject
    IUserCenter userCenter;

    /**
     * Looked up in onViewCreated and used by onPictureClick to send the chosen picture.
     */
    OrgEntMemberViewModel memberViewModel;

    /**
     * Obtained from the combination graph in onViewCreated; the activity-result hook and
     * onPictureClick both depend on it being set first.
     */
    private AvatarUploadService avatarUploadService;

    // 在BaseActivity中分发ActivityResult给头像上传服务
    private BaseActivity.ActivityResultHook activityResultHook;

    /**
     * Recomputed on every IUser emission; until the first one it is false, so onPictureClick does
     * nothing.
     */
    private boolean isSelf;

    private IUser user;

    /**
     * Creates the hook once and reuses that same instance on later calls; only a BaseActivity can
     * take it, so in any other activity the chooser's result is not passed to the upload service.
     */
    private void registerActivityResultHook() {

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {

            if (this.activityResultHook == null) {
                // The lambda reads the avatarUploadService field when a result arrives, not when
                // the hook is built.
                this.activityResultHook = (requestCode, resultCode, data) -> avatarUploadService.hookActivityResult(requestCode, resultCode, data);
            }

            ((BaseActivity) activity).addActivityResultHook(activityResultHook);
        }
    }

    @Override
    protected void onViewCreated() {
        // Binding must come before the subscription below, which reads headerImage.
        ButterKnife.bind(this, mView);
        memberViewModel = this.getViewModel(OrgEntMemberViewModel.class);
        avatarUploadService = CombinationGraphHolder.combinationGraph().provideIAvatarUploadService();
        this.register(this.getObservableNotNull(IUser.class).subscribe(user -> {
            isSelf = userCenter.currentUserId() == user.getId();
            this.user = user;
            if (user.getHeaderImage() != null) {
                mView.setVisibility(View.VISIBLE);
                // The view tag caches the last loaded ImageModel: if the same image is emitted
                // twice, the second emission finds an equal tag and skips the reload.
                ImageModel oldImage = (ImageModel) headerImage.getTag(R.id.gl_);
                if (oldImage == null || !oldImage.equals(user.getHeaderImage())) {
                    ImageLoader3.loadImage(headerImage, user.getHeaderImage());
                    headerImage.setTag(R.id.gl_, user.getHeaderImage());
                }
                // Other blocks read this flag; false means the banner is shown.
                this.putData("header_image_dismiss", false);
            } else {
                mView.setVisibility(View.GONE);
                this.putData("header_image_dismiss", true);
            }
        }, ProfileImageErrorHandler.INSTANCE));
        // The listener is set on the block's root view, so the whole banner area takes the click.
        mView.setOnClickListener(new HeaderImageClickListener(this));
    }

    /**
     * Acts only for the profile owner; when the org info has profile status 1, it shows a toast
     * and does not open the chooser.
     */
    final void onPictureClick(final View view) {
        if (isSelf) {
            if (user.getOrgEntInfo() != null && user.getOrgEntInfo().getProfileStatus() == 1) {
                IESUIUtils.displayToast(mContext, R.string.c80);
                return;
            }
            // The hook is registered before the chooser starts so the activity result it produces
            // can reach the upload service.
            registerActivityResultHook();
            avatarUploadService.startChooseAvatar(getActivity(), new AvatarUploadService.Callback() {
                @Override
                public void onSuccess(AvatarUri output) {
                    // The upload subscription is registered with the block; a non-null response
                    // whose status code is not 1 gives the c82 toast, while a null response or
                    // status 1 gives c7z.
                    register(memberViewModel.updatePicture(output.getUri()).subscribe(data -> {
                        if (data != null && data.getStatusCode() != 1) IESUIUtils.displayToast(mContext, R.string.c82);
                        else IESUIUtils.displayToast(mContext, R.string.c7z);
                    }, e -> IESUIUtils.displayToast(mContext, R.string.c81)));
                    // Set as soon as the upload request is started, not when it completes.
                    putData("updata_user_info", true);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFail(Exception e) {
                    IESUIUtils.displayToast(mContext, R.string.c81);
                }
            }, 750, 422, null, ResourceUtils.getString(R.string.k74));
        }
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parentView) {
        // Inflated without attaching to the parent, since the block attaches the returned view
        // itself.
        return inflater.inflate(R.layout.hzf, parentView, false);
    }
}
