/*
 * Shows up to three top-fan avatars on a user profile and opens a fan ranking page when the row is
 * tapped. onCreateView inflates the layout and picks its title and icon from the compact flag.
 * onViewCreated binds the views and subscribes to user data. For each user whose rank state is 3,
 * it feeds the weekly top fans, or the general top fans if the weekly list is null or empty, into
 * displayRank; any other rank state hides the whole block. displayRank takes the first three users
 * and lays out their avatars from third to first. Each avatar's right margin makes room for the
 * avatars placed after it.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.userprofilev2.util.FlashRankUtils;
import com.ss.android.ugc.live.profile.userprofilev2.util.UserRankUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

public class UserProfileRankBlock extends InjectableBlock2 {
    @BindView(2131497436)
    HSImageView mHeaderRankFirst;
    @BindView(2131497439)
    HSImageView mHeaderRankSecond;
    @BindView(2131497441)
    HSImageView mHeaderRankThird;
    @BindView(2131497469)
    View mTopLayout;
    /**
     * Set only by the constructor and read in onCreateView to choose the title text and whether
     * the icon is shown.
     */
    private boolean mCompact;
    /**
     * Filled by findViewById in onCreateView rather than by the view binding, so it exists before
     * ButterKnife.bind runs.
     */
    ImageView mIcon;

    @OnClick(2131497469)
    public void onTopClick() {
        // With no user data the tap does nothing, and no click event is sent.
        if (getData(IUser.class) != null) {
            IUser iUser = (IUser) getData(IUser.class);
            String roomFansH5 = UserRankUtils.getRoomFansH5(iUser.getId(), "other_profile", iUser.getLiveRoomId());
            try {
                SchemaHelper.openScheme(this.mContext, roomFansH5, ResourceUtils.getString(R.string.jp1));
            } catch (NullPointerException e) {
            }
            // The click event is submitted whether or not the page opened.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "other_profile").putModule("live_fire").submit("contribution_ranklist_click");
        }
    }

    public UserProfileRankBlock(boolean mCompact) {
        this.mCompact = mCompact;
    }

    @Override
    protected void onViewCreated() {
        // Binding must happen before the subscription, because displayRank writes to the bound
        // avatar fields and the top layout.
        ButterKnife.bind(this, this.mView);
        getObservableNotNull(IUser.class).subscribe((Consumer) new Consumer<IUser>() {
            @Override
            public void accept(IUser user) {
                // Any rank state other than 3 hides the whole block and skips displayRank.
                if (FlashRankUtils.getShowRankState(user) != 3) {
                    UserProfileRankBlock.this.getView().setVisibility(8);
                } else if (user.getTopFansWeekly() != null && !user.getTopFansWeekly().isEmpty()) {
                    displayRank(user.getTopFansWeekly());
                } else {
                    displayRank(user.getTopFans());
                }
            }
        });
    }

    public void displayRank(List<User> list) {
        // A null or empty list hides the block's view instead of showing an empty row.
        if (list != null && !list.isEmpty()) {
            getView().setVisibility(0);
            User[] userArr = new User[3];
            // The loop stops at whichever is shorter: a 5-user list fills all three slots, while a
            // 2-user list leaves slot 2 null.
            for (int i = 0; i < userArr.length && i < list.size(); i++) {
                userArr[i] = list.get(i);
            }
            // Each null slot becomes a null image and a false verified flag, so for a 2-user list
            // the third avatar is hidden.
            displayRank(userArr[0] == null ? null : userArr[0].getAvatarThumb(), userArr[0] != null && userArr[0].isVerified(), userArr[1] == null ? null : userArr[1].getAvatarThumb(), userArr[1] != null && userArr[1].isVerified(), userArr[2] == null ? null : userArr[2].getAvatarThumb(), userArr[2] != null && userArr[2].isVerified());
        } else {
            getView().setVisibility(8);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to the parent; the caller decides where it goes.
        View inflate = layoutInflater.inflate(R.layout.idy, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.fjj)).setText(this.mCompact ? R.string.jqt : R.string.k8x);
        this.mIcon = (ImageView) inflate.findViewById(com.ss.android.ugc.live.R.id.icon);
        // In compact mode the icon keeps whatever visibility the layout gives it, since only the
        // non-compact branch changes it.
        if (!this.mCompact) {
            this.mIcon.setVisibility(0);
        }
        return inflate;
    }

    public void displayRank(ImageModel imageModel, boolean z, ImageModel imageModel2, boolean z2, ImageModel imageModel3, boolean z3) {
        // The top layout is hidden when AppConfig2.IS_FG is set or when all three images are null.
        if (!AppConfig2.IS_FG && (imageModel != null || imageModel2 != null || imageModel3 != null)) {
            this.mTopLayout.setVisibility(0);
            Resources resources = this.mContext.getResources();
            int dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.bv3);
            // Right margin grows by one avatar slot for every visible avatar placed after the current one
            int i = 0;
            // The third avatar is handled first because its presence decides how much margin the
            // second and first need.
            if (imageModel3 != null) {
                this.mHeaderRankThird.setVisibility(0);
                FrescoImages.bindAvatar(this.mHeaderRankThird, imageModel3);
                i = dimensionPixelOffset + resources.getDimensionPixelOffset(R.dimen.bkx) + 0;
            } else {
                this.mHeaderRankThird.setVisibility(8);
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mHeaderRankSecond.getLayoutParams();
            if (imageModel2 != null) {
                // With one step equal to bv3 plus bkx, three avatars give the second one step and
                // the first two steps; if the third is missing, the second gets 0 and the first
                // one step.
                marginLayoutParams.rightMargin = i;
                // On a right-to-left layout at API 17 or higher, the end margin is also set to the
                // same value.
                if (RTLUtil.isAppRTL(getContext()) && Build.VERSION.SDK_INT >= 17) {
                    marginLayoutParams.setMarginEnd(marginLayoutParams.rightMargin);
                }
                this.mHeaderRankSecond.setLayoutParams(marginLayoutParams);
                this.mHeaderRankSecond.setVisibility(0);
                FrescoImages.bindAvatar(this.mHeaderRankSecond, imageModel2);
                i += dimensionPixelOffset + resources.getDimensionPixelOffset(R.dimen.bkx);
            } else {
                this.mHeaderRankSecond.setVisibility(8);
            }
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.mHeaderRankFirst.getLayoutParams();
            if (imageModel != null) {
                marginLayoutParams2.rightMargin = i;
                if (RTLUtil.isAppRTL(getContext()) && Build.VERSION.SDK_INT >= 17) {
                    marginLayoutParams2.setMarginEnd(marginLayoutParams2.rightMargin);
                }
                this.mHeaderRankFirst.setLayoutParams(marginLayoutParams2);
                this.mHeaderRankFirst.setVisibility(0);
                FrescoImages.bindAvatar(this.mHeaderRankFirst, imageModel);
                return;
            }
            // A missing first avatar is hidden while any second or third avatar stays visible.
            this.mHeaderRankFirst.setVisibility(8);
            return;
        }
        this.mTopLayout.setVisibility(8);
    }
}
