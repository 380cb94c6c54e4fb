/*
 * Hosts one privacy permission fragment, chosen by an integer intent extra, inside the
 * SingleFragmentActivity base. getTitleForFragment resolves the intent and fills both title and
 * fragment. createFragmentInstance only returns the stored fragment, so it yields null unless
 * getTitleForFragment has already run. A missing intent, missing extras or an unrecognized type
 * finishes the activity.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.live.manager.privacy.ui.FavoritePermissionFragment;
import com.ss.android.ugc.live.manager.privacy.ui.MessagePermissionFragment;
import com.ss.android.ugc.live.manager.privacy.ui.PrivacyPermissionFragment;
import com.ss.android.ugc.live.manager.privacy.ui.WatchFollowPermissionFragment;
import com.ss.android.ugc.live.setting.PrivacySettings;

public class PrivacyPermissionActivity extends SingleFragmentActivity {

    /**
     * Title for the chosen type, taken from the remote user privacy settings.
     */
    String title;
    /**
     * Filled by resolveFragmentFromIntent; null until that runs.
     */
    SingleFragmentActivity.SupportAsyncInflate fragment;

    @Override
    protected SupportAsyncInflate createFragmentInstance() {
        return fragment;
    }

    @Override
    protected String getTitleForFragment() {
        resolveFragmentFromIntent();
        return title;
    }

    // Picks the fragment and title from the "privacy_permission_type" extra; closes on a missing or unknown type.
    private void resolveFragmentFromIntent(){
         Intent intent = getIntent();
        if(intent==null || intent.getExtras() == null){
            finish();
        }else{
            // A missing key reads as 0, which falls to the default branch and finishes. Example:
            // type 3 takes the favorite permission title and creates FavoritePermissionFragment.
            int privacyPermissionType = intent.getExtras().getInt(
                    "privacy_permission_type", 0);
            switch (privacyPermissionType){
                // Type 1 assigns only the fragment, so title keeps its current value, which is
                // null on a first call.
                case 1 :
                    fragment = new PrivacyPermissionFragment();
                    break;
                case 2 :
                    title = PrivacySettings.USER_PRIVACY().getMessagePermissionTitle();
                    fragment = new MessagePermissionFragment();
                    break;
                case 3 :
                    title = PrivacySettings.USER_PRIVACY().getFavoritePermissionTitle();
                    fragment = new FavoritePermissionFragment();
                    break;
                case 4:
                    title = PrivacySettings.USER_PRIVACY().getFollowingFollowerPermissionTitle();
                    fragment = new WatchFollowPermissionFragment();
                    break;
                default:
                    finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPermissionActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPermissionActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPermissionActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPermissionActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyPermissionActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
