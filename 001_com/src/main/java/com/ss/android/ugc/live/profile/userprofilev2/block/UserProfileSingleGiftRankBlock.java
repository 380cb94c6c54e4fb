/*
 * Profile block that shows a row of three gift-rank avatar slots with rank icons for the bound
 * user and opens the room's fan ranking page when tapped. The IUser subscriber stores the user and
 * toggles the row, and onClickRank, wired up by the view binding, reads that stored user.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.userprofilev2.util.FlashRankUtils;
import com.ss.android.ugc.live.profile.userprofilev2.util.UserRankUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;

public class UserProfileSingleGiftRankBlock extends InjectableBlock2 {
    @BindView(R.layout.c23) HSImageView avatar1;
    @BindView(2131496838) HSImageView avatar2;
    @BindView(2131497325) HSImageView avatar3;
    @BindView(2131495289) ImageView icon1;
    @BindView(2131495290) ImageView icon2;
    @BindView(2131495291) ImageView icon3;
    @BindView(2131495660) LinearLayout mGiftLayout;

    private IUser user;

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);

        // On IS_FG builds the row is hidden and no subscription is made, so the user field stays
        // null.
        if (AppConfig2.IS_FG) {
            mGiftLayout.setVisibility(View.GONE);
            return;
        }

        register(getObservableNotNull(IUser.class).subscribe(user -> {
            this.user = user;
            // Only rank state 3 shows the row; it also puts a true flag under
            // FLAME_OTHER_PROFILE_LIVE_RELATED_SHOW in the block data.
            if (FlashRankUtils.getShowRankState(user) == 3) {
                putData("FLAME_OTHER_PROFILE_LIVE_RELATED_SHOW", true);
                mGiftLayout.setVisibility(View.VISIBLE);
                // The arrays are index-aligned, so avatar i is paired with icon i when
                // setGiftRankIcon fills them from the gift rank list.
                HSImageView[] avatarViews = {avatar1, avatar2, avatar3};
                ImageView[] iconViews = {icon1, icon2, icon3};
                UserRankUtils.setGiftRankIcon(avatarViews, iconViews, UserRankUtils.getGiftRankList(user));
            } else {
                mGiftLayout.setVisibility(View.GONE);
            }
        }, throwable -> { }));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.idu, parent, false);
    }

    @OnClick(2131495660) public void onClickRank() {
        // A private account gets a toast and no event or navigation.
        if (UserRelationUtils.isPrivate2Me(user)) {
            IESUIUtils.displayToast(getActivity(), R.string.cqw);
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "other_profile").putModule("live_fire").submit("contribution_ranklist_click");
        // The URL is built from the user id, the page name and the live room id.
        String url = UserRankUtils.getRoomFansH5(user.getId(), "other_profile", user.getLiveRoomId());
        // A NullPointerException thrown while opening is caught and dropped, leaving the click
        // without effect.
        try {
            SchemaHelper.openScheme(mContext, url, ResourceUtils.getString(R.string.jp1));
        } catch (NullPointerException e) {}
    }
}
