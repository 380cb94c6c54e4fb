/*
 * Drives the top toolbar of the user's own profile: a header that fades in on scroll, the
 * nickname, the settings entry with its red point, the find-friend entry with a numeric or plain
 * red dot, and profile sharing. onViewCreated wires everything after the views are bound. It
 * subscribes to scroll offset and user data, and starts observing ProfileViewModel,
 * ShareToCopyLinkViewModel and FriendRedPointViewModel. The constructor flags decide which entries
 * stay visible. Click handlers feed back into these view models, for example when copy-link asks
 * the share view model for a link that the observer then puts on the clipboard.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.ShareableUser;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.NumberDotView;
import com.ss.android.ugc.live.manager.SettingActivity;
import com.ss.android.ugc.live.profile.invite.FriendRedPointViewModel;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.vigoupdate.dialog.VigoUpdateHelper;

import javax.inject.Inject;

public class MyProfileToolBarBlock extends InjectableBlock2 {

    /**
     * A 3dp radius in pixels, computed once when the class loads and used for the plain friend
     * dot.
     */
    private static final int redDotRadius = ResourceUtils.dp2Px(3.0f);

    @BindView(R.layout.i5d)
    View friend;
    @BindView(2131496322)
    View mHeader;
    @BindView(2131496932)
    View mSettingRedPoint;

    @Inject
    IUserCenter userCenter;

    @BindView(2131498124)
    TextView mUserNickName;

    @BindView(2131496951)
    View shareProfile;

    @Inject
    ShareDialogBuilder shareBuilder;

    @Inject
    VigoUpdateHelper upgradeDialogHelper;

    private FriendRedPointViewModel friendRedPointViewModel;

    @BindView(2131496069)
    NumberDotView findFriendRedDotView;

    @OnClick(2131496930)
    public void clickSetting() {
        // The red point is only visible when the profile view model reported one, so tapping
        // settings clears both the stored flag and the view.
        if (mSettingRedPoint.getVisibility() == View.VISIBLE) {
            profileViewModel.updateSPtoBindPhone(false);
            mSettingRedPoint.setVisibility(View.GONE);
        }
        // When the upgrade helper allows a dialog for the "settings" scene, the dialog is shown
        // instead of opening SettingActivity.
        if (upgradeDialogHelper.canShow("settings")) {
            upgradeDialogHelper.showDialog("settings", getFragmentManager());
        } else {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(2131494544)
    public void friend() {
        // The dot is hidden right away, and onShow lets the view model record that the user has
        // seen it.
        findFriendRedDotView.setVisibility(View.GONE);
        friendRedPointViewModel.onShow();
        SmartRouter.buildRoute(mContext, "//find_friend")
                .withParam("source", "top_tab")
                .withParam("enter_from", getString("event_page"))
                .withParam("is_find_friend", true)
                .open();
    }

    @OnClick(2131496951)
    public void shareProfile() {
        // Nothing happens when no user is signed in.
        if (userCenter.currentUser() != null) {
            shareBuilder
                    .build(getActivity(), new ShareableUser(mContext, userCenter.currentUser()))
                    .setSource(getString("source"))
                    .setEnterFrom(getString("enter_from"))
                    .setShareScene("profile")
                    .addAction(ShareAction.COPY_LINK, () -> {
                        IUser iUser = getData(IUser.class);
                        // The copy-link command uses the IUser from the block's data rather than
                        // currentUser. The template ends in "%s" and is sent to queryLinkCommand.
                        // The finished link comes back through the getLinkCommand observer set up
                        // in onViewCreated.
                        shareLinkViewModel.queryLinkCommand(iUser.getShareTitle() + iUser.getShareDesc() + "%s", new ShareableUser(mContext, iUser));
                    }).show();
        }
    }


    private boolean showProfileActions;
    private boolean showFriendEntry;

    private ShareToCopyLinkViewModel shareLinkViewModel;

    private ProfileViewModel profileViewModel;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        profileViewModel = getViewModel(ProfileViewModel.class);
        profileViewModel.checkRedPoint();
        // A null value is treated the same as false and hides the point.
        profileViewModel.getShouldShowRedPoint().observeForever(show -> {
            if (show != null && show) {
                mSettingRedPoint.setVisibility(View.VISIBLE);
            } else {
                mSettingRedPoint.setVisibility(View.GONE);
            }
        });
        // fade the header in over the scroll range past 50
        CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservableNotNull(this).subscribe(offet -> {
            if (offet <= 50) {
                mHeader.setAlpha(0);
            } else {
                // Example: if 44dp is 132px, an offset of 116 gives (116 - 50) / 132 * 2 = 1.0, so
                // the header is fully opaque after half of 44dp past the threshold. Larger values
                // are capped at 1.
                float progress = Math.min(1, (float) (offet - 50) / UIUtils.dip2Px(getActivity(), 44) * 2);
                mHeader.setAlpha(progress);
            }
        }, throwable -> {
        });

        // The nickname follows every IUser emitted into the block's data, and errors are ignored.
        getObservableNotNull(IUser.class).subscribe(user -> mUserNickName.setText(user.getNickName()), throwable -> {
        });

        // These entries are hidden once here. Later data updates do not make them visible again.
        if (!showProfileActions) {
            shareProfile.setVisibility(View.GONE);
            mUserNickName.setVisibility(View.GONE);

        }
        if (!showFriendEntry) {
            findFriendRedDotView.setVisibility(View.GONE);
            friend.setVisibility(View.GONE);
        }

        shareLinkViewModel = getViewModel(ShareToCopyLinkViewModel.class);
        // Only this observer writes to the clipboard, so the copy-link action needs it to be
        // registered before it runs.
        shareLinkViewModel.getLinkCommand().observe(getLifeCyclerOwner(), copyLink -> {
            try {
                ClipboardUtils.setPrimaryText(copyLink);
                IESUIUtils.displayToast(mContext, R.string.im0);
            } catch (Exception e) {

            }
        });

        friendRedPointViewModel = getViewModel(FriendRedPointViewModel.class);
        friendRedPointViewModel.start();
        // The count path and the plain-dot path both write to findFriendRedDotView, so the last
        // value emitted decides what shows.
        friendRedPointViewModel.numDot().observe(getLifeCyclerOwner(), dot -> {
            if (dot != null) {
                showFriendDotCount(dot);
            }
        });
        friendRedPointViewModel.pointDot().observe(getLifeCyclerOwner(), pointVisible -> {
            if (pointVisible != null) {
                // The plain dot appears only while the friend entry itself is visible. A hidden
                // entry therefore never shows a dot.
                setFriendDotVisible(pointVisible && friend.getVisibility() == View.VISIBLE);
            }
        });
    }

    public MyProfileToolBarBlock(boolean profileActions) {
        // With one argument, the friend entry defaults to shown.
        this(profileActions, true);
    }

    private void setFriendDotVisible(boolean visible) {
        findFriendRedDotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            findFriendRedDotView.setRadius(redDotRadius);
            findFriendRedDotView.isDrawCircle(true);
        }
    }

    private void showFriendDotCount(int count) {
        // A count of zero or less, or a hidden friend entry, hides the dot.
        if (count > 0 && showFriendEntry) {
            findFriendRedDotView.setDotNumber(count);
            // Radius 0 with a number draws the counted badge. Setting a count also logs a SHOW
            // event that carries it.
            findFriendRedDotView.setRadius(0);
            findFriendRedDotView.isDrawCircle(true);
            findFriendRedDotView.setVisibility(View.VISIBLE);
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "my_profile")
                    .put("new_recommend_num", count).submit("my_profile");
        } else {
            findFriendRedDotView.setVisibility(View.GONE);
        }
    }

    public MyProfileToolBarBlock(boolean profileActions, boolean showFriendEntry) {
        this.showProfileActions = profileActions;
        this.showFriendEntry = showFriendEntry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hxs, container, false);
    }
}
