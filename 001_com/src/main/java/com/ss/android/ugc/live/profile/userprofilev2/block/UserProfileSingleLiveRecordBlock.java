/*
 * Shows a profile's live-record strip and opens the full live-record page when the strip is
 * tapped. After the views are bound, the block subscribes to the IUser observable and stores every
 * emitted user. Only when EntNameFormatter reports show type 2 does it fill the count text and the
 * three recent-room labels and show the strip; any other type hides it. The click handler reads
 * the stored user and remindState, so it depends on at least one emission having arrived.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.NumberFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity;
import com.ss.android.ugc.live.profile.userprofilev2.util.EntNameFormatter;
import com.ss.android.ugc.live.tools.utils.PrivacyUtils;

public class UserProfileSingleLiveRecordBlock extends LightBlock {

    private IUser user;
    @BindView(2131495676)
    LinearLayout mRecordLayout;
    @BindView(2131497776)
    TextView mLiveCount;
    @BindView(2131495576)
    TextView mTimeOne;
    @BindView(2131495578)
    TextView mTimeTwo;
    @BindView(2131495577)
    TextView mTimeThree;
    /**
     * Reminder flag passed to the live-record page. It is -1 by default and set to 2 when the
     * latest shown user needs a reminder. A user whose show type hides the strip leaves the
     * previous value in place.
     */
    private int remindState = -1;

    @Override
    protected void onViewCreated() {
        // Binding comes first so the view fields are set before any emitted user writes to them.
        ButterKnife.bind(this, mView);
        register(getObservableNotNull(IUser.class).subscribe(
                user -> {
                    this.user = user;

                    if (EntNameFormatter.getLiveAndGiftShowType(user) == 2) {
                        // Missing stats count as zero records, so the label is still filled
                        // instead of the call failing.
                        int liveRecordCount = user.getStats() == null ? 0 : user.getStats().getRecordCount();
                        mLiveCount.setText(ResourceUtils.getString(R.string.jqh,
                                NumberFormatter.getDisplayCount(liveRecordCount)));
                        mRecordLayout.setVisibility(View.VISIBLE);
                        // The three time labels are passed as one array together with the user's
                        // latest rooms, and EntNameFormatter decides what each label shows.
                        EntNameFormatter.setLiveRecordIcon(new TextView[]{mTimeOne, mTimeTwo, mTimeThree}, user.getLatestRooms());
                        remindState = this.user.isNeedRemind() ? 2 : -1;
                    } else {
                        mRecordLayout.setVisibility(View.GONE);
                    }

                }, throwable -> {
                }));
    }

    @OnClick({2131495676})
    public void onClickRecord() {
        // A profile that is private to the viewer gets a toast instead of the page. The click
        // event is logged only when the page opens.
        if (!PrivacyUtils.isPrivate2Me(user)) {
            // Passes the user id, the current remindState and both block flags: whether the
            // current user blocks this user and whether this user blocks the current user.
            LiveRecordActivity.startLiveRecordActivity(this.mContext, user.getId(), remindState, user.isCurrentUserBlockUser(), user.isCurrentUserBlockedByUser());
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                    .put("event_module", "live_fire")
                    .put("action_type", "live")
                    .submit("profile_tab_click");
        } else {
            IESUIUtils.displayToast(getActivity(), R.string.c_k);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, which adds the returned view itself.
        return inflater.inflate(R.layout.idv, container, false);
    }
}
