/*
 * Shows a certification line on the "my_profile" page: either the bound organization or enterprise
 * name, or else a profession title. It also logs when that line is shown or clicked. After
 * binding, each non-null IUser from the block's stream decides what to display and which raw user
 * id a name click opens. reportCertifiedShow then logs the show event at most once per block
 * instance. A name click opens that bound account's profile and sends tracking events; a
 * profession click opens the verify URL setting when it is non-empty.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BaseViewBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ProfileEventLogger;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.profile.userprofilev2.util.EntNameFormatter;
import com.ss.android.ugc.live.schema.SchemeRouter;
import com.ss.android.ugc.live.setting.LiveSettingKeys;

public class OrgEntVBlock extends BaseViewBlock {
    @BindView(R.id.fxp)
    LinearLayout mContainer;
    @BindView(R.id.fxq)
    TextView mOrgEntName;
    @BindView(R.id.awt)
    TextView mProfesssionInfo;

    /**
     * Raw user id of the bound organization or enterprise, refreshed on each bound-user update. It
     * stays 0 until such a user arrives, and onClickOrg uses whatever value it holds.
     */
    private long orgEntUserId;
    /**
     * Set once the show event has been sent, so later user updates do not resend it.
     */
    private boolean certifiedShowReported;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.idj, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        getObservableNotNull(IUser.class).subscribe(user -> {
            // A bound user shows the name with an organization or enterprise icon. A user bound to
            // neither subtype hides the container even though orgEntUserId was still updated.
            if (user.isBindOrgEnt()) {
                orgEntUserId = user.getOrgEntBindInfo().getRawUserId();
                mContainer.setVisibility(View.VISIBLE);
                if (user.isBindOrg()) {
                    mOrgEntName.setText(user.getOrgEntBindInfo().getName());
                    mOrgEntName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cp6, 0, 0, 0);
                    mOrgEntName.setVisibility(View.VISIBLE);
                } else if (user.isBindEnt()) {
                    // Enterprise names pass through EntNameFormatter before display; organization
                    // names are shown as stored.
                    mOrgEntName.setText(EntNameFormatter.getDisplayEntName(user.getOrgEntBindInfo().getName()));
                    mOrgEntName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cp4, 0, 0, 0);
                    mOrgEntName.setVisibility(View.VISIBLE);
                } else {
                    mContainer.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(user.getProfessionName())) {
                showProfession(user.getProfessionName());
            } else {
                mContainer.setVisibility(View.GONE);
            }
            // Runs after every branch, so a hidden container is checked as well and nothing is
            // logged while it is not visible.
            reportCertifiedShow();
        });
    }

    private void reportCertifiedShow() {
        // Example: the first update that leaves the container visible logs once. Later updates,
        // including a hide followed by a show, log nothing more.
        if (mContainer.getVisibility() == View.VISIBLE && !certifiedShowReported) {
            certifiedShowReported = true;
            V3Utils.newEvent().put("event_page", "my_profile").submit("pm_certified_show");
        }
    }

    @OnClick(R.id.awt)
    public void onCLockProfession() {
        // The setting is read twice. When it is empty no page opens, but the click event is still
        // sent.
        if (!TextUtils.isEmpty(LiveSettingKeys.HOTSOON_VERIFY_URL.getValue())) {
            SchemeRouter.openScheme(getContext(), LiveSettingKeys.HOTSOON_VERIFY_URL.getValue(), null);
        }
        sendCertifiedClickEvent();
    }

    @OnClick(R.id.fxq)
    public void onClickOrg() {
        sendCertifiedClickEvent();
        // The extra strings are read by key through getString and reused, unchanged, in the open
        // call and in both tracking events that follow.
        UserProfileActivity.startActivity(mContext, orgEntUserId, "personal_info",
                "other_profile", getString("request_id"), getString("log_pb"));
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                .putModule("personal_info")
                .putEnterFrom(getString("enter_from"))
                .putSource(getString("source"))
                .putUserId(orgEntUserId)
                .putRequestId(getString("request_id"))
                .putLogPB(getString("log_pb"))
                .compatibleWithV1()
                .submit("enter_profile");
        // A second logger records the same profile entry with the same log_pb, source and request
        // id.
        ProfileEventLogger.newEvent("other_profile", "personal_info", orgEntUserId)
                .logPB(getString("log_pb"))
                .source(getString("source"))
                .requestId(getString("request_id"))
                .submit();
    }

    private void showProfession(String professionalInfoTitle) {
        mProfesssionInfo.setText(professionalInfoTitle);
        mProfesssionInfo.setVisibility(View.VISIBLE);
    }

    private void sendCertifiedClickEvent() {
        V3Utils.newEvent().put("event_page", "my_profile")
                .submit("pm_certified_click");
    }

}
