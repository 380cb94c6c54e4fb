/*
 * Shows a dismissible promotional guide card on the signed-in user's own profile, filled from the
 * remote guide settings. onViewCreated binds the views and then calls refreshGuideCard, which
 * decides visibility from two persisted preferences: the last guide id seen and whether that guide
 * may still be shown. The close button and the card's action button both hide the card and clear
 * the shown flag. A guide whose id is higher than the stored one makes the card appear again.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.profile.myprofile.model.MineGuideConfig;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys;

import javax.inject.Inject;

public class MyProfileGuideBlock extends InjectableBlock2 {
    @BindView(R.layout.i9m)
    View mGuideCardClose;
    @BindView(R.layout.c49)
    View mGuideCardLayout;
    @BindView(R.layout.i9n)
    TextView mGuideCardTitle;
    @BindView(R.layout.c48)
    TextView mGuideCardDescription;
    @BindView(R.layout.i9l)
    TextView mGuideCardClickView;
    @Inject
    IUserCenter userCenter;
    /**
     * Id of the newest guide this device has seen; the default is -1, so any real guide id counts
     * as newer the first time.
     */
    PreferenceItem<Long> guideId;
    /**
     * True while the current guide may be shown. Set to false once the user closes the card or
     * opens its page, and back to true when a newer guide id arrives.
     */
    PreferenceItem<Boolean> guideStatus;

    public MyProfileGuideBlock() {
        guideId = new PreferenceItem<>("MY_PROFILEGUDIE_GUIDE_ID", Long.valueOf(-1L));
        guideStatus = new PreferenceItem<>("MY_PROFILEGUDIE_GUIDE_STATUS", Boolean.valueOf(true));
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // The views must be bound before refreshGuideCard runs, because it writes to them
        // directly.
        refreshGuideCard();
    }

    @OnClick({2131494726})
    public void handleGuideCardClose() {
        mGuideCardLayout.setVisibility(8);
        // Persisting false keeps the card hidden on later refreshes until a guide with a higher id
        // is configured.
        guideStatus.setValue(false);
    }

    @OnClick({2131494725})
    public void intoActivityPage() {
        MineGuideConfig mineGuideConfig = SettingKeys.GUIDE_SETTINGS.getValue();
        if (mineGuideConfig == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The event is logged before the schema URL is checked, so it is recorded even when there
        // is no URL to open.
        EventLogger.onEvent(getActivity(), "my_campaign", "my_profile");
        String schemaUrl = mineGuideConfig.getSchemaUrl();
        if (schemaUrl != null) {
            try {
                SchemaHelper.openScheme(getActivity(), schemaUrl, null);
                // The card is hidden and the flag cleared only after openScheme returns. If it
                // throws, the card stays visible and can be tapped again.
                mGuideCardLayout.setVisibility(8);
                guideStatus.setValue(false);
            } catch (Exception e) {
            }
        }
    }

    private void refreshGuideCard() {

        // Returning early leaves the card as the layout inflated it, and the preferences stay
        // unchanged.
        if (!userCenter.isLogin() || AppConfig2.IS_I18N) {
            return;
        }
        MineGuideConfig mineGuideConfig = SettingKeys.GUIDE_SETTINGS.getValue();

        if (!MineGuideConfig.isValid(mineGuideConfig)) {
            return;
        }
        // Example: the stored id is 5 and the user has closed the card, so the flag is false. A
        // config with id 5 keeps the card hidden. A config with id 6 stores 6, resets the flag to
        // true and shows the card again.
        long pendingId = guideId.getValue();
        // a newer guide id resets the dismissed state
        if (pendingId < mineGuideConfig.getId()) {
            guideId.setValue(mineGuideConfig.getId());
            guideStatus.setValue(true);
        }
        if (!guideStatus.getValue()) {
            mGuideCardLayout.setVisibility(8);

        } else {
            mGuideCardClickView.setText(mineGuideConfig.getButtonName());
            mGuideCardDescription.setText(mineGuideConfig.getDescription());
            mGuideCardTitle.setText(mineGuideConfig.getTitle());
            // The close button appears only when the config allows the guide to be dismissed.
            mGuideCardClose.setVisibility(mineGuideConfig.isEnableClose() ? View.VISIBLE : View.GONE);
            mGuideCardLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hxo, container, false);
    }
}
