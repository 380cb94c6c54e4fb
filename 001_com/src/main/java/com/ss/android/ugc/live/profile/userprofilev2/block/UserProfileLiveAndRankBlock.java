/*
 * Shows a profile section with the user's live record count, up to three latest live times and
 * three gift-rank avatars, and makes its two rows open the live record screen and the fans ranking
 * page. onViewCreated binds the views and subscribes to the block's IUser stream. Each emitted
 * user is stored; when EntNameFormatter reports show type 4 the section is shown, filled by
 * bindLiveRecords and bindGiftRanks, and a remind type is worked out. For any other show type the
 * section is hidden. The click handlers read the stored user and remind type, so they rely on a
 * user having been emitted first.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BaseLightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.NumberFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity;
import com.ss.android.ugc.live.profile.userprofilev2.util.EntNameFormatter;
import com.ss.android.ugc.live.schema.SchemeRouter;
import com.ss.android.ugc.live.tools.utils.PrivacyUtils;

public class UserProfileLiveAndRankBlock extends BaseLightBlock {
    @BindView(2131495640) LinearLayout mContainer;
    @BindView(2131496716) RelativeLayout mRecordLayout;
    @BindView(2131497776) TextView mLiveCount;
    @BindView(2131495576) TextView mTimeOne;
    @BindView(2131495578) TextView mTimeTwo;
    @BindView(2131495577) TextView mTimeThree;
    @BindView(2131496715) RelativeLayout mGiftLayout;
    @BindView(R.layout.boe) HSImageView avatar1;
    @BindView(2131496852) HSImageView avatar2;
    @BindView(2131497344) HSImageView avatar3;
    @BindView(2131495302) ImageView icon1;
    @BindView(2131495303) ImageView icon2;
    @BindView(2131495304) ImageView icon3;

    /**
     * Latest user from the IUser stream; both click handlers read it.
     */
    private IUser user;
    /**
     * -1 when no remind applies, 1 when a remind is needed and the user has no records, 2 when one
     * is needed and records exist; passed to LiveRecordActivity as need_remind_type.
     */
    private int remindType = -1;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        register(getObservableNotNull(IUser.class).subscribe(user -> {
            this.user = user;
            if (EntNameFormatter.getLiveAndGiftShowType(user) == 4) {
                // Stores this flag in the block's shared data under this key whenever the section
                // is shown.
                putData("FLAME_OTHER_PROFILE_LIVE_RELATED_SHOW", true);
                mContainer.setVisibility(View.VISIBLE);
                bindLiveRecords(user);
                bindGiftRanks(user);
                // Example: a remind need with a record count of 3 gives 2, and with a count of 0
                // gives 1; missing stats or no remind need gives -1.
                if (user.isNeedRemind()) {
                    if (user.getStats() == null) {
                        remindType = -1;
                    } else {
                        remindType = user.getStats().getRecordCount() > 0 ? 2 : 1;
                    }
                } else {
                    remindType = -1;
                }
            } else {
                mContainer.setVisibility(View.GONE);
            }
        }, throwable -> { }));
    }

    @OnClick(2131496715)
    public void onClickRank() {
        // Private profiles get a toast and no event or navigation.
        if (PrivacyUtils.isPrivate2Me(user)) {
            IESUIUtils.displayToast(getActivity(), R.string.c_k);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "other_profile")
                    .putModule("live_fire")
                    .submit("contribution_ranklist_click");
            // The page address is built from the user id, the entry name other_profile and the
            // user's live room id.
            String roomFansH5 = EntNameFormatter.getRoomFansH5(user.getId(), "other_profile", user.getLiveRoomId());
            // A NullPointerException from opening the scheme is caught and ignored, so the tap
            // then does nothing.
            try {
                SchemeRouter.openScheme(mContext, roomFansH5, ResourceUtils.getString(R.string.jp1));
            } catch (NullPointerException npe) {
                // Do nothing here.
            }
        }
    }

    @OnClick(2131496716)
    public void onClickRecord() {
        if (PrivacyUtils.isPrivate2Me(user)) {
            IESUIUtils.displayToast(getActivity(), R.string.c_k);
        } else {
            // The activity uses the two block flags to pick a block notice over the record list;
            // remindType is passed through unchanged, and the click event is logged after the
            // screen is started.
            LiveRecordActivity.startLiveRecordActivity(mContext, user.getId(), remindType,
                    user.isCurrentUserBlockUser(), user.isCurrentUserBlockedByUser());
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                    .put("event_module", "live_fire")
                    .put("action_type", "live")
                    .submit("profile_tab_click");
        }
    }

    private void bindLiveRecords(IUser user) {
        // Falls back to 0 when stats are missing, so the label still shows a count.
        int liveCount = 0;
        if (user.getStats() != null) {
            liveCount = user.getStats().getRecordCount();
        }
        mLiveCount.setText(ResourceUtils.getString(R.string.jqh, NumberFormatter.getDisplayCount(liveCount)));

        // The three time views go in on-screen order together with the user's latest rooms, and
        // EntNameFormatter fills them.
        TextView[] runOfTextViews = {mTimeOne, mTimeTwo, mTimeThree};
        EntNameFormatter.setLiveRecordIcon(runOfTextViews, user.getLatestRooms());

    }

    private void bindGiftRanks(IUser user) {
        // Icons and avatars are passed as two three-element arrays in the same slot order, first
        // to third.
        ImageView[] runOfTextViews = {icon1, icon2, icon3};
        HSImageView[] runOfImageViews = {avatar1, avatar2, avatar3};
        EntNameFormatter.setGiftRankIcon(runOfImageViews, runOfTextViews, EntNameFormatter.getGiftRankList(user));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated against the parent for its layout params but not attached here.
        return inflater.inflate(R.layout.ida, viewGroup, false);
    }
}
