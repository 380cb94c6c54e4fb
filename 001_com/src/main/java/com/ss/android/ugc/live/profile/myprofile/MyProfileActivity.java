/*
 * Hosts the current user's profile in a single-fragment activity. createFragmentInstance picks the
 * page: the minor-mode screen when minor status is open, otherwise a profile fragment given the
 * user id and encrypted id, with international builds choosing new or legacy by a setting. onStart
 * asks the popup center for a profile-video popup and shows it as a web view popup. The injected
 * userCenter and minorControlService must be set before createFragmentInstance runs.
 */
package com.ss.android.ugc.live.profile.myprofile;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.minor.profile.MinorMyProfileActivity;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.profile.newprofile.NewProfileFragment;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MyProfileActivity extends SingleFragmentActivity {

    @Inject
    IUserCenter userCenter;
    @Inject
    MinorStatusManager minorControlService;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Profile.API;
    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        ActivityDisableUtils.disable(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        //打开我的主页-视频
        PopupCenter.inst().getPopupModel(PopupScene.MY_PROFILE_VIDEO)
                .compose(RxUtils.<PopupModel>bindUntilEvent(this, LifecycleEvent.STOP))
                .subscribe(new Consumer<PopupModel>() {
                    @Override
                    public void accept(PopupModel popupModel) throws Exception {
                        PopupCenter.inst().showWebviewPopup(getSupportFragmentManager(), popupModel);
                    }
                }, EmptyConsumer.EMPTY);
    }

    @Override
    protected SupportAsyncInflate createFragmentInstance() {
        // Minor mode takes priority over every other setting, and no argument bundle is built on
        // that branch.
        if (minorControlService.currentStatusOpen()) {
            return new MinorMyProfileActivity();
        } else {
            Bundle profileBundle = new Bundle();
            profileBundle.putLong("user_id", userCenter.currentUserId());
            profileBundle.putString("encryptedId", userCenter.currentEncryptedId());
            // Only international builds read VIGO_NEW_USER_PROFILE_SHOW: exactly 1 selects
            // NewProfileFragment, while any other value, for example 0 or 2, selects the legacy
            // MyProfileHostFragment. Other builds always get NewProfileFragment.
            if (AppConfig2.IS_I18N) {
                if(SettingKeys2.VIGO_NEW_USER_PROFILE_SHOW.getValue() == 1) {
                    return createNewProfileFragment(profileBundle);
                } else {
                    return createLegacyProfileFragment(profileBundle);
                }
            } else {
                return createNewProfileFragment(profileBundle);
            }
        }
    }

    private SupportAsyncInflate createLegacyProfileFragment(Bundle profileBundle) {
        MyProfileHostFragment myProfileFragment = new MyProfileHostFragment();
        myProfileFragment.setArguments(profileBundle);
        return myProfileFragment;
    }

    private SupportAsyncInflate createNewProfileFragment(Bundle profileBundle) {
        NewProfileFragment newProfileFragment = new NewProfileFragment();
        newProfileFragment.setArguments(profileBundle);
        return newProfileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Trace markers bracket super.onCreate, true before and false after, so the APM agent
        // times just the framework call.
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.MyProfileActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.MyProfileActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.MyProfileActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.MyProfileActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.myprofile.MyProfileActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
