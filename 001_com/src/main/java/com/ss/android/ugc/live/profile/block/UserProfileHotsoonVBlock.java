/*
 * Profile block that shows one verification row for the current user. For each emitted IUser, a
 * Hotsoon-verified user without enterprise ties gets the Hotsoon row with their reason or a
 * fallback string. Otherwise a user with a profession name gets the profession row. Then a
 * one-time "pm_certified_show" event is logged if the block is visible. Clicking either row opens
 * the HOTSOON_VERIFY_URL setting through SchemeRouter when it is non-empty and always logs
 * "pm_certified_click". The subscription is registered with the block, and stream errors go to
 * ProfileErrorHandler.ERROR_CONSUMER.
 */
package com.ss.android.ugc.live.profile.block;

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
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.schema.SchemeRouter;
import com.ss.android.ugc.live.setting.LiveSettingKeys;

public class UserProfileHotsoonVBlock extends LightBlock {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.id7, parent, false);
    }

    @BindView(2131497760)
    TextView mHotSoonVInfo;
    @BindView(2131497858)
    TextView mProfessionInfo;
    @BindView(2131495635)
    LinearLayout mHuoshanVLayout;
    @BindView(2131495655)
    LinearLayout mProfessionVLayout;

    /**
     * Set once the show event fires, so later emissions of the user stream do not log it again for
     * this block instance.
     */
    private boolean profileShown;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        register(getObservableNotNull(IUser.class).subscribe(user-> {
                    // Enterprise-bound or enterprise-verified accounts never get the Hotsoon row:
                    // isHotSoonVerified true with isBindOrgEnt true falls through to the
                    // profession check.
                    if (!(user.isBindOrgEnt() || user.isEnterpriseVerifiedAccount()) && user.isHotSoonVerified()) {
                        mHuoshanVLayout.setVisibility(View.VISIBLE);
                        String hotsoonVReason = user.getHotSoonVerifiedReason();
                        // Both branches prefer the server-provided reason; they differ only in the
                        // fallback, a string resource id in one case and a ResourceUtils lookup of
                        // another string in the I18N build.
                        if (!AppConfig2.IS_I18N) {
                            if (!TextUtils.isEmpty(hotsoonVReason)) {
                                mHotSoonVInfo.setText(hotsoonVReason);
                            } else {
                                mHotSoonVInfo.setText(R.string.jie);
                            }
                        } else {
                            if (!TextUtils.isEmpty(hotsoonVReason)) {
                                mHotSoonVInfo.setText(hotsoonVReason);
                            } else {
                                mHotSoonVInfo.setText(ResourceUtils.getString(R.string.lw0));
                            }
                        }

                    } else if (!TextUtils.isEmpty(user.getProfessionName())) {
                        mProfessionInfo.setText(user.getProfessionName());
                        mProfessionVLayout.setVisibility(View.VISIBLE);

                    }
                    // Runs after every emission whichever branch ran; the flag inside limits it to
                    // one event.
                    trackCertifiedShow();
                }
                , ProfileErrorHandler.ERROR_CONSUMER));
    }

    private void trackCertifiedShow() {
        // This checks the visibility of the block's whole view, not of either row, so a user with
        // no row shown can still trigger the event.
        if (getView().getVisibility() == View.VISIBLE && !profileShown) {
            profileShown = true;
            V3Utils.newEvent()
                    .put("event_page", "my_profile")
                    .submit("pm_certified_show");
        }
    }

    /**
     * Both rows share this handler, so clicking either one opens the same URL and logs the same
     * event.
     */
    @OnClick({2131495655, 2131495635})
    public void onClickVerifyLayout(View view) {
        // An empty setting skips navigation, but the click is still tracked below.
        if (!TextUtils.isEmpty(LiveSettingKeys.HOTSOON_VERIFY_URL.getValue())) {
            SchemeRouter.openScheme(getContext(), LiveSettingKeys.HOTSOON_VERIFY_URL.getValue(), null);
        }
        trackCertifiedClick();

    }

    private void trackCertifiedClick() {
        V3Utils.newEvent()
                .put("event_page", "my_profile")
                .submit("pm_certified_click");
    }
}
